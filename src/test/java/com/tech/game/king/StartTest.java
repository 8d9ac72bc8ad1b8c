/*
 * Checks the path from the launcher to the stage map and the way out. A touch on the splash goes
 * through the about page to the map with the music on and only stage 1 open. A splash left alone
 * still reaches the about page, while one left with back starts nothing. The map opens only stages
 * that are unlocked, and back asks before it closes the game.
 */
package com.tech.game.king;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.widget.ImageView;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** From the launcher to the stage map, and the way out. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void touchOnSplashLeadsThroughAboutToTheMap() throws Exception {
		Game.start();
		MenuLevels map = Game.layer();
		assertEquals(R.raw.finalmusicnew, SoundEngine.sharedEngine().playingSound());
		assertTrue(map.but1.getVisible());
		for (CCSprite locked : new CCSprite[] { map.loc1, map.loc2, map.loc3 }) {
			assertTrue(locked.getVisible());
		}
		for (CCSprite open : new CCSprite[] { map.but2, map.but3, map.but4 }) {
			assertFalse(open.getVisible());
		}
	}

	@Test
	public void splashWaitAloneLeadsToAbout() throws Exception {
		// Two splashes: back is pressed on left, while splash is left to wait.
		SplashScreen left = Robolectric.buildActivity(SplashScreen.class).setup().get();
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		left.onBackPressed();
		assertNotNull(((ImageView) splash.findViewById(R.id.img)).getDrawable());
		// nextStarted polls in wall time, up to 400 × 50 ms = 20 s, for the wait to end.
		assertEquals(new ComponentName(splash, AboutUss.class), Game.nextStarted(splash).getComponent());
		// a splash left with back starts nothing once its wait is over
		Thread.sleep(300);
		assertTrue(splash.isFinishing());
		assertNull(shadowOf(left).getNextStartedActivity());
	}

	@Test
	public void mapOpensStageOneAndUnlockedStagesOnly() throws Exception {
		Game.start();
		MenuLevels map = Game.layer();
		Game.tap(map.but2);
		Game.idle(600);
		// start() leaves stage 2 locked, so the tap keeps the same map running.
		assertSame(map, Game.layer());

		Game.tap(map.but1);
		Game.idle(600);
		assertSame(GameLayer.class, Game.layer().getClass());

		// start() clears stage2 to stage4 again, so stage3 is set after it, for the new map.
		Game.start();
		GlobalClass.stage3 = true;
		map = Game.layer();
		Game.tap(map.but3);
		Game.idle(600);
		assertSame(THirdLayer.class, Game.layer().getClass());
	}

	@Test
	public void backAsksBeforeClosingTheGame() throws Exception {
		MainActivity activity = Game.start();
		activity.onBackPressed();
		assertEquals("Do u want to exist ", Game.message());
		Game.press(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		// The negative button keeps the activity open and the same map layer running.
		assertSame(MenuLevels.layer, Game.layer());

		activity.onBackPressed();
		Game.press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}
}
