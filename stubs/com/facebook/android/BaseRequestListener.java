/*
 * Plain stand-in for Facebook's old Android SDK, its sign-in and its Graph service, which can't be
 * had here: sign-in succeeds at once and posts are kept in memory.
 */
package com.facebook.android;

import android.util.Log;

/** Hears the answer to a Graph request; errors are logged. */
public abstract class BaseRequestListener {
	public abstract void onComplete(String response);

	public void onFacebookError(FacebookError e) {
		Log.e("Facebook", e.getMessage());
	}
}
