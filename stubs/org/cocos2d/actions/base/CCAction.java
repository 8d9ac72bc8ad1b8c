/*
 * Plain stand-in for the cocos2d-android engine, which no registry serves: it keeps the node tree,
 * runs schedules and actions over time and hands on touches, and draws nothing.
 */
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

/** Something a node does over time: started on the node, then stepped each frame until done. */
public abstract class CCAction {
	protected CCNode target;

	public void start(CCNode node) {
		target = node;
	}

	public abstract void step(float dt);

	public abstract boolean isDone();
}
