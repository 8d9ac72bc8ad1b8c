/*
 * Plain stand-in for the cocos2d-android engine, which no registry serves: it keeps the node tree,
 * runs schedules and actions over time and hands on touches, and draws nothing.
 */
package org.cocos2d.nodes;

public class CCSprite extends CCNode {
	private CCSpriteFrame displayFrame;

	/** Opens the image in the app's assets and takes its size; a missing asset fails. */
	protected CCSprite(String file) {
		contentSize = CCTextureCache.sharedTextureCache().addImage(file);
		setAnchorPoint(0.5f, 0.5f);
	}

	public static CCSprite sprite(String file) {
		return new CCSprite(file);
	}

	public void setDisplayFrame(CCSpriteFrame frame) {
		displayFrame = frame;
	}
}
