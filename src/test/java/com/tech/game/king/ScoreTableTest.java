package com.tech.game.king;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The end of a level: the name, the five-row score table and the game-over screen. */
@RunWith(RobolectricTestRunner.class)
public class ScoreTableTest {

	/** Ends the level with this score and name, then plays it again from the game-over screen. */
	private static void play(int score, String name) {
		Game.lastShotOfLevelOne(score);
		Game.enterName(name);
		Game.idle(2100);
		Game.tap(Over.layer.playAgain);
		Game.idle(20);
	}

	@Test
	public void aNamedScoreIsListedOnTheGameOverScreen() throws Exception {
		GameLayer level = Game.openLevelOne();
		Game.lastShotOfLevelOne(300);
		Game.enterName("");
		assertEquals(" Please Enter Name", Game.message());
		Game.press(AlertDialog.BUTTON_POSITIVE);
		Game.enterName("Ann");
		Game.idle(2100);

		Over over = Game.layer();
		assertEquals(Arrays.asList("Ann"), GlobalClass.NAME);
		assertEquals(Arrays.asList(300), GlobalClass.SCORE);
		assertEquals("Ann", over.name.getString());
		assertEquals("300", over.score2.getString());
		assertTrue(over.loss.getVisible());
		assertFalse(over.victory.getVisible());

		Game.tap(over.playAgain);
		Game.idle(20);
		assertNotSame(level, Game.layer());
		assertSame(GameLayer.class, Game.layer().getClass());
	}

	@Test
	public void theTableKeepsTheFiveHighestScores() throws Exception {
		Game.openLevelOne();
		play(300, "c");
		play(70, "a");
		play(500, "e");
		play(200, "b");
		play(400, "d");
		assertEquals(Arrays.asList(500, 400, 300, 200, 70), GlobalClass.SCORE);

		play(50, "low");
		assertEquals(Arrays.asList(500, 400, 300, 200, 70), GlobalClass.SCORE);
		assertEquals(Arrays.asList("e", "d", "c", "b", "a"), GlobalClass.NAME);

		play(600, "f");
		assertEquals(Arrays.asList(600, 500, 400, 300, 200), GlobalClass.SCORE);
		assertEquals(Arrays.asList("f", "e", "d", "c", "b"), GlobalClass.NAME);

		// of two lowest scores that tie, only one gives way
		play(300, "g");
		play(700, "h");
		assertEquals(Arrays.asList(700, 600, 500, 400, 300), GlobalClass.SCORE);
	}

	@Test
	public void aWonLevelOffersTheNextOne() throws Exception {
		Game.openLevelOne();
		play(300, "lost before");
		GameLayer level = Game.layer();
		Game.standing(level);
		Game.shootAnEnemy(level, level._targets);
		GameLayer.Score = 4800;
		// an escape before the first hit held the green bar at 0, so it stands at an even 98 when
		// the arrow lands, and the hit brings it to 100
		for (int frame = 0; frame < 100 && GameLayer.Score == 4800; frame++) {
			level.progressTimer.setPercentage(98);
			Game.idle(16);
		}
		assertTrue(GlobalClass.stage2);
		Game.enterName("Win");
		Game.idle(2100);

		Over over = Game.layer();
		assertTrue(over.victory.getVisible());
		Game.tap(over.next);
		assertEquals("Next level", Game.message());
		Game.press(AlertDialog.BUTTON_POSITIVE);
		assertSame(SecondLayer.class, Game.layer().getClass());
	}

	/** Ends level 3 with its last arrow and this score, and names the player. */
	private static Over3 endLevelThree(int score) {
		Game.standing(Game.layer());
		THirdLayer.i = 139;
		Game.tap(300, 469);
		assertEquals("Enter Name", Game.message());
		THirdLayer.scorethird = score;
		Game.enterName("Cy");
		Game.idle(2100);
		return Game.layer();
	}

	@Test
	public void onlyAWonLevelThreeOffersTheNextOne() throws Exception {
		Game.openStage(3);
		GlobalClass.stage4 = true; // as an earlier win left it
		Over3 lost = endLevelThree(500);
		assertTrue(lost.loss.getVisible());
		Game.tap(lost.next);
		assertFalse(Game.shown("Next level"));

		Game.tap(lost.playAgain);
		Game.idle(20);
		Over3 won = endLevelThree(6800);
		assertTrue(won.victory.getVisible());
		Game.tap(won.next);
		assertEquals("Next level", Game.message());
		Game.press(AlertDialog.BUTTON_POSITIVE);
		assertSame(ForthLayer.class, Game.layer().getClass());
	}
}
