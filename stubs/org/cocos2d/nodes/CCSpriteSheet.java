/*
 * Plain stand-in for the cocos2d-android engine, which no registry serves: it keeps the node tree,
 * runs schedules and actions over time and hands on touches, and draws nothing.
 */
package org.cocos2d.nodes;

public class CCSpriteSheet extends CCNode {
	private CCSpriteSheet(String file) {
		contentSize = CCTextureCache.sharedTextureCache().addImage(file);
	}

	public static CCSpriteSheet spriteSheet(String file) {
		return new CCSpriteSheet(file);
	}
}
