/*
 * Plain stand-in for the cocos2d-android engine, which no registry serves: it keeps the node tree,
 * runs schedules and actions over time and hands on touches, and draws nothing.
 */
package org.cocos2d.sound;

import android.content.Context;

import java.io.IOException;

/** Stands in for the sound device: opens the raw resource (a missing one fails) and plays nothing. */
public class SoundEngine {
	private static final SoundEngine engine = new SoundEngine();
	private int sound;
	private boolean paused;

	public static SoundEngine sharedEngine() {
		return engine;
	}

	public void playSound(Context context, int resId, boolean loop) {
		open(context, resId);
		sound = resId;
		paused = false;
	}

	public void playEffect(Context context, int resId) {
		open(context, resId);
	}

	public void pauseSound() {
		paused = true;
	}

	public void resumeSound() {
		paused = false;
	}

	/** The background sound that plays, 0 while it is paused or none was started. */
	public int playingSound() {
		return paused ? 0 : sound;
	}

	private static void open(Context context, int resId) {
		try {
			context.getResources().openRawResource(resId).close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
