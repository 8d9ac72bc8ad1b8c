package com.tech.game.king;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;

public class SplashScreen extends Activity {
	protected volatile boolean _active = true;
	protected int _splashTime = 7000; // limit for the splash wait counter
	ImageView img;

	// Called when activity is first created
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		img = (ImageView) this.findViewById(R.id.img);

		// thread for displaying the SplashScreen
		Thread splashTread = new Thread() {
			@Override
			public void run() {
				try {
					int waited = 0;
					while (_active && (waited < _splashTime)) {
						sleep(50);
						if (_active) {
							waited += 50;
						}
					}
				} catch (InterruptedException e) {
					// do nothing
				} finally {

					// a splash left with back starts nothing
					if (!isFinishing()) {
						finish();
						startActivity(new Intent(getApplicationContext(),
								AboutUss.class));
					}
				}
			}
		};
		splashTread.start();

	}

	@Override
	public boolean onTouchEvent(MotionEvent evt) {
		if (evt.getAction() == MotionEvent.ACTION_DOWN) {
			_active = false;
		}
		return true;
	}
}
