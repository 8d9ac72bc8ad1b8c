/*
 * Plain stand-in for the cocos2d-android engine, which no registry serves: it keeps the node tree,
 * runs schedules and actions over time and hands on touches, and draws nothing.
 */
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;

/** Shows the animation's frames on the sprite one after another, each for the animation's delay. */
public class CCAnimate extends CCIntervalAction {
	private final CCAnimation animation;

	private CCAnimate(CCAnimation animation) {
		super(animation.getDelay() * animation.getFrames().size());
		this.animation = animation;
	}

	public static CCAnimate action(CCAnimation animation, boolean restoreOriginalFrame) {
		return new CCAnimate(animation);
	}

	@Override
	protected void update(float t) {
		int count = animation.getFrames().size();
		((CCSprite) target).setDisplayFrame(animation.getFrames().get(Math.min(count - 1, (int) (t * count))));
	}
}
