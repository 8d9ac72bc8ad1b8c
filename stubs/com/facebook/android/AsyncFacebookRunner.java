/*
 * Plain stand-in for Facebook's old Android SDK, its sign-in and its Graph service, which can't be
 * had here: sign-in succeeds at once and posts are kept in memory.
 */
package com.facebook.android;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Runs Graph requests off the UI thread against a feed held in memory, standing in for the Graph server. */
public class AsyncFacebookRunner {
	/** The messages posted to the user's feed, oldest first. */
	public static final List<String> FEED = Collections.synchronizedList(new ArrayList<String>());

	private final Facebook facebook;

	public AsyncFacebookRunner(Facebook facebook) {
		this.facebook = facebook;
	}

	public void request(final String graphPath, final Bundle params, final String httpMethod,
			final BaseRequestListener listener) {
		new Thread() {
			@Override
			public void run() {
				if (!facebook.isSessionValid()) {
					listener.onFacebookError(new FacebookError("no valid session"));
				} else if (!"me/feed".equals(graphPath) || !"POST".equals(httpMethod)) {
					listener.onFacebookError(new FacebookError("unsupported request " + httpMethod + " " + graphPath));
				} else {
					int id;
					synchronized (FEED) {
						FEED.add(params.getString("message"));
						id = FEED.size();
					}
					listener.onComplete("{\"id\":\"" + id + "\"}");
				}
			}
		}.start();
	}
}
