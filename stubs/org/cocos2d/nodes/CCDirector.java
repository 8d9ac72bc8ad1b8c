/*
 * Plain stand-in for the cocos2d-android engine, which no registry serves: it keeps the node tree,
 * runs schedules and actions over time and hands on touches, and draws nothing.
 */
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCDirector {
	private static final CCDirector director = new CCDirector();

	private CCGLSurfaceView view;
	private Handler handler;
	private CCScene runningScene;
	private final AtomicReference<CCScene> nextScene = new AtomicReference<CCScene>();
	private volatile boolean paused;
	private long lastFrame;

	/** One frame: a scene handed over since the last one takes the stage, then time advances. */
	private final Runnable frame = new Runnable() {
		public void run() {
			long now = SystemClock.uptimeMillis();
			float dt = (now - lastFrame) / 1000f;
			lastFrame = now;
			CCScene next = nextScene.getAndSet(null);
			if (next != null) {
				if (runningScene != null) {
					runningScene.cleanup();
				}
				runningScene = next;
			}
			if (!paused && runningScene != null) {
				((CCNode) runningScene).tick(dt);
			}
			handler.postDelayed(this, 1000 / 60);
		}
	};

	public static CCDirector sharedDirector() {
		return director;
	}

	/** Keeps the view and its Activity and starts the frame loop on the main looper. */
	public void attachInView(CCGLSurfaceView view) {
		this.view = view;
		if (handler != null) {
			handler.removeCallbacks(frame);
		}
		handler = new Handler(Looper.getMainLooper());
		lastFrame = SystemClock.uptimeMillis();
		handler.post(frame);
	}

	public CCGLSurfaceView getOpenGLView() {
		return view;
	}

	public Activity getActivity() {
		return (Activity) view.getContext();
	}

	/** The view's size in pixels, or the display's until the view is laid out. */
	public CGSize displaySize() {
		if (view.getWidth() > 0 && view.getHeight() > 0) {
			return CGSize.make(view.getWidth(), view.getHeight());
		}
		DisplayMetrics metrics = view.getResources().getDisplayMetrics();
		return CGSize.make(metrics.widthPixels, metrics.heightPixels);
	}

	/** Turns a touch point (origin top left) into scene coordinates (origin bottom left). */
	public CGPoint convertToGL(CGPoint point) {
		return CGPoint.ccp(point.x, displaySize().height - point.y);
	}

	public void runWithScene(CCScene scene) {
		nextScene.set(null);
		runningScene = scene;
	}

	/** The scene takes over at the next frame; the scene that leaves stops its schedules and actions. */
	public void replaceScene(CCScene scene) {
		nextScene.set(scene);
	}

	public CCScene getRunningScene() {
		return runningScene;
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	/** Hands a lifted finger to each touch-enabled layer of the running scene. */
	public void onTouch(MotionEvent event) {
		if (event.getAction() != MotionEvent.ACTION_UP || runningScene == null) {
			return;
		}
		for (CCNode node : new ArrayList<CCNode>(runningScene.getChildren())) {
			if (node instanceof CCLayer && ((CCLayer) node).isTouchEnabled()) {
				((CCLayer) node).ccTouchesEnded(event);
			}
		}
	}
}
