/*
 * Plain stand-in for the cocos2d-android engine, which no registry serves: it keeps the node tree,
 * runs schedules and actions over time and hands on touches, and draws nothing.
 */
package org.cocos2d.nodes;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class CCNode {
	private final ArrayList<CCNode> children = new ArrayList<CCNode>();
	private final ArrayList<CCAction> actions = new ArrayList<CCAction>();
	private final LinkedHashMap<String, Timer> timers = new LinkedHashMap<String, Timer>();
	private CCNode parent;
	private int zOrder, tag;
	private float x, y, anchorX, anchorY, scaleX = 1, scaleY = 1, rotation;
	private boolean visible = true;
	private int opacity = 255;
	protected CGSize contentSize = CGSize.make(0, 0);

	public void addChild(CCNode child) {
		addChild(child, 0, child.tag);
	}

	public void addChild(CCNode child, int z) {
		addChild(child, z, child.tag);
	}

	/** Children stay sorted by z; among equal z, the one added last comes last. */
	public void addChild(CCNode child, int z, int tag) {
		int index = 0;
		while (index < children.size() && children.get(index).zOrder <= z) {
			index++;
		}
		children.add(index, child);
		child.parent = this;
		child.zOrder = z;
		child.tag = tag;
	}

	public void removeChild(CCNode child, boolean cleanup) {
		if (children.remove(child)) {
			child.parent = null;
			if (cleanup) {
				child.cleanup();
			}
		}
	}

	public void removeAllChildren(boolean cleanup) {
		for (CCNode child : new ArrayList<CCNode>(children)) {
			removeChild(child, cleanup);
		}
	}

	public ArrayList<CCNode> getChildren() {
		return children;
	}

	/** Stops the actions and schedules of this node and of all its children. */
	public void cleanup() {
		actions.clear();
		timers.clear();
		for (CCNode child : children) {
			child.cleanup();
		}
	}

	public CCAction runAction(CCAction action) {
		action.start(this);
		actions.add(action);
		return action;
	}

	/** Calls this node's public method selector(float dt) every frame. */
	public void schedule(String selector) {
		schedule(selector, 0);
	}

	/** Calls selector(float dt) every interval seconds, with the time since its last call. */
	public void schedule(String selector, float interval) {
		try {
			timers.put(selector, new Timer(getClass().getMethod(selector, float.class), interval));
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException("no method " + selector + "(float) in " + getClass(), e);
		}
	}

	public void unschedule(String selector) {
		timers.remove(selector);
	}

	/** Advances this node and its children by dt seconds: schedules, then actions. */
	void tick(float dt) {
		for (Timer timer : new ArrayList<Timer>(timers.values())) {
			if (timers.containsValue(timer)) {
				timer.tick(dt);
			}
		}
		for (CCAction action : new ArrayList<CCAction>(actions)) {
			if (actions.contains(action)) {
				action.step(dt);
				if (action.isDone()) {
					actions.remove(action);
				}
			}
		}
		for (CCNode child : new ArrayList<CCNode>(children)) {
			if (child.parent == this) {
				child.tick(dt);
			}
		}
	}

	public void setPosition(CGPoint position) {
		setPosition(position.x, position.y);
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public CGPoint getPosition() {
		return CGPoint.ccp(x, y);
	}

	public void setAnchorPoint(float x, float y) {
		anchorX = x;
		anchorY = y;
	}

	public void setScaleX(float scale) {
		scaleX = scale;
	}

	public void setScaleY(float scale) {
		scaleY = scale;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setRotation(float degrees) {
		rotation = degrees;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean getVisible() {
		return visible;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public int getTag() {
		return tag;
	}

	public void setOpacity(int opacity) {
		this.opacity = opacity;
	}

	public CGSize getContentSize() {
		return contentSize;
	}

	/** The content rectangle, scaled, placed at the position less the anchor times the size. */
	public CGRect getBoundingBox() {
		float width = contentSize.width * scaleX;
		float height = contentSize.height * scaleY;
		return CGRect.make(x - anchorX * width, y - anchorY * height, width, height);
	}

	private final class Timer {
		private final Method method;
		private final float interval;
		private float elapsed;

		Timer(Method method, float interval) {
			this.method = method;
			this.interval = interval;
		}

		void tick(float dt) {
			elapsed += dt;
			if (elapsed >= interval) {
				float sinceLast = elapsed;
				elapsed = 0;
				try {
					method.invoke(CCNode.this, sinceLast);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				} catch (InvocationTargetException e) {
					throw new RuntimeException(e.getCause());
				}
			}
		}
	}
}
