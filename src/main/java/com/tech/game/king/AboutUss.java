/*
 * Shows the about layout; a click on its next view finishes this activity and starts MainActivity,
 * so back from the game does not come here again.
 */
package com.tech.game.king;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class AboutUss extends Activity {

	// Called when activity is first created
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);

		// Play starts the game
		findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
				startActivity(new Intent(getApplicationContext(),
						MainActivity.class));
			}
		});
	}
}
