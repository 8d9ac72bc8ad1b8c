/*
 * Builds the result screen shown after SecondLayer. It sets up a stretched background, Play Again,
 * a share button and a win or lose heading, and on the first tick adds the name and score lists
 * from GlobalClass.NAME and GlobalClass.SCORE. The constructor copies SecondLayer.score2 into
 * GlobalClass.finalscore. It counts a win when that score is at least 5100 and GlobalClass.stage3
 * is set, and only then adds the Next Level sprite. A touch replays SecondLayer, fades to
 * Facebookshare, or, on a win, raises a dialog whose button opens THirdLayer.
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

public class Over2 extends CCColorLayer {
	CGSize winSize;
	Context context;
	CCSprite next;
	CCSprite background;
	CCSprite facebook;
	float scaleX;
	float scaleY;
	CCLabel score2;
	CCLabel name;
	CCLabel distance;

	CCSprite playAgain;
	CCLabel victory, loss;

	protected Over2(ccColor4B color) {
		super(color);
		setIsTouchEnabled(true);

		winSize = CCDirector.sharedDirector().displaySize();

		context = CCDirector.sharedDirector().getActivity();

		background = CCSprite.sprite("dfffff.png");

		// Separate width and height factors make the background cover the whole screen. The width
		// factor is reused for the heading font sizes.
		float scaleX = GlobalClass.screenWidth / background.getContentSize().width;
		float scaleY = GlobalClass.screenHeight / background.getContentSize().height;

		background.setScaleX(scaleX);
		background.setScaleY(scaleY);
		background.setPosition(winSize.width / 2, winSize.height / 2);
		addChild(background);

		// Create a Play Again button
		playAgain = CCSprite.sprite("play_again.png");
		// Buttons are about one 5.8th of the screen per axis. For example, a 720-high screen and a
		// 100-high image give 720 / 100 / 5.8 ≈ 1.24.
		float scaleX1 = GlobalClass.screenWidth / playAgain.getContentSize().width
				/ 5.8f;
		float scaleY1 = GlobalClass.screenHeight / playAgain.getContentSize().height
				/ 5.8f;
		playAgain.setScaleX(scaleX1);
		playAgain.setScaleY(scaleY1);
		playAgain.setPosition(winSize.width / 6.2f, winSize.height / 8);
		addChild(playAgain);

		// Create a Next Level button, only added to the layer on a win
		next = CCSprite.sprite("nextlevel.png");
		next.setScaleX(scaleX1);
		next.setScaleY(scaleY1);
		next.setPosition(winSize.width / 1.2f, winSize.height / 8);
		facebook = CCSprite.sprite("facebook.png");

		// The share button is scaled 1.3 times wider and 1.5 times taller than Play Again.
		facebook.setScaleX(scaleX1 * 1.3f);
		facebook.setScaleY(scaleY1 * 1.5f);

		addChild(facebook, 51);
		facebook.setPosition(winSize.width / 1.09f, winSize.height / 2.3f);

		victory = CCLabel.makeLabel("You Win !!!", "DroidSans", 43f * scaleX);
		
		victory.setColor(ccColor3B.ccWHITE);

		victory.setPosition(CGPoint.ccp(winSize.width / 2,
				winSize.height / 1.25f));
		victory.setVisible(true);

		// The loss heading sits above the victory heading on the same spot; the visibility flags
		// set below decide which one shows.
		this.addChild(victory, 111);

		loss = CCLabel.makeLabel("You Lose....", "DroidSans", 43f * scaleX);
	
		loss.setColor(ccColor3B.ccWHITE);

		loss.setPosition(CGPoint.ccp(winSize.width / 2, winSize.height / 1.25f));
		loss.setVisible(true);

		this.addChild(loss, 131);
		
		// The score is recorded here, when the screen is built, rather than on touch.
		GlobalClass.finalscore=SecondLayer.score2;

		// A win needs a score of 5100 or more and GlobalClass.stage3 true. Any lower score or a
		// false flag shows the loss heading and leaves out the Next sprite.
		if (SecondLayer.score2 >= 5100 && GlobalClass.stage3 ) {
			addChild(next, 10);
			victory.setVisible(true);
			loss.setVisible(false);

		} else {
			victory.setVisible(false);
			loss.setVisible(true);

		}
		
		// The first tick of gameLogic fills in the names and scores.
		schedule("gameLogic");
	}

	public static CCScene scene() {
		CCScene scene = CCScene.node();
		layer = new Over2(ccColor4B.ccc4(255, 255, 255, 255));
		scene.addChild(layer);
		return scene;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {

		// Converts the touch from screen coordinates, with the origin at the top left, to the
		// bottom-left GL space of the sprites.
		CGPoint location = CCDirector.sharedDirector().convertToGL(
				CGPoint.ccp(event.getX(), event.getY()));

		if (CGRect.containsPoint(playAgain.getBoundingBox(), location)) {
			CCDirector.sharedDirector().replaceScene(SecondLayer.scene());
		}

		if (CGRect.containsPoint(facebook.getBoundingBox(), location)) {
			CCDirector.sharedDirector().replaceScene(
					CCFadeTransition.transition(0.9f, Facebookshare.scene()));
			
			
		}
		// The next sprite is positioned even on a loss, so the same win test guards this branch
		// and keeps that area from opening the dialog.
		if (CGRect.containsPoint(next.getBoundingBox(), location)
				&& SecondLayer.score2 >= 5100 && GlobalClass.stage3) {
			nextalert();			

		}

		return true;
	}

	/**
	 * Adds both lists once, then stops its own schedule so no further labels stack up.
	 */
	public void gameLogic(float dt) {

		addscore();
		addname();
		unschedule("gameLogic");

	}

	public void addscore() {

		float scaleX = GlobalClass.screenWidth / background.getContentSize().width;

		Integer[] scorearray = GlobalClass.SCORE
				.toArray(new Integer[GlobalClass.SCORE.size()]);

		int j = 0;
		for (j = 0; j < GlobalClass.SCORE.size(); j++) {

			score2 = CCLabel.makeLabel("" + scorearray[j], "DroidSans", 40f
					* scaleX);

			score2.setColor(ccColor3B.ccYELLOW);

			// Row y is (6 - j) tenths of the height: 60% for the first score, 50% for the second,
			// down to the bottom edge at index 6.
			score2.setPosition(winSize.width / 1.5f, (6 - j) * (winSize.height / 10));
			score2.setVisible(true);
			// Tags start at 8 for scores and at 18 for names.
			this.addChild(score2, 1, 8 + j);

		}

	}

	public void addname() {

		float scaleX = GlobalClass.screenWidth / background.getContentSize().width;
		String[] namearray = GlobalClass.NAME.toArray(new String[GlobalClass.NAME
				.size()]);
		int k = 0;
		for (k = 0; k < GlobalClass.NAME.size(); k++) {
			name = CCLabel.makeLabel("" + namearray[k], "DroidSans", 35f
					* scaleX);

			name.setColor(ccColor3B.ccYELLOW);

			// Names are placed at 30% of the width, on the same rows as the scores at two thirds
			// of the width.
			name.setPosition(winSize.width / 10 * 3, (6 - k) * (winSize.height / 10));
			name.setVisible(true);
			this.addChild(name, 2, 18 + k);

		}

	}

	private void nextalert() {

		// The Android dialog is created on the UI thread, since this method runs on the cocos2d
		// thread.
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
			public void run() {

				AlertDialog.Builder builder1 = new AlertDialog.Builder(
						CCDirector.sharedDirector().getActivity());
				// Not cancelable, so the dialog stays until its button is pressed; that button
				// opens THirdLayer.
				builder1.setMessage("Next level")
						.setCancelable(false)
						.setPositiveButton("next", 
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int id) {

										CCDirector.sharedDirector()
												.replaceScene(
														THirdLayer.scene());

									}

								});
				

				AlertDialog alert = builder1.create();
				alert.show();

			}
		});
	}

	/**
	 * Points to the layer made by the latest call to scene().
	 */
	static Over2 layer;

}
