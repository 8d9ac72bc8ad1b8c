/*
 * Plain stand-in for the cocos2d-android engine, which no registry serves: it keeps the node tree,
 * runs schedules and actions over time and hands on touches, and draws nothing.
 */
package org.cocos2d.actions;

import org.cocos2d.nodes.CCSprite;

/** A bar or ring over an image; the percentage is kept as given, with no clamping. */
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
		this.percentage = percentage;
	}

	public float getPercentage() {
		return percentage;
	}
}
