package com.tech.game.king;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
