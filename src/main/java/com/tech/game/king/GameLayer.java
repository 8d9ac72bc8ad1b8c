/*
 * Runs one round of a cocos2d game in which taps fire arrows at animated enemies that cross the
 * screen from right to left, and then records the score among the five best. The constructor
 * builds the scrolling backgrounds, the on-screen labels, three progress bars and six life icons.
 * It also creates the king and soldier sprites and schedules the callbacks that drive the round:
 * game switches between running and standing phases, gameLogic spawns enemies, update resolves
 * arrow hits, time drives the clock and bgupdate1 scrolls. Hits raise the score and the green bar,
 * escapes reported to spriteMoveFinished hide a life, and each shot drains the circle. showAlert
 * ends the round by asking for a name, then switches to the Over scene and runs DBOperations,
 * which inserts a row or replaces the lowest of the stored top five.
 */
package com.tech.game.king;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.MotionEvent;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Random;

import org.cocos2d.actions.CCProgressTimer;
import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.CCShrinkGrowTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;

/**
 * Shown through scene() on a white colour layer. Touches reach ccTouchesEnded only while game
 * leaves touch enabled.
 */
public class GameLayer extends CCColorLayer {

	protected CCLabel _label = null;
	/**
	 * Every animated sprite is first created from timage[0] and then shows the frames of its own
	 * sheet through a repeating animation.
	 */
	String[] timage = { "mone.png" };
	CCSprite target = null;
	CCSprite soldier = null, enemyend = null, king = null, kingrun = null,
			projectile;
	protected ArrayList<CCSprite> _sl1, _sl2, _soldier2, _soldier3,
			_soldier4, _soldier5, _soldier6;
	CCMoveTo actionMove = null;
	/**
	 * Static, so they outlive a layer; the constructor resets both. i counts arrows fired this
	 * round.
	 */
	static int Score = 0, i = 0;
	/**
	 * Number of enemies that reached the left edge this round; spriteMoveFinished hides one life
	 * per escape and ends the round at 6.
	 */
	int count = 0;
	/**
	 * Background speed factor that game sets to 7 or 0 and bgupdate1 multiplies by 50 pixels per
	 * second.
	 */
	float speedback = 0;
	/**
	 * secTime and minTime feed the clock labels. csrcont holds the row count of the last top-five
	 * query.
	 */
	int secTime = 0, minTime = 0, csrcont;
	String time = null, playername;
	/**
	 * bgcounter counts game ticks; bgcount is its value mod 10, which chooses the phase.
	 */
	int bgcounter = 0, bgcount;
	CGSize winSize = CCDirector.sharedDirector().displaySize();
	CCSprite play, sl1, sl2, sl3, sl4, sl5, sl6, soldier2;
	/**
	 * Live enemies, tagged 1. update tests them for hits, and spriteMoveFinished removes the ones
	 * that escape.
	 */
	protected ArrayList<CCSprite> _targets = new ArrayList<CCSprite>();
	protected ArrayList<CCSprite> _enemyend = new ArrayList<CCSprite>();
	protected ArrayList<CCSprite> _king = new ArrayList<CCSprite>();
	protected ArrayList<CCSprite> _soldier = new ArrayList<CCSprite>();
	protected ArrayList<CCSprite> _king2 = new ArrayList<CCSprite>();
	/**
	 * Arrows in flight, tagged 2, tested against _targets each frame.
	 */
	protected ArrayList<CCSprite> _projectiles = new ArrayList<CCSprite>();
	protected int _projectilesDestroyed = 0;
	CCSprite background1;
	float scalex, scaley;
	CCSprite background2;
	/**
	 * progressTimer is the green bar that hits fill, progressTimer2 the red bar that moves the
	 * opposite way, and progressTimer3 the circle that each shot drains.
	 */
	CCProgressTimer progressTimer, progressTimer2, progressTimer3;
	CCSprite weapon, pause, redCircle, blostimg, life1, life2, life3, life4,
			life5, life6;
	CCLabel labelSec, deflabelmin, score, Distance, labelhr, lbscore;
	int currentsec;
	/**
	 * Snapshot of the five stored scores, which DBOperations fills and updateTable reads again to
	 * locate the row to replace.
	 */
	Integer scroarray[];
	CCSpriteSheet spriteSheet, spriteSheet1;
	Context context;

	/**
	 * A new round starts from zero for the static Score and i and the shared distance, which would
	 * otherwise carry over from an earlier layer.
	 */
	protected GameLayer(ccColor4B color) {
		super(color);
		Score = 0;
		i = 0;
		CGSize winSize = CCDirector.sharedDirector().displaySize();
		GlobalClass.distance1 = 0;
		background1 = CCSprite.sprite("bg1.png");
		// The anchor is on the left edge, so a background's x is its left side; bgupdate1 depends
		// on this when it wraps a background that has moved a full width off screen.
		background1.setAnchorPoint(0, 0.5f);
		background1.setPosition(CGPoint.make(0, winSize.height / 2));
		// These factors stretch bg1 to the screen. The same scalex and scaley also size the fonts
		// and HUD sprites below, so the whole HUD scales with the background.
		scalex = GlobalClass.screenWidth / background1.getContentSize().width;
		scaley = GlobalClass.screenHeight / background1.getContentSize().height;
		background1.setScaleX(scalex);
		background1.setScaleY(scaley);
		addChild(background1);
		background2 = CCSprite.sprite("bg2.png");
		background2.setAnchorPoint(0, 0.5f);
		// bg2 starts one pixel left of the right edge so that the two backgrounds overlap instead
		// of leaving a gap.
		background2.setPosition(CGPoint.make(winSize.width - 1,
				winSize.height / 2));
		background2.setScaleX(scalex);
		background2.setScaleY(scaley);
		addChild(background2);
		// bgupdate1 and update run every frame, game every 0.3 s and gameLogic every 0.8 s. All of
		// them start on later ticks, after the sprites below exist.
		schedule("bgupdate1");
		schedule("game", 0.3f);
		schedule("gameLogic", 0.8f);
		schedule("update");
		// The post-increment leaves secTime at 1, so the first time tick shows :01.
		labelSec = CCLabel.makeLabel(" :" + secTime++, "DroidSans",
				(30 * scalex));
		labelSec.setColor(ccColor3B.ccGREEN);
		labelSec.setPosition(winSize.width / 1.08f, winSize.height / 1.07f);
		addChild(labelSec, 11);
		deflabelmin = CCLabel.makeLabel("00", "DroidSans", (30 * scalex));
		deflabelmin.setColor(ccColor3B.ccGREEN);
		deflabelmin
				.setPosition(winSize.width / 1.18f, winSize.height / 1.07f);
		deflabelmin.setVisible(true);
		addChild(deflabelmin, 12);
		// This is the fixed "Score" heading. The score field is then reassigned to the numeric
		// label that update rewrites, and the heading stays on screen with no field pointing to
		// it.
		score = CCLabel.makeLabel("Score", "DroidSans", (30 * scalex));
		score.setColor(ccColor3B.ccGREEN);
		score.setPosition(winSize.width / 2.1f, winSize.height / 1.07f);
		score.setVisible(true);
		addChild(score);
		score = CCLabel.makeLabel(":" + Score, "DroidSans", (30 * scalex));
		score.setColor(ccColor3B.ccGREEN);
		score.setPosition(CGPoint.ccp(winSize.width / 1.65f,
				winSize.height / 1.07f));
		score.setVisible(true);
		addChild(score, 13);
		Distance = CCLabel.makeLabel("Distance: " + GlobalClass.distance1,
				"DroidSans", (30 * scalex));
		Distance.setColor(ccColor3B.ccGREEN);
		Distance.setPosition(winSize.width - winSize.width / 1.19f,
				winSize.height / 1.07f);
		Distance.setVisible(true);
		addChild(Distance, 14);
		CCSprite progress = CCSprite.sprite("progressbar.png");
		progress.setPosition(winSize.width - winSize.width / 1.29f,
				winSize.height - winSize.height / 1.10f);
		progress.setScaleX(scalex / 1.1f);
		progress.setScaleY(scaley / 1.3f);
		addChild(progress);
		// The green bar starts at 1 percent; the 99 check in update is measured against it.
		progressTimer = CCProgressTimer.progress("barpoints.png");
		progressTimer.setScaleX(scalex / 1.045f);
		progressTimer.setScaleY(scaley / 1.13f);
		progressTimer.setPosition(winSize.width - winSize.width / 1.33f,
				winSize.height - winSize.height / 1.157f);
		progressTimer.setType(2);
		progressTimer.setPercentage(1f);
		addChild(progressTimer, 9);
		// The red bar starts full and moves by the opposite amount to the green bar on every hit
		// and escape.
		progressTimer2 = CCProgressTimer.progress("barpointsred.png");
		progressTimer2.setScaleX(scalex / 1.045f);
		progressTimer2.setScaleY(scaley / 1.13f);
		progressTimer2.setPosition(winSize.width - winSize.width / 1.33f,
				winSize.height - winSize.height / 1.045f);
		progressTimer2.setType(2);
		progressTimer2.setPercentage(100);
		addChild(progressTimer2, 10);

		// The shots circle starts at 100 and loses 0.7 per arrow in ccTouchesEnded.
		progressTimer3 = CCProgressTimer.progress("circle.png");
		progressTimer3.setScaleX(scalex / 1.3f);
		progressTimer3.setScaleY(scaley / 1.3f);
		progressTimer3.setPosition(winSize.width - winSize.width / 2.1f,
				winSize.height - winSize.height / 1.10f);
		progressTimer3.setType(0);
		progressTimer3.setPercentage(100);

		addChild(progressTimer3, 10);
		weapon = CCSprite.sprite("shield.png");
		weapon.setPosition(winSize.width - winSize.width / 2.1f,
				winSize.height - winSize.height / 1.10f);
		weapon.setScaleX(scalex / 1.3f);
		weapon.setScaleY(scaley / 1.3f);
		addChild(weapon);
		redCircle = CCSprite.sprite("redcircle.png");
		redCircle.setPosition(winSize.width - winSize.width / 2.1f,
				winSize.height - winSize.height / 1.10f);
		redCircle.setScaleX(scalex / 1.3f);
		redCircle.setScaleY(scaley / 1.3f);
		addChild(redCircle);
		// The red circle stays hidden until update finds the shots circle at or below 25.
		redCircle.setVisible(false);
		// nextInt(20) + 60 ranges from 60 to 79 and 16 of those 20 values pass, so 80% of rounds
		// begin with an enemy on screen. Otherwise the first enemy comes from gameLogic after 0.8
		// s.
		if ((new Random().nextInt(20) + 60) <= 75) {
			addTarget();
		}

		pause = CCSprite.sprite("pause.png");
		pause.setPosition(winSize.width / 1.1f, winSize.height-winSize.height/1.07f);
		pause.setScaleX(scalex / 2f);
		pause.setScaleY(scaley / 2f);
		addChild(pause);

		// The six faces are hidden in the order life5, life6, life3, life4, life2, life1 as
		// enemies escape.
		life1 = CCSprite.sprite("kingface.png");
		life1.setPosition(winSize.width / 1.6f, winSize.height-winSize.height/1.17f);
		life1.setScaleX(scalex / 2f);
		life1.setScaleY(scaley / 2.1f);
		life1.setVisible(true);
		addChild(life1);
		life2 = CCSprite.sprite("kingface.png");
		life2.setPosition(winSize.width / 1.6f, winSize.height-winSize.height/1.05f);
		life2.setScaleX(scalex / 2f);
		life2.setScaleY(scaley / 2.1f);
		life2.setVisible(true);
		addChild(life2);
		life3 = CCSprite.sprite("kingface.png");
		life3.setPosition(winSize.width / 1.45f, winSize.height-winSize.height/1.17f);
		life3.setScaleX(scalex / 1.8f);
		life3.setScaleY(scaley / 2f);
		life3.setVisible(true);
		addChild(life3);
		life4 = CCSprite.sprite("kingface.png");
		life4.setPosition(winSize.width / 1.45f, winSize.height-winSize.height/1.05f);
		life4.setScaleX(scalex / 1.8f);
		life4.setScaleY(scaley / 2f);
		life4.setVisible(true);
		addChild(life4);
		life5 = CCSprite.sprite("kingface.png");
		life5.setPosition(winSize.width / 1.3f, winSize.height-winSize.height/1.17f);
		life5.setScaleX(scalex / 1.8f);
		life5.setScaleY(scaley / 2f);
		life5.setVisible(true);
		addChild(life5);
		life6 = CCSprite.sprite("kingface.png");
		life6.setPosition(winSize.width / 1.3f, winSize.height-winSize.height/1.05f);
		life6.setScaleX(scalex / 1.8f);
		life6.setScaleY(scaley / 2f);
		life6.setVisible(true);
		addChild(life6);

		schedule("time", 1.0f);
		// game toggles king, kingrun, soldier, soldier2, sl1 and sl2 from its first tick. These
		// calls create them and must stay in the constructor.
		addKing();
		addKingrun();
		addsoldier();

		// finish1 is empty, so this schedule has no effect.
		schedule("finish1", 3);
		setIsTouchEnabled(true);
	}

	/**
	 * Each call builds a fresh layer, so counters, lists and sprites all start anew. Only the
	 * static fields need the explicit reset in the constructor.
	 */
	public static CCScene scene() {
		CCScene scene = CCScene.node();
		CCColorLayer layer = new GameLayer(ccColor4B.ccc4(255, 255, 255, 255));
		scene.addChild(layer);
		return scene;
	}

	/**
	 * Called once, on the game thread, after the player has entered a name, so playername is set
	 * before any row is written.
	 */
	private void DBOperations() {
		createAndInitializeTables();

		getDataFromTable();

		// csrcont is the row count read just above and is at most 5. Below five rows, the score is
		// always inserted. At five, the lowest row is replaced only if this score beats it: with
		// 900, 700, 500, 300 and 100 stored, a Score of 200 replaces the 100 row and a Score of
		// 100 changes nothing.
		if (csrcont == 0 || csrcont < 5) {
			insertData(Score);
		} else {
			if (csrcont == 5) {
				scroarray = GlobalClass.SCORE
						.toArray(new Integer[GlobalClass.SCORE.size()]);
				int minimumScore = 0;
				minimumScore = getMinValue(scroarray);
				if (minimumScore < Score) {
					updateTable(Score);
				}

			}
		}
		// Both reads run again so GlobalClass.SCORE and GlobalClass.NAME hold the list after the
		// write, in the same descending score order. Score keeps this game's score, which Over
		// shares and checks for the next level.
		getDataFromTable();
		playername = getNameFromTable();
	}

	/**
	 * Scans from the first element, so it needs a non-empty array. That holds here because it is
	 * only reached when five rows were read.
	 */
	private int getMinValue(Integer[] numbers) {
		int minValue = numbers[0];
		for (int i = 1; i < numbers.length; i++) {
			if (numbers[i] < minValue) {
				minValue = numbers[i];
			}
		}
		return minValue;
	}

	/**
	 * Opening a dbOperation with the create statement is what builds the table, and the connection
	 * is closed at once. Exceptions are caught and printed, so DBOperations goes on to the reads
	 * either way.
	 */
	private void createAndInitializeTables() {
		try {
			MyTable mytable = new MyTable();
			String[] tableCreateArray = { mytable.getDatabaseCreateQuery() };
			dbOperation operation = new dbOperation(CCDirector.sharedDirector()
					.getActivity(), tableCreateArray);
			operation.open();
			operation.close();
		} catch (Exception e) {
			System.out.println("Error creating table " + e.getMessage());
		}
		System.out.println("Table successfully created!!");
	}

	/**
	 * Reads the name column of the top five rows, highest score first, into GlobalClass.NAME in
	 * the same order as GlobalClass.SCORE. It returns the last name read, which is the lowest of
	 * the five, or null when the table is empty, and it also overwrites csrcont.
	 */
	public String getNameFromTable() {
		dbOperation operationObj = new dbOperation(CCDirector
				.sharedDirector().getActivity());
		operationObj.open();
		String name = null;
		MyTable mytable = new MyTable();
		String condition = mytable.getScore() + " = desscore ";
		String[] dbFields4 = new String[] { mytable.getName() };
		Cursor cursor = operationObj.getTableRow(mytable.getTableName(),
				dbFields4, null, mytable.getScore() + " DESC ", "5");
		csrcont = cursor.getCount();
		GlobalClass.NAME.clear();
		// The count check keeps an empty cursor from being read. moveToFirst followed by the
		// do-while then visits each row once.
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			do {
				name = cursor.getString(0).toString();
				GlobalClass.NAME.add(name);
			} while(cursor.moveToNext());
		}
		cursor.close(); 
		cursor.deactivate();

		operationObj.close();
		return name;
	}

	/**
	 * DBOperations uses this method for its side effects, csrcont and GlobalClass.SCORE in
	 * descending order. The return value is the lowest of the top five scores, or 0 when there are
	 * no rows.
	 */
	private int getDataFromTable() {
		dbOperation operationObj = new dbOperation(CCDirector
				.sharedDirector().getActivity());
		operationObj.open();
		MyTable mytable = new MyTable();
		int desssc = 0;
		String condition = mytable.getID() + " = 1 ";
		String[] dbFields4 = new String[] { mytable.getScore() };
		Cursor cursor = operationObj.getTableRow(mytable.getTableName(),
				dbFields4, null, mytable.getScore() + " DESC ", "5");
		csrcont = cursor.getCount();
		GlobalClass.SCORE.clear();
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			do {
				desssc = cursor.getInt(0);
				GlobalClass.SCORE.add(desssc);

			} while (cursor.moveToNext());

		}
		cursor.close();
		cursor.deactivate();
		operationObj.close();
		return desssc;
	}

	private void insertData(int score) {
		MyTable mytable = new MyTable();
		dbOperation operationObj = new dbOperation(CCDirector
				.sharedDirector().getActivity());
		operationObj.open();
		ContentValues initialValues = new ContentValues();
		// Scores below 1000 are padded to four digits, so 7 is stored as "0007" and 420 as
		// "0420".
		GlobalClass.displayscore = score;
		// Scores are zero-padded to four digits
		if (score < 10) {
			initialValues.put(mytable.getScore(), "000" + score);
		} else if (score < 100) {
			initialValues.put(mytable.getScore(), "00" + score);
		} else if (score < 1000) {
			initialValues.put(mytable.getScore(), "0" + score);
		} else {
			initialValues.put(mytable.getScore(), "" + score);
		}
		// playername is the text typed into showAlert's dialog, which is never empty by the time
		// DBOperations runs.
		initialValues.put(mytable.getName(), "" + playername);

		operationObj.insertTableData(mytable.getTableName(), initialValues);
		operationObj.lastInsertedID(mytable.getTableName());
		operationObj.close();
	}

	private void updateTable(int scr) {
		MyTable mytable = new MyTable();
		dbOperation operationObj = new dbOperation(CCDirector
				.sharedDirector().getActivity());
		operationObj.open();
		// displayscore is set only on the two paths that write a row, so a score that misses the
		// top five leaves it as it was.
		GlobalClass.displayscore = scr;
		// One row whose score equals the current minimum is overwritten, so of tied lowest
		// scores only one is replaced.
		String condition = mytable.getID() + " = (SELECT " + mytable.getID() + " FROM "
				+ mytable.getTableName() + " WHERE " + mytable.getScore() + " = ? LIMIT 1)";
		ContentValues initialValues = new ContentValues();
		initialValues.put(mytable.getScore(), scr + "");
		initialValues.put(mytable.getName(), "" + playername);

		// The value bound to the placeholder is recomputed from the same scroarray snapshot that
		// DBOperations compared against. The new score is written as plain digits, without the
		// padding that insertData adds.
		operationObj.updateTable(mytable.getTableName(), initialValues,
				condition, "" + getMinValue(scroarray));
		operationObj.close();
	}

	/**
	 * Every released touch plays the arrow sound. An arrow is only launched toward points to the
	 * right of the fixed launch spot, and the touch always reports handled.
	 */
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		CGPoint location;
		// Android reports touches with the origin at the top left. convertToGL flips them to the
		// bottom-left origin that sprite positions use.
		location = CCDirector.sharedDirector().convertToGL(
				CGPoint.ccp(event.getX(), event.getY()));
		Context context = CCDirector.sharedDirector().getActivity();
		SoundEngine.sharedEngine().playEffect(context, R.raw.arrowmove);
		CGSize winSize = CCDirector.sharedDirector().displaySize();

		projectile = CCSprite.sprite("arrow2.png");
		projectile.setScaleX(scalex / 3.0f);
		projectile.setScaleY(scaley / 1.6f);
		// The launch spot is 20% of the width in from the left and at height / 1.7, near the king.
		// The offsets below are measured from it and truncated to int.
		projectile.setPosition(winSize.width - winSize.width / 1.25f,
				winSize.height / 1.70f);
		// Determine offset of location to projectile
		int offX = (int) (location.x - projectile.getPosition().x);
		int offY = (int) (location.y - projectile.getPosition().y);
		if (offX > 0) {
			addChild(projectile);
			// Tag 2 makes spriteMoveFinished drop the arrow from _projectiles when its flight ends
			// without a hit.
			projectile.setTag(2);
			_projectiles.add(projectile);

			// The arrow flies along the touch's slope to just past the right edge. On an 800×480
			// screen the launch spot is (160, 282.35); with a 40-pixel-wide arrow and a touch at
			// (560, 382), offX is 400, offY is 99 and the ratio is 0.2475. That gives realX = 820
			// and realY = (int)(820 × 0.2475 + 282.35) = 485.
			int realX = (int) (winSize.width + (projectile.getContentSize().width / 2));
			float ratio = (float) offY / (float) offX;
			int realY = (int) ((realX * ratio) + projectile.getPosition().y);
			CGPoint realDest = CGPoint.ccp(realX, realY);

			int offRealX = (int) (realX - projectile.getPosition().x);
			int offRealY = (int) (realY - projectile.getPosition().y);
			float length = (float) Math.sqrt((offRealX * offRealX)
					+ (offRealY * offRealY));
			float velocity = 400; // pixels per second
			// Constant speed: in the example the path is sqrt(660² + 202²) ≈ 690 pixels, so the
			// move takes about 1.73 s.
			float realMoveDuration = length / velocity;

			projectile.runAction(CCSequence.actions(
					CCMoveTo.action(realMoveDuration, realDest),
					CCCallFuncN.action(this, "spriteMoveFinished")));
			// At 0.7 per shot, the circle falls to 25 after about 108 shots, and the 144th shot
			// ends the round through showAlert.
			progressTimer3.setPercentage(progressTimer3.getPercentage() + (-0.7f));
			i++;
			if (i == 144) {
				showAlert();
			}

			// The pause test runs after the arrow has been launched, so a tap on the pause button
			// also fires. The director is paused here and resumed by the dialog's button.
			if (CGRect.containsPoint(pause.getBoundingBox(), location)) {
				SoundEngine.sharedEngine().pauseSound();
				CCDirector.sharedDirector().pause();
				pause.setVisible(false);
				pausealert();

			}
		}

		return true;

	}

	/**
	 * Dialogs have to be built on the Android UI thread, so the game thread posts this there.
	 * Resume restarts the director and sound and shows the pause button again.
	 */
	private void pausealert() {

		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						CCDirector.sharedDirector().getActivity());

				builder.setMessage("Game Paused")
						.setCancelable(false)
						.setPositiveButton("Resume",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int id) {
										CCDirector.sharedDirector().resume();
										SoundEngine.sharedEngine()
												.resumeSound();
										pause.setVisible(true);
									}
								});
				builder.show();
			}
		});

	}

	/**
	 * Spawns one enemy every 0.8 s, independently of the running and standing phases.
	 */
	public void gameLogic(float dt) {
		addTarget();

	}

	/**
	 * Each 0.3 s tick advances a ten-tick cycle. The first four ticks (1.2 s) are a running phase:
	 * the background scrolls, the running sprites show, distance gains 2 per tick and touch is
	 * off. The other six ticks (1.8 s) are a standing phase with no scroll, distance +1 per tick
	 * and touch on, so each 3-second cycle adds 14 to the distance.
	 */
	public void game(float dt)

	{

		bgcounter++;
		bgcount = bgcounter % 10;
		// bgcounter is already 1 on the first call, so a round opens in the running phase.
		if (bgcount <= 3) {
			speedback = 7;
			king.setVisible(false);
			kingrun.setVisible(true);
			soldier.setVisible(true);
			soldier2.setVisible(true);
			sl1.setVisible(false);
			sl2.setVisible(false);
			GlobalClass.distance1 = GlobalClass.distance1 + 2;
			Distance.setString("Distance: " + GlobalClass.distance1);
			// With touch off while running, arrows can only be fired during the standing phase.
			setIsTouchEnabled(false);

		} else {
			speedback = 0;
			king.setVisible(true);
			kingrun.setVisible(false);
			soldier.setVisible(false);
			soldier2.setVisible(false);
			sl1.setVisible(true);
			sl2.setVisible(true);
			GlobalClass.distance1 = GlobalClass.distance1 + 1;
			Distance.setString("Distance: " + GlobalClass.distance1);
			setIsTouchEnabled(true);
		}

	}

	/**
	 * Runs every frame and pairs each arrow with each enemy by bounding-box overlap. Everything to
	 * remove is collected first, because removing from _projectiles or _targets while the loops
	 * iterate over them would throw ConcurrentModificationException.
	 */
	public void update(float dt) {
		ArrayList<CCSprite> projectilesToDelete = new ArrayList<CCSprite>();

		for (CCSprite projectile : _projectiles) {
			ArrayList<CCSprite> targetsToDelete = new ArrayList<CCSprite>();
			for (CCSprite target : _targets) {
				if (CGRect.intersects(projectile.getBoundingBox(),
						target.getBoundingBox())) {
					Context context = CCDirector.sharedDirector().getActivity();
					SoundEngine.sharedEngine().playEffect(context,
							R.raw.dieee);
					CGPoint imgpostion = target.getPosition();
					// A death image replaces the enemy at its position. It is not tagged 1 or 2,
					// so spriteMoveFinished only removes it from the layer after it shrinks and
					// fades.
					blostimg = CCSprite.sprite("dead.png");

					blostimg.setPosition(imgpostion);
					addChild(blostimg);
					blostimg.runAction(CCSequence.actions(
							CCDelayTime.action(1 / 60f),
							CCScaleTo.action(0.1f, 0), CCFadeOut.action(0.02f),
							CCCallFuncN.action(this, "spriteMoveFinished")));
					targetsToDelete.add(target);

				}
			}

			// Each enemy hit is worth 100 points and moves the green bar up 2 and the red bar down
			// 2. One arrow touching two enemies in the same frame scores both.
			for (CCSprite target : targetsToDelete) {

				_targets.remove(target);
				// Removing with cleanup stops the enemy's move sequence, so a hit enemy never
				// reaches spriteMoveFinished and is not counted as an escape.
				removeChild(target, true);
				Score = Score + 100;
				score.setString(" " + Score);
				progressTimer.setPercentage(progressTimer.getPercentage()
						+ (2));
				progressTimer2.setPercentage(progressTimer2.getPercentage()
						+ (-2));
			}
			// An arrow is removed only after it hits something; otherwise it flies on until its
			// own move ends.
			if (targetsToDelete.size() > 0) {

				projectilesToDelete.add(projectile);
			}
		}
		for (CCSprite projectile : projectilesToDelete) {
			_projectiles.remove(projectile);
			removeChild(projectile, true);
			// The bar starts at 1, gains 2 per hit and loses 2 per escaped target, so it reads 99
			// once hits exceed escapes by 49. An escape before any hit holds it at 0, and it then
			// reaches 100 instead. It is checked only on a frame where an arrow hit something.
			if (progressTimer.getPercentage() >= 99f) {
				_projectilesDestroyed = 0;
				GlobalClass.stage2 = true;
				showAlert();
			}

		}

		// Checked every frame, so once the shots circle is at or below 25 a new blink sequence
		// starts on the red circle each frame.
		if (progressTimer3.getPercentage() <= 25f) {

			redCircle.setVisible(true);

			redCircle.runAction(CCSequence.actions(CCDelayTime.action(1 / 60f),

			CCFadeOut.action(1 / 60f), CCFadeIn.action(1 / 30f),

			CCFadeOut.action(0.05f),

			CCFadeIn.action(1 / 60f)));

		}
	}

	/**
	 * Scheduled every 3 s by the constructor; it does nothing.
	 */
	public void finish1(float dt) {

	}

	/**
	 * Creates two animated soldiers for the running phase and two single-frame soldiers for the
	 * standing phase. Each pair stands in an upper lane (height / 1.3) and a lower lane (height /
	 * 3), and game shows one pair at a time.
	 */
	protected void addsoldier()

	{
		Random random = new Random();

		CCTextureCache.sharedTextureCache().removeUnusedTextures();
		soldier = CCSprite.sprite(timage[0]);
		float scalex = GlobalClass.screenWidth
				/ soldier.getContentSize().width;
		float scaley = GlobalClass.screenHeight
				/ soldier.getContentSize().height;
		// The scale is relative to the timage texture's own size, so the soldier is scaled to
		// about 1/16 of the screen width and 1/8.7 of its height, whatever the texture size.
		soldier.setScaleX(scalex / 16.0f);
		soldier.setScaleY(scaley / 8.7f);

		addChild(soldier);
		ArrayList<CCSpriteFrame> animFrames4 = new ArrayList<CCSpriteFrame>();
		CCSpriteFrameCache cache = CCSpriteFrameCache.sharedSpriteFrameCache();
		cache = CCSpriteFrameCache.sharedSpriteFrameCache();
		cache.addSpriteFrames("soldiernewimg.plist");
		spriteSheet = CCSpriteSheet.spriteSheet("soldiernewimg.png");
		addChild(spriteSheet);
		animFrames4.add(cache.spriteFrameByName("soldier (1).png"));
		animFrames4.add(cache.spriteFrameByName("soldier (2).png"));
		animFrames4.add(cache.spriteFrameByName("soldier (3).png"));
		animFrames4.add(cache.spriteFrameByName("soldier (4).png"));
		animFrames4.add(cache.spriteFrameByName("soldier (5).png"));
		animFrames4.add(cache.spriteFrameByName("soldier (6).png"));
		animFrames4.add(cache.spriteFrameByName("soldier (7).png"));
		animFrames4.add(cache.spriteFrameByName("soldier (8).png"));

		// Both running soldiers share this animation, and each gets its own CCAnimate, because a
		// single action cannot run on two sprites.
		CCAnimation animation = CCAnimation.animation("soldier", 0.1f,
				animFrames4);
		CCAction action = CCRepeatForever
				.action(CCAnimate.action(animation, true));

		soldier.runAction(action);
		soldier.setPosition(winSize.width - winSize.width / 1.05f,
				winSize.height / 1.3f);
		_soldier.add(soldier);

		soldier2 = CCSprite.sprite(timage[0]);
		soldier2.setScaleX(scalex / 16.0f);
		soldier2.setScaleY(scaley / 8.7f);

		addChild(soldier2);

		CCAction action2 = CCRepeatForever
				.action(CCAnimate.action(animation, true));
		soldier2.runAction(action2);
		soldier2.setPosition(winSize.width - winSize.width / 1.05f,
				winSize.height / 3.0f);
		_soldier2 = new ArrayList<CCSprite>();
		_soldier2.add(soldier2);

		sl1 = CCSprite.sprite(timage[0]);
		sl1.setScaleX(scalex / 16.0f);
		sl1.setScaleY(scaley / 8.7f);

		addChild(sl1);
		// A one-frame animation holds the standing soldiers on the first walk frame.
		ArrayList<CCSpriteFrame> animFramesnew = new ArrayList<CCSpriteFrame>();
		animFramesnew.add(cache.spriteFrameByName("soldier (1).png"));
		CCAnimation animationew = CCAnimation.animation("soldiernew", 0.1f,
				animFramesnew);
		CCAction actionnew = CCRepeatForever.action(CCAnimate.action(
				animationew, true));
		sl1.runAction(actionnew);
		sl1.setPosition(winSize.width - winSize.width / 1.05f,
				winSize.height / 1.3f);
		_sl1 = new ArrayList<CCSprite>();
		_sl1.add(sl1);

		sl2 = CCSprite.sprite(timage[0]);
		sl2.setScaleX(scalex / 16.0f);
		sl2.setScaleY(scaley / 8.7f);

		addChild(sl2);
		CCAction action9 = CCRepeatForever.action(CCAnimate.action(animationew,
				true));
		sl2.runAction(action9);
		sl2.setPosition(winSize.width - winSize.width / 1.05f,
				winSize.height / 3.0f);
		_sl2 = new ArrayList<CCSprite>();
		_sl2.add(sl2);

	}

	/**
	 * Each enemy is tagged 1, animated, placed just off the right edge in a random lane, and moved
	 * to x = 0. When the move ends, spriteMoveFinished counts an escape.
	 */
	protected void addTarget() {
		Random random = new Random();

		CCTextureCache.sharedTextureCache().removeUnusedTextures();
		target = CCSprite.sprite(timage[0]);
		float scalex = GlobalClass.screenWidth
				/ target.getContentSize().width;
		float scaley = GlobalClass.screenHeight
				/ target.getContentSize().height;
		target.setScaleX(scalex / 11.5f);
		target.setScaleY(scaley / 5.5f);

		addChild(target);
		ArrayList<CCSpriteFrame> animFrames4 = new ArrayList<CCSpriteFrame>();
		CCSpriteFrameCache cache = CCSpriteFrameCache.sharedSpriteFrameCache();
		cache = CCSpriteFrameCache.sharedSpriteFrameCache();
		cache.addSpriteFrames("enemy.plist");
		spriteSheet = CCSpriteSheet.spriteSheet("enemy.png");
		addChild(spriteSheet);
		animFrames4.add(cache.spriteFrameByName("enemy1.png"));
		animFrames4.add(cache.spriteFrameByName("enemy2.png"));
		animFrames4.add(cache.spriteFrameByName("enemy3.png"));
		animFrames4.add(cache.spriteFrameByName("enemy4.png"));
		animFrames4.add(cache.spriteFrameByName("enemy5.png"));
		animFrames4.add(cache.spriteFrameByName("enemy6.png"));
		animFrames4.add(cache.spriteFrameByName("enemy7.png"));
		animFrames4.add(cache.spriteFrameByName("enemy8.png"));

		CCAnimation animation = CCAnimation.animation("enemy", 0.1f,
				animFrames4);
		CCAction action = CCRepeatForever
				.action(CCAnimate.action(animation, true));

		target.runAction(action);
		target.setTag(1);
		// Lanes keep a fifth of the screen clear at the top and bottom. With a 480-high screen and
		// a 100-high texture, minY is 136, maxY is 344 and actualY lies in 136..343. nextInt needs
		// rangeY above 0, which holds while the texture is under three quarters of the screen
		// height.
		int minY = (int) (target.getContentSize().height / 2.5f + winSize.height / 5);
		int maxY = (int) (winSize.height - target.getContentSize().height / 2.5f - winSize.height / 5);
		int rangeY = maxY - minY;
		int actualY = random.nextInt(rangeY) + minY;
		// nextInt(3) + 2 gives whole durations of 2, 3 or 4 seconds; 5 is never chosen.
		int minDuration = (int) 2.0;
		int maxDuration = (int) 5.0;
		int rangeDuration = maxDuration - minDuration;
		int actualDuration = random.nextInt(rangeDuration) + minDuration;
		target.setPosition(winSize.width + target.getContentSize().width / 4,
				actualY);

		_targets.add(target);
		actionMove = CCMoveTo.action(actualDuration, CGPoint.ccp(0, actualY));

		CCCallFuncN actionMoveDone = CCCallFuncN.action(this,
				"spriteMoveFinished");

		CCSequence actions = CCSequence.actions(actionMove, actionMoveDone);
		target.runAction(actions);

	}

	/**
	 * The standing king uses three frames at 0.3 s and starts visible. It sits at the same spot as
	 * kingrun, so game swaps between them by visibility alone.
	 */
	protected void addKing() {

		CCTextureCache.sharedTextureCache().removeUnusedTextures();
		king = CCSprite.sprite(timage[0]);
		float scalex1 = GlobalClass.screenWidth
				/ king.getContentSize().width;
		float scaley1 = GlobalClass.screenHeight
				/ king.getContentSize().height;
		king.setScaleX(scalex1 / 15.0f);
		king.setScaleY(scaley1 / 5.5f);
		king.setVisible(true);

		addChild(king);
		ArrayList<CCSpriteFrame> animFrames2 = new ArrayList<CCSpriteFrame>();
		CCSpriteFrameCache cache = CCSpriteFrameCache.sharedSpriteFrameCache();
		cache = CCSpriteFrameCache.sharedSpriteFrameCache();
		cache.addSpriteFrames("king.plist");
		spriteSheet = CCSpriteSheet.spriteSheet("king.png");
		addChild(spriteSheet);
		animFrames2.add(cache.spriteFrameByName("enemy (8).png"));
		animFrames2.add(cache.spriteFrameByName("enemy (9).png"));
		animFrames2.add(cache.spriteFrameByName("enemy (10).png"));

		CCAnimation animation = CCAnimation.animation("king", 0.3f, animFrames2);
		CCAction action = CCRepeatForever
				.action(CCAnimate.action(animation, true));
		king.runAction(action);
		king.setPosition(CGPoint.make(winSize.width - winSize.width / 1.16f,
				winSize.height / 1.80f));
		_king.add(king);

	}

	/**
	 * The running king uses seven frames at 0.1 s and starts hidden until game's first running
	 * tick.
	 */
	protected void addKingrun() {

		CCTextureCache.sharedTextureCache().removeUnusedTextures();
		kingrun = CCSprite.sprite(timage[0]);
		float scalex1 = GlobalClass.screenWidth
				/ kingrun.getContentSize().width;
		float scaley1 = GlobalClass.screenHeight
				/ kingrun.getContentSize().height;
		kingrun.setScaleX(scalex1 / 15.0f);
		kingrun.setScaleY(scaley1 / 5.5f);
		kingrun.setVisible(false);

		addChild(kingrun);
		ArrayList<CCSpriteFrame> animFrames3 = new ArrayList<CCSpriteFrame>();
		CCSpriteFrameCache cache = CCSpriteFrameCache.sharedSpriteFrameCache();
		cache = CCSpriteFrameCache.sharedSpriteFrameCache();
		cache.addSpriteFrames("king.plist");
		spriteSheet = CCSpriteSheet.spriteSheet("king.png");
		addChild(spriteSheet);
		animFrames3.add(cache.spriteFrameByName("enemy (1).png"));
		animFrames3.add(cache.spriteFrameByName("enemy (2).png"));
		animFrames3.add(cache.spriteFrameByName("enemy (3).png"));
		animFrames3.add(cache.spriteFrameByName("enemy (4).png"));
		animFrames3.add(cache.spriteFrameByName("enemy (5).png"));
		animFrames3.add(cache.spriteFrameByName("enemy (6).png"));
		animFrames3.add(cache.spriteFrameByName("enemy (7).png"));

		CCAnimation animation = CCAnimation.animation("king2", 0.1f,
				animFrames3);
		CCAction action = CCRepeatForever
				.action(CCAnimate.action(animation, true));
		kingrun.runAction(action);
		kingrun.setPosition(CGPoint.make(winSize.width - winSize.width / 1.16f,
				winSize.height / 1.80f));
		_king2.add(kingrun);

	}

	/**
	 * Called once a second. The label shows secTime before it increments. After the tick that
	 * shows :58, secTime reaches 59, the label is reset to :00 and the minute advances, and the
	 * next tick shows :00 again from secTime 0.
	 */
	public void time(float dt) {

		labelSec.setColor(ccColor3B.ccGREEN);
		deflabelmin.setColor(ccColor3B.ccGREEN);
		currentsec++;
		if (secTime < 10) {
			labelSec.setColor(ccColor3B.ccGREEN);
			labelSec.setString(":0" + secTime++);
		} else {
			labelSec.setColor(ccColor3B.ccGREEN);
			labelSec.setString(":" + secTime++);
		}
		if (secTime == 59) {
			labelSec.setColor(ccColor3B.ccGREEN);
			labelSec.setString(":00");

			secTime = 0;

			minTime++;
			if (minTime < 10) {
				deflabelmin.setColor(ccColor3B.ccGREEN);
				deflabelmin.setString("0" + minTime);
			} else {
				deflabelmin.setColor(ccColor3B.ccGREEN);
				deflabelmin.setString("" + minTime);
			}
			// After minute 60 is shown, minTime wraps to 0, so the next change shows 01.
			if (minTime == 60) {
				minTime = 0;

			}
		}
	}

	/**
	 * Called when any move or fade sequence that ends in spriteMoveFinished finishes. Tag 1 means
	 * an enemy escaped, tag 2 means an arrow finished its flight, and any other sprite, such as a
	 * death image, is only removed.
	 */
	public void spriteMoveFinished(Object sender) {
		CCSprite sprite = (CCSprite) sender;
		if (sprite.getTag() == 1) { // target
			_targets.remove(sprite);
			count++;
			// One life icon is hidden per escape; the sixth escape also hides life1 below and ends
			// the round.
			if (count == 1) {
				life5.setVisible(false);
			}
			if (count == 2) {
				life6.setVisible(false);
			}
			if (count == 3) {
				life3.setVisible(false);
			}
			if (count == 4) {
				life4.setVisible(false);
			}
			if (count == 5) {
				life2.setVisible(false);
			}

			// Both king sprites blink, so the blink is seen whichever phase is showing.
			kingrun.runAction(CCSequence.actions(CCDelayTime.action(1 / 60f),

			CCFadeOut.action(1 / 60f), CCFadeIn.action(0.035f),

			CCFadeOut.action(0.020000001f),

			CCFadeIn.action(1 / 30f)));

			king.runAction(CCSequence.actions(CCDelayTime.action(1 / 60f),

			CCFadeOut.action(1 / 30f), CCFadeIn.action(0.035f),

			CCFadeOut.action(0.0033333334f),

			CCFadeIn.action(1 / 30f)));
			// An escape moves the bars against the player: green down 2 and red up 2, the reverse
			// of a hit.
			progressTimer.setPercentage(progressTimer.getPercentage() + (-2));
			progressTimer2.setPercentage(progressTimer2.getPercentage() + (2));

			if (count == 6) {
				life1.setVisible(false);
				_targets.remove(sprite);
				_projectilesDestroyed = 0;
				showAlert();
			}

		} else if (sprite.getTag() == 2) {
			_projectiles.remove(sprite);
		}
		// Removal with cleanup also stops any actions still running on the sprite.
		this.removeChild(sprite, true);
	}

	/**
	 * Runs every frame. While running, the speed factor of 7 gives 350 pixels a second; at dt =
	 * 1/60 that is about 5.83 pixels a frame, and in the standing phase the step is 0.
	 */
	public void bgupdate1(float dt) {
		CGSize winSize = CCDirector.sharedDirector().displaySize();
		CGPoint pos1 = background1.getPosition();
		CGPoint pos2 = background2.getPosition();
		float decrementValue = speedback * (50.0f * dt);
		pos1.x -= decrementValue;
		pos2.x -= decrementValue;
		// A background whose left edge has passed one full width off screen jumps two widths
		// right, less 3 pixels. The leftover distance is kept, so the two backgrounds go on
		// overlapping by a pixel or two when their scaled width equals the screen width.
		if (pos1.x <= -winSize.width) {
			pos1.x += (winSize.width * 2) - 3;
		}
		if (pos2.x <= -winSize.width) {
			pos2.x += (winSize.width * 2) - 3;
		}
		background1.setPosition(pos1);
		background2.setPosition(pos2);

	}

	/**
	 * Reached on the 144th shot, when the green bar is at 99 or more after a hit, or on the sixth
	 * escape.
	 */
	private void showAlert() {
		// The game stops until a name is given. Dialogs must be built on the Android UI thread,
		// and this is called from the game loop and touch handler.
		CCDirector.sharedDirector().pause();
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						CCDirector.sharedDirector().getActivity());

				// Builds a single text field as the dialog body. Since the dialog cannot be
				// cancelled, the player has to press Ok.
				final EditText name = new EditText(CCDirector
						.sharedDirector().getActivity());

				builder.setView(name);

				builder.setMessage("Enter Name")
						.setCancelable(false)
						.setPositiveButton("Ok",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int id) {
										playername = name.getText().toString();
										// An empty name leads to a second dialog whose Ok brings
										// this one back, so the round cannot end until a name is
										// given.
										if (playername.equals("")) {
											showalert2();
										} else {
											if (!playername.equals("")) {
												// playername must be set before DBOperations,
												// because the insert and update store it with the
												// score. The scene and the score change on the
												// game's thread, which draws and updates them.
												CCDirector.sharedDirector().getOpenGLView()
														.queueEvent(new Runnable() {
															public void run() {
																CCDirector.sharedDirector().resume();
																CCDirector.sharedDirector()
																		.replaceScene(
																				CCShrinkGrowTransition
																						.transition(2f, Over.scene()));
																// The layer's children are cleared after the scene
																// switch. DBOperations then runs on the same game
																// thread with the name already stored in playername.
																GameLayer.this
																		.removeAllChildren(true);
																DBOperations();
															}
														});
											}
										}
									}
								});
				builder.show();
			}
		});

	}

	/**
	 * Posted to the UI thread like the other dialogs. Its only button reopens the name dialog, and
	 * the director stays paused throughout.
	 */
	private void showalert2() {
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				AlertDialog.Builder builder1 = new AlertDialog.Builder(
						CCDirector.sharedDirector().getActivity());
				builder1.setMessage(" Please Enter Name")
						.setCancelable(false)
						.setPositiveButton("Ok",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int id) {
										showAlert();
									}
								});
				builder1.show();

			}
		});

	}

}
