/*
 * Builds the results screen shown after the fourth level and lets the player replay the level or
 * go to a share scene. The constructor copies ForthLayer.score4th into GlobalClass.finalscore and
 * uses it to choose between a win and a loss message. It then schedules gameLogic, which on its
 * first tick draws the stored scores and names from GlobalClass as a table. Touches ending on the
 * play-again or share sprite replace the running scene through the shared CCDirector.
 */
package com.tech.game.king;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;

public class Over4 extends CCColorLayer {

	static Over4 layer;
	CCSprite background;
	CCSprite facebook;
	CCSprite playAgain;
	CGSize winSize;
	float scaleX;
	float scaleY;
	CCLabel victory;
	CCLabel loss;
	Context context;
	CCLabel score2;
	CCLabel name;
	CCLabel distance;

	protected Over4(ccColor4B color) {
		super(color);
		// ENABLE TOUCH ON THIS LAYER

		this.setIsTouchEnabled(true);

		// GET WINDOW SIZE OF THE DEVICE
		winSize = CCDirector.sharedDirector().displaySize();

		context = CCDirector.sharedDirector().getActivity();

		// ADD BACKGROUND SPRITE
		background = CCSprite.sprite("dfffff.png");

		// These locals hide the fields of the same name; the label font sizes below use this width
		// ratio, so text scales with the background.
		float scaleX = GlobalClass.screenWidth / background.getContentSize().width;
		float scaleY = GlobalClass.screenHeight / background.getContentSize().height;

		background.setScaleX(scaleX);
		background.setScaleY(scaleY);

		background.setPosition(winSize.width / 2, winSize.height / 2);

		addChild(background);

		// ADD PLAY AGAIN SPRITE
		playAgain = CCSprite.sprite("play_again.png");

		// Dividing by 5.8 makes the sprite about a 5.8th of the screen: a 100 px wide sprite on an
		// 800 px screen gets scale 800/100/5.8 ≈ 1.38, about 138 px wide.
		float playx = GlobalClass.screenWidth / playAgain.getContentSize().width / 5.8f;
		float playy = GlobalClass.screenHeight / playAgain.getContentSize().height / 5.8f;

		playAgain.setScaleX(playx);
		playAgain.setScaleY(playy);

		playAgain.setPosition(winSize.width / 6.2f, winSize.height / 8);
		addChild(playAgain);

		// ADD VICTORY LABEL

		victory = CCLabel.makeLabel("You Win.Mission Completed.", "DroidSans",
				43.0f * scaleX);
		victory.setColor(ccColor3B.ccWHITE);
		victory.setPosition(CGPoint.ccp(winSize.width / 2,
				winSize.height / 1.25f));
		victory.setVisible(true);
		this.addChild(victory, 111);

		// add facebook sprite
		facebook = CCSprite.sprite("facebook.png");

		facebook.setScaleX(playx * 1.3f);
		facebook.setScaleY(playy * 1.5f);

		this.addChild(facebook, 51);

		facebook.setPosition(winSize.width / 1.09f, winSize.height / 2.3f);

		// ADD LOSS LABEL
		loss = CCLabel.makeLabel("You Lose....", "DroidSans", 43.0f * scaleX);
		loss.setColor(ccColor3B.ccWHITE);
		loss.setPosition(CGPoint.ccp(winSize.width / 2, winSize.height / 1.25f));
		loss.setVisible(true);
		this.addChild(loss, 131);
		
		// Both labels sit at the same point and exactly one stays visible: a score of 6700 shows
		// the win text, 6699 the loss text.
		GlobalClass.finalscore=ForthLayer.score4th;

		if (ForthLayer.score4th >= 6700) {
			victory.setVisible(true);
			loss.setVisible(false);
		} else {
			victory.setVisible(false);
			loss.setVisible(true);
		}
		schedule("gameLogic");
	}

	// RETURN CCSCENE OBJECT . THIS SCENE CONTAINS THIS LAYER
	public static CCScene scene() {
		CCScene scene = CCScene.node();
		// The static field keeps the newest instance; every call creates a fresh layer, so the
		// verdict and table are rebuilt from the current scores.
		layer = new Over4(ccColor4B.ccc4(255, 255, 255, 255));
		scene.addChild(layer);
		return scene;
	}

	// CHECK TOUCHED AREA
	public boolean ccTouchesEnded(MotionEvent event) {
		// GET TOUCH POINTS AND CONVERT UI POINTS TO GL
		CGPoint location = CCDirector.sharedDirector().convertToGL(
				CGPoint.ccp(event.getX(), event.getY()));
		// CHECK PLAY AGAIN SPRITE AREA AND RESTART THE LEVEL
		if (CGRect.containsPoint(playAgain.getBoundingBox(), location)) {
			CCDirector.sharedDirector().replaceScene(ForthLayer.scene());

		}

		// This check runs even after the play-again hit, so a touch inside both boxes calls
		// replaceScene twice.
		if (CGRect.containsPoint(facebook.getBoundingBox(), location)) {
			CCDirector.sharedDirector()
					.replaceScene(
							CCFadeTransition.transition(0.9f, Facebookshare.scene()));

		}

		return true;
	}

	/**
	 * Unscheduling after one call makes the table get drawn once, on the first frame after
	 * construction.
	 */
	public void gameLogic(float dt) {
		addscore();
		addname();

		unschedule("gameLogic");

	}

	public void addscore() {
		
		float scaleX = GlobalClass.screenWidth/background.getContentSize().width;
		
		Integer[] scorearray = GlobalClass.SCORE
				.toArray(new Integer[GlobalClass.SCORE.size()]);

		for (int j = 0; j < GlobalClass.SCORE.size(); j++) {
			score2 = CCLabel.makeLabel(scorearray[j] + "", "DroidSans",
					40.0f * scaleX);
			score2.setColor(ccColor3B.ccYELLOW);
			// Rows step down a tenth of the height per entry: entry 0 sits at 0.6 of the height,
			// entry 5 at 0.1, and entry 6 or later at the bottom edge or below it.
			score2.setPosition(winSize.width / 1.5f, (6 - j)
					* (winSize.height / 10));
			score2.setVisible(true);
			// Score tags start at 8 and name tags at 18, so they stay distinct while there are at
			// most ten entries.
			this.addChild(score2, 1, j + 8);
		}

	}

	public void addname() {
		
		float scaleX = GlobalClass.screenWidth/background.getContentSize().width;

		String[] namearray = GlobalClass.NAME.toArray(new String[GlobalClass.NAME.size()]);

		for (int j = 0; j < GlobalClass.NAME.size(); j++) {
			name = CCLabel.makeLabel(namearray[j] + "", "DroidSans", 35.0f * scaleX);
			name.setColor(ccColor3B.ccYELLOW);
			// Names use the same row formula as scores, so the name and score with the same index
			// share a row, names at 0.3 of the width.
			name.setPosition(winSize.width / 10 * 3, (6 - j) * (winSize.height / 10));
			name.setVisible(true);
			this.addChild(name, 2, j + 18);
		}

	}

	private void nextalert() {
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog.Builder builder1 = new AlertDialog.Builder(
						CCDirector.sharedDirector().getActivity());
				builder1.setMessage("Next level").setCancelable(false)
						.setPositiveButton("next", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
							}
						});

				builder1.show();
			}
		});
	}

}
