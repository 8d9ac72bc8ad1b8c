/*
 * Plain stand-in for the cocos2d-android engine, which no registry serves: it keeps the node tree,
 * runs schedules and actions over time and hands on touches, and draws nothing.
 */
package org.cocos2d.nodes;

/** A named frame of a sprite sheet, as its frame list gives it. */
public class CCSpriteFrame {
	final String name;

	CCSpriteFrame(String name) {
		this.name = name;
	}
}
