/*
 * Plain stand-in for the cocos2d-android engine, which no registry serves: it keeps the node tree,
 * runs schedules and actions over time and hands on touches, and draws nothing.
 */
package org.cocos2d.nodes;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.cocos2d.types.CGSize;

public class CCTextureCache {
	private static final CCTextureCache cache = new CCTextureCache();

	public static CCTextureCache sharedTextureCache() {
		return cache;
	}

	/** Opens the image in the app's assets and gives its size in pixels; a missing asset fails. */
	public CGSize addImage(String file) {
		try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(file)) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(in, null, options);
			return CGSize.make(options.outWidth, options.outHeight);
		} catch (IOException e) {
			throw new RuntimeException("cannot open " + file, e);
		}
	}

	/** Nothing to free: no texture is kept, as nothing is drawn. */
	public void removeUnusedTextures() {
	}
}
