package com.tech.game.king;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each of the four levels, played from the map as a user would. */
@RunWith(RobolectricTestRunner.class)
public class LevelsTest {

	@Test
	public void levelOne() throws Exception {
		play(1, GameLayer.class, "life5");
	}

	@Test
	public void levelTwo() throws Exception {
		play(2, SecondLayer.class, "life5");
	}

	@Test
	public void levelThree() throws Exception {
		play(3, THirdLayer.class, "life6");
	}

	@Test
	public void levelFour() throws Exception {
		play(4, ForthLayer.class, "life6");
	}

	/**
	 * Opens the stage, then checks in turn: a tap fires an arrow only while the king stands, each
	 * hit takes its enemy away and scores 100, the clock and distance count, pause holds the game
	 * until Resume, an escape hides a king face, and losing the last life asks for a name and stops
	 * the level. With three lives a level is lost in about 5 s, so the first shot and the pause
	 * come early.
	 */
	@SuppressWarnings("unchecked")
	private void play(int stage, Class<?> levelClass, String firstFace) throws Exception {
		CCLayer level = Game.openStage(stage);
		long start = SystemClock.uptimeMillis();
		assertSame(levelClass, level.getClass());
		CCLabel clock = (CCLabel) Game.field(level, "labelSec");
		CCLabel distance = (CCLabel) Game.field(level, "Distance");
		CCLabel score = (CCLabel) Game.field(level, "score");
		List<CCSprite> enemies = (List<CCSprite>) Game.field(level, "_targets");
		List<CCSprite> arrows = (List<CCSprite>) Game.field(level, "_projectiles");

		while (level.isTouchEnabled()) {
			Game.idle(16);
		}
		Game.tap(300, 300);
		assertEquals(0, arrows.size());
		Game.shootAnEnemy(level, enemies);
		assertEquals(1, arrows.size());
		List<CCSprite> before = new ArrayList<CCSprite>(enemies);
		int escaped = (Integer) Game.field(level, "count");
		for (int i = 0; i < 100 && arrows.size() == 1; i++) {
			Game.idle(16);
		}
		// enemies leave by a hit or by an escape, which is counted; an arrow may hit two at once
		before.removeAll(enemies);
		int hits = before.size() - ((Integer) Game.field(level, "count") - escaped);
		assertTrue(hits >= 1);
		assertEquals(" " + 100 * hits, score.getString());

		Game.idle(Math.max(0, start + 2400 - SystemClock.uptimeMillis()));
		assertEquals(":02", clock.getString());
		assertTrue(Integer.parseInt(distance.getString().substring(10)) > 10);

		Game.standing(level);
		Game.tap((CCSprite) Game.field(level, "pause"));
		assertEquals("Game Paused", Game.message());
		assertEquals(0, SoundEngine.sharedEngine().playingSound());
		String paused = clock.getString();
		Game.idle(3000);
		assertEquals(paused, clock.getString());
		Game.press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(R.raw.finalmusicnew, SoundEngine.sharedEngine().playingSound());
		Game.idle(1100);
		assertNotEquals(paused, clock.getString());

		CCSprite face = (CCSprite) Game.field(level, firstFace);
		for (int i = 0; i < 400 && face.getVisible(); i++) {
			Game.idle(16);
		}
		assertFalse(face.getVisible());

		for (int i = 0; i < 2000 && !Game.shown("Enter Name"); i++) {
			Game.idle(16);
		}
		assertTrue(Game.shown("Enter Name"));
		// the level stands still while it asks, so nothing can end it a second time
		String ended = clock.getString();
		Game.idle(2000);
		assertEquals(ended, clock.getString());
	}
}
