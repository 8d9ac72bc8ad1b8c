/*
 * Checks the share page reached from the game-over screen, using the in-memory sign-in and feed. A
 * share signs in, posts the edited text to AsyncFacebookRunner.FEED and signs out. A session
 * already kept in SharedPreferences is offered for sign-out instead of a post. Back leaves the
 * page for a new first level.
 */
package com.tech.game.king;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.Facebook;
import com.facebook.android.SessionStore;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sharing a score from the game-over screen. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	/** Ends level 1 with a score of 700 and opens the share page from the game-over screen. */
	private static Facebookshare openSharePage() throws Exception {
		Game.openLevelOne();
		Game.lastShotOfLevelOne(700);
		Game.enterName("Ann");
		Game.idle(2100);
		Game.tap(Over.layer.facebook);
		// A second of game time passes for the share page to become the running layer.
		Game.idle(1000);
		return Game.layer();
	}

	/** Lets the post's threads and the main looper run until the condition holds. */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// At most 100 rounds, each of 20 ms wall time for the post's thread and 20 ms of looper
		// time, so about 2 s of each in all.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			Game.idle(20);
		}
		assertTrue(condition.getAsBoolean());
	}

	private static boolean signedIn() {
		// True only while preferences hold a token whose expiry is 0 or still ahead.
		return SessionStore.restore(new Facebook("app"), Game.activity);
	}

	@Test
	public void shareSignsInPostsTheEditedTextAndSignsOut() throws Exception {
		// FEED is static and outlives each test, so it is emptied first.
		AsyncFacebookRunner.FEED.clear();
		Facebookshare page = openSharePage();
		assertEquals("My Score is  700 in King Fight..", page.name.getText().toString());

		page.name.setText("I beat 700 in King Fight");
		Game.tap(page.share);
		// The post ends off the main thread; a change of Facebookshare.layer shows the page is
		// done.
		waitFor(() -> Facebookshare.layer != page);
		assertEquals(Arrays.asList("I beat 700 in King Fight"), AsyncFacebookRunner.FEED);
		assertEquals("Posted to Facebook", ShadowToast.getTextOfLatestToast());
		assertFalse(signedIn());
		assertSame(Facebookshare.layer, Game.layer());
	}

	@Test
	public void aKeptSessionIsOfferedForSignOut() throws Exception {
		Facebook kept = new Facebook("app");
		// No expiry is set, so it stays 0, which isSessionValid treats as never expiring.
		kept.setAccessToken("token");
		SessionStore.save(kept, RuntimeEnvironment.getApplication());
		AsyncFacebookRunner.FEED.clear();
		Facebookshare page = openSharePage();

		Game.tap(page.share);
		assertEquals("Delete current Facebook connection?", Game.message());
		Game.press(AlertDialog.BUTTON_POSITIVE);
		waitFor(() -> Facebookshare.layer != page);
		assertFalse(signedIn());
		// The kept session leads only to sign-out, so nothing is posted.
		assertTrue(AsyncFacebookRunner.FEED.isEmpty());
	}

	@Test
	public void backReturnsToTheFirstLevel() throws Exception {
		Facebookshare page = openSharePage();
		Game.tap(page.back);
		Game.idle(600);
		assertSame(GameLayer.class, Game.layer().getClass());
		assertNotSame(page, Game.layer());
	}
}
