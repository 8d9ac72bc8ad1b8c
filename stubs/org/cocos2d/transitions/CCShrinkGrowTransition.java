/*
 * Plain stand-in for the cocos2d-android engine, which no registry serves: it keeps the node tree,
 * runs schedules and actions over time and hands on touches, and draws nothing.
 */
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCShrinkGrowTransition extends CCTransitionScene {
	private CCShrinkGrowTransition(float duration, CCScene inScene) {
		super(duration, inScene);
	}

	public static CCShrinkGrowTransition transition(float duration, CCScene inScene) {
		return new CCShrinkGrowTransition(duration, inScene);
	}
}
