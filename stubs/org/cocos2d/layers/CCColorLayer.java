/*
 * Plain stand-in for the cocos2d-android engine, which no registry serves: it keeps the node tree,
 * runs schedules and actions over time and hands on touches, and draws nothing.
 */
package org.cocos2d.layers;

import org.cocos2d.types.ccColor4B;

public class CCColorLayer extends CCLayer {
	protected ccColor4B color_;

	protected CCColorLayer(ccColor4B color) {
		color_ = color;
	}

	public void setColor(ccColor4B color) {
		color_ = color;
	}
}
