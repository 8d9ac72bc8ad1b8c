/*
 * Plain stand-in for the cocos2d-android engine, which no registry serves: it keeps the node tree,
 * runs schedules and actions over time and hands on touches, and draws nothing.
 */
package org.cocos2d.actions;

import org.cocos2d.nodes.CCSprite;

/** A bar or ring over an image; the percentage is held between 0 and 100, as the engine's is. */
public class CCProgressTimer extends CCSprite {
	private int type;
	private float percentage;

	private CCProgressTimer(String file) {
		super(file);
	}

	public static CCProgressTimer progress(String file) {
		return new CCProgressTimer(file);
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setPercentage(float percentage) {
		this.percentage = Math.max(0, Math.min(100, percentage));
	}

	public float getPercentage() {
		return percentage;
	}
}
