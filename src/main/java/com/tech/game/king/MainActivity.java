package com.tech.game.king;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;

/**
 * Hosts the game: the engine's director runs on a CCGLSurfaceView, starting with the stage map.
 */
public class MainActivity extends Activity {

	// Called when activity is first created
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CCGLSurfaceView view = new CCGLSurfaceView(this);
		setContentView(view);
		CCDirector.sharedDirector().attachInView(view);

		// every scene scales by the screen size, so it is set before the first one
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		GlobalClass.screenWidth = metrics.widthPixels;
		GlobalClass.screenHeight = metrics.heightPixels;

		SoundEngine.sharedEngine().playSound(this, R.raw.finalmusicnew, true);
		CCDirector.sharedDirector().runWithScene(MenuLevels.scene());
	}

	@Override
	public void onBackPressed() {
		MenuLevels.layer.showAlert();
	}
}
