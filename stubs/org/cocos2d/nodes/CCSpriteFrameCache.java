/*
 * Plain stand-in for the cocos2d-android engine, which no registry serves: it keeps the node tree,
 * runs schedules and actions over time and hands on touches, and draws nothing.
 */
package org.cocos2d.nodes;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CCSpriteFrameCache {
	private static final CCSpriteFrameCache cache = new CCSpriteFrameCache();
	private static final HashMap<String, CCSpriteFrame> frames = new HashMap<String, CCSpriteFrame>();

	public static CCSpriteFrameCache sharedSpriteFrameCache() {
		return cache;
	}

	/** Reads the frame list (a plist) from the app's assets and keeps each frame that its "frames" dict names. */
	public void addSpriteFrames(String plist) {
		try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(plist)) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, null);
			String key = null;
			int framesDepth = -1;
			for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.END_TAG && parser.getDepth() == framesDepth) {
					break;
				}
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				if (parser.getName().equals("key")) {
					boolean frameName = parser.getDepth() == framesDepth + 1;
					key = parser.nextText();
					if (frameName) {
						frames.put(key, new CCSpriteFrame(key));
					}
				} else if (parser.getName().equals("dict") && "frames".equals(key) && framesDepth < 0) {
					framesDepth = parser.getDepth();
				}
			}
		} catch (IOException | XmlPullParserException e) {
			throw new RuntimeException("cannot read " + plist, e);
		}
	}

	public static CCSpriteFrame spriteFrameByName(String name) {
		return frames.get(name);
	}
}
