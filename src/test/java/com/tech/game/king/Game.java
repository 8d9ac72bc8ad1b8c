package com.tech.game.king;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Drives the app as a user would: from SplashScreen to the map, then taps, waits and dialogs. */
final class Game {
	static MainActivity activity;

	/** Touches the splash, presses Play on the about page and returns with the map running. */
	static MainActivity start() throws InterruptedException {
		GlobalClass.stage2 = GlobalClass.stage3 = GlobalClass.stage4 = false;
		CCDirector.sharedDirector().resume();
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		splash.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		AboutUss about = Robolectric.buildActivity(AboutUss.class, nextStarted(splash)).setup().get();
		about.findViewById(R.id.next).performClick();
		activity = Robolectric.buildActivity(MainActivity.class, nextStarted(about)).setup().get();
		idle(100);
		return activity;
	}

	/** Starts the app, unlocks the stage as a won level would, and opens it from the map. */
	static <T> T openStage(int stage) throws InterruptedException {
		start();
		GlobalClass.stage2 = stage == 2;
		GlobalClass.stage3 = stage == 3;
		GlobalClass.stage4 = stage == 4;
		MenuLevels map = layer();
		tap(new CCSprite[] { map.but1, map.but2, map.but3, map.but4 }[stage - 1]);
		idle(600);
		return layer();
	}

	/** Opens stage 1 and waits until taps fire. */
	static GameLayer openLevelOne() throws InterruptedException {
		GameLayer level = openStage(1);
		standing(level);
		return level;
	}

	/** Waits for the level's standing phase, when taps fire arrows. */
	static void standing(CCLayer level) {
		while (!level.isTouchEnabled()) {
			idle(16);
		}
	}

	/** Fires level 1's last arrow, which asks for a name, and gives the level the score. */
	static void lastShotOfLevelOne(int score) {
		standing(layer());
		GameLayer.i = 143;
		tap(300, 469);
		assertEquals("Enter Name", message());
		GameLayer.Score = score;
	}

	/** Waits in wall time for the activity's thread to start the next one. */
	static Intent nextStarted(android.app.Activity from) throws InterruptedException {
		for (int i = 0; i < 400; i++) {
			Intent intent = shadowOf(from).getNextStartedActivity();
			if (intent != null) {
				return intent;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no activity started");
	}

	/** Lets the given game time pass, frame by frame. */
	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** A finger down and up at a point of the scene (origin bottom left). */
	static void tap(float x, float y) {
		float touchY = CCDirector.sharedDirector().displaySize().height - y;
		long now = SystemClock.uptimeMillis();
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, touchY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, touchY, 0));
	}

	static void tap(CCNode node) {
		CGPoint p = node.getPosition();
		tap(p.x, p.y);
	}

	/** Waits, a frame at a time, for an enemy well inside the screen while taps fire, then fires at it. */
	static void shootAnEnemy(CCLayer level, List<CCSprite> enemies) {
		CGSize size = CCDirector.sharedDirector().displaySize();
		// where the levels launch their arrows from
		float launchX = size.width - size.width / 1.25f;
		for (int frame = 0; frame < 1000; frame++) {
			idle(16);
			CCSprite enemy = null;
			for (CCSprite candidate : enemies) {
				float x = candidate.getPosition().x;
				if (x > size.width / 2 && x < size.width - 20) {
					enemy = candidate;
				}
			}
			if (enemy == null || !level.isTouchEnabled()) {
				continue;
			}
			// the arrow flies at 400 px/s from beside the king: aim where the enemy will be
			CGPoint before = enemy.getPosition();
			idle(48);
			CGPoint now = enemy.getPosition();
			float speed = (before.x - now.x) / 0.048f;
			float flight = 0;
			for (int k = 0; k < 10; k++) {
				flight = (float) Math.hypot(now.x - speed * flight - launchX,
						now.y - size.height / 1.7f) / 400;
			}
			// a tap left of the king fires nothing: a fast enemy far above or below may get there first
			float x = now.x - speed * flight;
			if (level.isTouchEnabled() && x > launchX + 10) {
				tap(x, now.y);
				return;
			}
		}
		throw new AssertionError("no enemy to shoot");
	}

	/** The value of a field of the object. */
	static Object field(Object object, String name) throws ReflectiveOperationException {
		Field field = object.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(object);
	}

	/** The layer of the running scene. */
	@SuppressWarnings("unchecked")
	static <T> T layer() {
		return (T) CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
	}

	static AlertDialog dialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		return dialog;
	}

	static String message() {
		return shadowOf(dialog()).getMessage().toString();
	}

	/** Whether a dialog with this message has been shown. */
	static boolean shown(String message) {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof AlertDialog
					&& message.equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))) {
				return true;
			}
		}
		return false;
	}

	static void press(int button) {
		dialog().getButton(button).performClick();
		idle(20);
	}

	/** Answers the name dialog with the given name. */
	static void enterName(String name) {
		((EditText) shadowOf(dialog()).getView()).setText(name);
		press(AlertDialog.BUTTON_POSITIVE);
	}
}
