/*
 * Plain stand-in for Facebook's old Android SDK, its sign-in and its Graph service, which can't be
 * had here: sign-in succeeds at once and posts are kept in memory.
 */
package com.facebook.android;

public class FacebookError extends RuntimeException {
	public FacebookError(String message) {
		super(message);
	}
}
