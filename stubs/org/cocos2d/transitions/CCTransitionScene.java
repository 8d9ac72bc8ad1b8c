/*
 * Plain stand-in for the cocos2d-android engine, which no registry serves: it keeps the node tree,
 * runs schedules and actions over time and hands on touches, and draws nothing.
 */
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;

/** A scene that hands the stage over to the given scene after the given time. */
public class CCTransitionScene extends CCScene {
	private final CCScene inScene;

	protected CCTransitionScene(float duration, CCScene inScene) {
		this.inScene = inScene;
		schedule("handOver", duration);
	}

	public void handOver(float dt) {
		unschedule("handOver");
		CCDirector.sharedDirector().replaceScene(inScene);
	}
}
