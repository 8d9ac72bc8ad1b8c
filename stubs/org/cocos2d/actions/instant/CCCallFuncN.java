/*
 * Plain stand-in for the cocos2d-android engine, which no registry serves: it keeps the node tree,
 * runs schedules and actions over time and hands on touches, and draws nothing.
 */
package org.cocos2d.actions.instant;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

/** Calls the public method selector(Object sender) of the receiver once, with the node as sender. */
public class CCCallFuncN extends CCAction {
	private final Object receiver;
	private final Method method;
	private boolean done;

	private CCCallFuncN(Object receiver, Method method) {
		this.receiver = receiver;
		this.method = method;
	}

	public static CCCallFuncN action(Object receiver, String selector) {
		try {
			return new CCCallFuncN(receiver, receiver.getClass().getMethod(selector, Object.class));
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException("no method " + selector + "(Object) in " + receiver.getClass(), e);
		}
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		done = false;
	}

	@Override
	public void step(float dt) {
		done = true;
		try {
			method.invoke(receiver, target);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		}
	}

	@Override
	public boolean isDone() {
		return done;
	}
}
