/*
 * Runs one cocos2d level: a two-tile background scrolls, the king alternates between running and
 * standing, enemies spawn on the right and walk left, and touches fire arrows toward the touch
 * point. The constructor builds every sprite, label and bar, then schedules bgupdate1 and update
 * on each frame, game every 0.3 s, gameLogic every 0.8 s and time every second. update,
 * spriteMoveFinished and ccTouchesEnded share the static counters score4th, i and kk, and
 * showAlert ends the game when one of them reaches its limit. After a name is entered the scene is
 * replaced by Over4 and DBOperations keeps a top-five score table.
 */
package com.tech.game.king;

import static org.cocos2d.types.CGPoint.ccp;
import static org.cocos2d.types.CGPoint.make;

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
 * The scheduled methods and the CCCallFuncN callback are given to cocos2d as name strings, so
 * renaming game, gameLogic, update, time, bgupdate1 or spriteMoveFinished stops them from running
 * without any compile error.
 */
public class ForthLayer extends CCColorLayer {
	protected CCLabel _label = null;

	/**
	 * Its single image is the first image of every animated sprite here; each sprite's frame
	 * animation then replaces what is drawn.
	 */
	String[] timage = { "mone.png" };
	CCSprite target = null;
	CCSprite soldier = null;
	CCSprite enemyend = null;
	CCSprite king = null;
	CCSprite kingrun = null;
	CCSprite soldier2;
	/**
	 * sl1 and sl2 are the standing soldiers shown in place of soldier and soldier2 while the king
	 * stands.
	 */
	CCSprite sl1, sl2,sl3,sl4,sl5,sl6;
	CCMoveTo actionMove = null;
	/**
	 * Number of enemies that reached the left edge; spriteMoveFinished hides one life icon at 1, 2
	 * and 3 and ends the game at 3.
	 */
	int count = 0;
	/**
	 * Scroll speed factor, set by game to 7 while running and 0 while standing, and multiplied
	 * into the shift in bgupdate1.
	 */
	float speedback = 0f;
	/**
	 * secTime holds the next second to display and minTime the minutes; time() advances both.
	 */
	int secTime = 0;
	int minTime = 0;
	String time = null;
	/**
	 * Row count of the most recent top-five query (0 to 5), written by both table readers;
	 * DBOperations uses it to pick insert or replace.
	 */
	int csrcont;
	int currentsec;
	/**
	 * bgcounter counts game ticks and bgcount is that count modulo 10, which selects the running
	 * or standing phase.
	 */
	int bgcounter = 0, bgcount;
	/**
	 * Screen size captured when the layer is built; addsoldier, addTarget, addKing and addKingrun
	 * position sprites from it.
	 */
	CGSize winSize=CCDirector.sharedDirector().displaySize();
	 
	CCLabel labelhr;
	CCLabel lbscore;
	CCSpriteSheet spriteSheet, spriteSheet1;
	/**
	 * Enemies still alive: addTarget adds, update removes those hit by arrows, spriteMoveFinished
	 * removes those that reach the left edge.
	 */
	protected ArrayList<CCSprite> _targets = new ArrayList<CCSprite>();
	protected ArrayList<CCSprite> _enemyend = new ArrayList<CCSprite>();
	protected ArrayList<CCSprite> _king = new ArrayList<CCSprite>();
	protected ArrayList<CCSprite> _soldier = new ArrayList<CCSprite>();
	protected ArrayList<CCSprite> _soldier2;
	protected ArrayList<CCSprite> _sl1;
	protected ArrayList<CCSprite> _sl2;
	protected ArrayList<CCSprite> _soldier3;
	protected ArrayList<CCSprite> _soldier4;
	protected ArrayList<CCSprite> _soldier5;
	protected ArrayList<CCSprite> _soldier6;
	
	
	protected ArrayList<CCSprite> _king2 = new ArrayList<CCSprite>();
	/**
	 * Arrows in flight: added on touch, removed on a hit in update or when they leave the screen
	 * in spriteMoveFinished.
	 */
	protected ArrayList<CCSprite> _projectiles = new ArrayList<CCSprite>();
	protected int _projectilesDestroyed = 0;

	CCSprite background1;
	float scalex, scaley;
	CCSprite background2;
	/**
	 * Static, so the values outlive a layer; the constructor zeroes them. i counts arrows fired
	 * and kk counts kills minus escaped enemies.
	 */
	static int score4th = 0, i = 0, kk = 0;
	String playername;
	CCLabel deflabelmin, labelSec;
	CCLabel score, Distance;
	/**
	 * Snapshot of the stored top scores; updateTable reads its minimum to pick which row to
	 * overwrite.
	 */
	Integer[] scroarray;
	Context context;
	/**
	 * progressTimer (blue) rises 1.5 per kill, progressTimer2 (red) falls by the same, and escapes
	 * move both 1.4 the other way; progressTimer3 is the arrow circle, which loses 0.9 per shot.
	 */
	CCProgressTimer progressTimer, progressTimer2, progressTimer3;
	CCSprite projectile, weapon, redCircle, play, pause,
			blostimg;
	CCSprite life2, life4, life6;

	// It creates the scene which contains the game layer

	public static CCScene scene() {
		// Wraps a new white-backed ForthLayer in its own scene so a director can run or transition
		// to this level.
		CCScene scene = CCScene.node();
		CCColorLayer layer = new ForthLayer(
				ccColor4B.ccc4(255, 255, 255, 255));
		scene.addChild(layer);
		return scene;
	}

	/**
	 * game() uses king, kingrun, soldier, soldier2, sl1 and sl2, and the Distance label, with no
	 * null checks, so those must stay created in this constructor.
	 */
	protected ForthLayer(ccColor4B color) {
		super(color);
		// These fields are static, so a new game would start from the last game's kills and shots
		// without this reset.
		score4th = 0;
		i = 0;
		kk = 0;
		CGSize winSize = CCDirector.sharedDirector().displaySize();
		
		// GlobalClass.distance1 is shared program state; game() adds to it each tick and the
		// Distance label shows it.
		GlobalClass.distance1 = 0;
		
// * *****************0 starts background creation**********************************************//		
		background1 = CCSprite.sprite("one.png");
		// With the anchor at the left edge and half height, x is the tile's left edge, which
		// bgupdate1 compares with -winSize.width.
		background1.setAnchorPoint(0f, .5f);
		background1.setPosition(make(0f, winSize.height / 2f));
		// These ratios stretch the image to the full screen and are reused to scale fonts, bars,
		// icons and arrows across this layer.
		scalex = (float) GlobalClass.screenWidth
				/ background1.getContentSize().width;
		scaley = (float) GlobalClass.screenHeight
				/ background1.getContentSize().height;
		background1.setScaleX(scalex);
		background1.setScaleY(scaley);
		addChild(background1);
		background2 = CCSprite.sprite("two.png");
		background2.setAnchorPoint(0f, .5f);
		// The second tile starts one pixel left of the right screen edge so the two stretched
		// tiles sit side by side.
		background2.setPosition(make(winSize.width - 1f, winSize.height / 2f));
		background2.setScaleX(scalex);
		background2.setScaleY(scaley);
		addChild(background2);
		schedule("bgupdate1");
// *****************1 ends background creation**************************************************//
		schedule("game", .3f);
		schedule("gameLogic", .8f);
		schedule("update");
		
		
// *****************2 strats on screen timer***************************************************//
		labelSec = CCLabel.makeLabel(" :" + (secTime++), "DroidSans",
				30 * scalex);
		labelSec.setColor(ccColor3B.ccBLUE);
		labelSec.setPosition(winSize.width / 1.08f, winSize.height / 1.07f);
		addChild(labelSec,11);
		deflabelmin = CCLabel.makeLabel("00", "DroidSans", 30 * scalex);
		deflabelmin.setColor(ccColor3B.ccBLUE);
		deflabelmin.setPosition(winSize.width / 1.18f, winSize.height / 1.07f);
		deflabelmin.setVisible(true);
		addChild(deflabelmin,12);
		//********* 3 starts score and distance text*****//
		score = CCLabel.makeLabel("Score", "DroidSans", 30 * scalex);
		score.setColor(ccColor3B.ccBLUE);
		score.setPosition(winSize.width / 2.1f, winSize.height / 1.07f);
		score.setVisible(true);
		addChild(score);
		// This value label is the one update() rewrites after each kill.
		score = CCLabel.makeLabel(":" + score4th, "DroidSans", 30 * scalex);
		score.setColor(ccColor3B.ccBLUE);
		score.setPosition(ccp(winSize.width / 1.65f, winSize.height / 1.07f));
		score.setVisible(true);
		addChild(score, 13);
		Distance = CCLabel.makeLabel("Distance: " + GlobalClass.distance1,
				"DroidSans", 30 * scalex);
		Distance.setColor(ccColor3B.ccBLUE);
		Distance.setPosition(winSize.width
				- winSize.width / 1.19f, winSize.height / 1.07f);
		Distance.setVisible(true);
		addChild(Distance, 14);
		//*****3 ends score and distance text****//

		// *****************6 starts progress bars-red and blue*****************//
		CCSprite progress = CCSprite.sprite("progressbar.png");
		progress.setPosition(winSize.width - winSize.width / 1.29f,
				winSize.height - winSize.height / 1.1f);
		progress.setScaleX(scalex / 1.1f);
		progress.setScaleY(scaley / 1.3f);
		addChild(progress);
		progressTimer = CCProgressTimer.progress("barpoints.png");
		progressTimer.setScaleX(scalex / 1.045f);
		progressTimer.setScaleY(scaley / 1.13f);
		progressTimer.setPosition(winSize.width
				- winSize.width / 1.33f, winSize.height-  winSize.height/ 1.157f);
		progressTimer.setType(2);
		// Blue starts empty and red full, and every change moves both by the same amount, so their
		// percentages keep adding up to 100 until one hits a bound.
		progressTimer.setPercentage(0);
		addChild(progressTimer, 9);
		progressTimer2 = CCProgressTimer.progress("barpointsred.png");
		progressTimer2.setScaleX(scalex / 1.045f);
		progressTimer2.setScaleY(scaley / 1.13f);
		progressTimer2.setPosition(winSize.width
				- winSize.width / 1.33f, winSize.height
				- winSize.height / 1.045f);
		progressTimer2.setType(2);
		progressTimer2.setPercentage(100);
		addChild(progressTimer2, 10);
		progressTimer3 = CCProgressTimer.progress("circle.png");
		progressTimer3.setScaleX(scalex / 1.3f);
		progressTimer3.setScaleY(scaley / 1.3f);
		progressTimer3.setPosition(winSize.width
				- winSize.width / 2.1f, winSize.height - winSize.height / 1.1f);
		progressTimer3.setType(0);
		// Starts full; after 84 shots it is at 100 - 84 * 0.9 = 24.4, at or below the 25 where
		// update begins flashing redCircle.
		progressTimer3.setPercentage(100);
		addChild(progressTimer3, 10);
		weapon = CCSprite.sprite("shield.png");
		weapon.setPosition(winSize.width - winSize.width
				/ 2.1f, winSize.height - winSize.height / 1.1f);
		weapon.setScaleX(scalex / 1.3f);
		weapon.setScaleY(scaley / 1.3f);
		addChild(weapon);
		redCircle = CCSprite.sprite("redcircle.png");
		redCircle.setPosition(winSize.width - winSize.width
				/ 2.1f, winSize.height - winSize.height / 1.1f);
		redCircle.setScaleX(scalex / 1.3f);
		redCircle.setScaleY(scaley / 1.3f);
		addChild(redCircle);
		redCircle.setVisible(false);
		
		// rr1 is 60 to 79, so one enemy is added at start for values 60 to 75, 16 of the 20
		// outcomes.
		Random randr = new Random();
		int rr1 = 60 + randr.nextInt(20);
		if (rr1 <= 75) {
			addTarget();
		}
		// *****************6 ends progress bars-red and blue*****************//
		
		// *****************9 starts pause*****************//
		pause = CCSprite.sprite("pause.png");
		pause.setPosition(ccp(winSize.width / 1.1f, winSize.height
				- winSize.height / 1.07f));
		pause.setScaleX(scalex / 2.0f);
		pause.setScaleY(scaley / 2.0f);
		addChild(pause);
		
		// *****************9 ends pause*****************//
		
		// *****************10 starts health images**********// 
		life2 = CCSprite.sprite("kingface.png");
		life2.setPosition(ccp(winSize.width / 1.60f, winSize.height
				- winSize.height / 1.1f));
		life2.setScaleX(scalex / 2.0f);
		life2.setScaleY(scaley / 2.1f);
		life2.setVisible(true);
		addChild(life2);
		life4 = CCSprite.sprite("kingface.png");
		life4.setPosition(ccp(winSize.width / 1.45f, winSize.height
				- winSize.height / 1.1f));
		life4.setScaleX(scalex / 1.8f);
		life4.setScaleY(scaley / 2.0f);
		life4.setVisible(true);
		addChild(life4);
		life6 = CCSprite.sprite("kingface.png");
		life6.setPosition(ccp(winSize.width /1.3f,
				winSize.height - winSize.height / 1.1f));
		life6.setScaleX(scalex / 1.8f);
		life6.setScaleY(scaley / 2.0f);
		life6.setVisible(true);
		addChild(life6);
		
		// *****************10 ends health images**********// 
		
		schedule("time", 1.0f);
		// addKing runs before addKingrun, and the king is visible while kingrun starts hidden, so
		// the level opens on the standing image.
		addKing();
		addKingrun();
		addsoldier();
		setIsTouchEnabled(true);
	}

	// This code executes the DB functions

	private void DBOperations() {

		// Creates the table, then reads the top five scores, which sets csrcont and refills
		// GlobalClass.SCORE before the branch below reads them.
		createAndInitializeTables();

		getDataFromTable();

		// Fewer than five rows means the table still has room, so the score is inserted whatever
		// its value.
		if ((csrcont == 0)||csrcont <5) {
			/*
			 * Insert player name and his score into Table
			 */
			insertData(score4th);
			

		} else if (csrcont == 5) {
			// With five rows the lowest is replaced only when strictly beaten: for 900, 800, 700,
			// 600, 500, a score of 500 changes nothing and 600 replaces the 500 row.
			scroarray = GlobalClass.SCORE.toArray(new Integer[GlobalClass.SCORE
					.size()]);
			if (getMinValue(scroarray) < score4th) {
				updateTable(score4th);
				

			}
		}

		// Rereading refreshes GlobalClass.SCORE and GlobalClass.NAME after the write; score4th
		// becomes the last, lowest score read (0 if no rows) and playername its name.
		score4th = getDataFromTable();
		playername = getNameFromTable();
		
		

	}

	/**
	 * Linear scan that starts from numbers[0], so the array must be non-empty; DBOperations calls
	 * it only with five rows. For {900, 500, 700} it returns 500.
	 */
	private int getMinValue(Integer[] numbers) {
		int minValue = numbers[0];
		for (int ctr = 1; ctr < numbers.length; ctr++) {
			if (numbers[ctr] < minValue)
			{
				minValue = numbers[ctr];
			}
		}
		return minValue;
	}

	private void createAndInitializeTables() {
		try {
			// Hands MyTable's create statement to dbOperation and opens and closes it; any
			// exception is printed and swallowed so DBOperations continues to the reads.
			MyTable tableObj = new MyTable();
			String[] query1 = new String[1];
			// Query to create table
			query1[0] = tableObj.getDatabaseCreateQuery();
			dbOperation dboperation1 = new dbOperation(CCDirector
					.sharedDirector().getActivity(), query1);
			dboperation1.open();
			dboperation1.close();
		} catch (Exception e) {
			System.out.println("Error creating table " + e.getMessage());
		}
		System.out.println("Table successfully created!!");
	}

	public String getNameFromTable() {
		// create instance of database connection
		dbOperation dbobject = new dbOperation(CCDirector.sharedDirector()
				.getActivity());
		// Returns the name from the last row read, the lowest of up to five scores, or null when
		// the table is empty.
		String retName = null;
		dbobject.open();// open Connection
		MyTable tableobj = new MyTable();
		String desscore = ""+tableobj.getScore()+" = desscore ";
		String descfield3[] = { tableobj.getName() + "" };
		
		// fetch the names of the five highest scores
		Cursor rowFetched = dbobject.getTableRow(tableobj.getTableName(),
				descfield3, null,tableobj.getScore()+" DESC ","5");

		csrcont = rowFetched.getCount();
		// Cleared before filling, so GlobalClass.NAME holds only this query's names, in score
		// order.
		GlobalClass.NAME.clear();
		if (rowFetched.getCount() > 0) {
			// A cursor starts before its first row; moveToFirst positions it for the do-while,
			// which the count check keeps from running on an empty result.
			rowFetched.moveToFirst();
			do {
				// fetch FIELD_NAME value from the table.
				retName = rowFetched.getString(0).toString();
				GlobalClass.NAME.add(retName);
			} while (rowFetched.moveToNext());
		}
		rowFetched.close();
		rowFetched.deactivate();

		dbobject.close();

		return retName;
	}

	private int getDataFromTable() {
		// Stays 0 when the query returns no rows; otherwise it ends holding the last, lowest of
		// the returned scores.
		int desssc = 0;
		// create instance of database connection
		dbOperation dbobject = new dbOperation(CCDirector.sharedDirector()
				.getActivity());
		dbobject.open();// open Connection
		MyTable tableobj = new MyTable();
		String fieldvalue = "" + tableobj.getID() + " = " + 1 + " ";

		String descfield2 = tableobj.getScore() + " DESC ";
		String descfield3[] = { tableobj.getScore() + "" };

		// fetch the five highest scores
		Cursor rowFetched = dbobject.getTableRow(tableobj.getTableName(),
				descfield3, null,descfield2,"5");

		csrcont = rowFetched.getCount();
		// Cleared first, so the list holds only this query's scores; DBOperations copies it into
		// scroarray right after.
		GlobalClass.SCORE.clear();
		if (rowFetched.getCount() > 0) {
			rowFetched.moveToFirst();
			do {
				// fetch score value from the table.
				desssc = rowFetched.getInt(0);
				GlobalClass.SCORE.add(desssc);
			} while (rowFetched.moveToNext());
		}
		rowFetched.close();
		rowFetched.deactivate();

		dbobject.close();

		return desssc;

	}

	private void insertData(int scr) {

		MyTable tableobj = new MyTable();

		dbOperation dbobject = new dbOperation(CCDirector.sharedDirector()
				.getActivity());
		dbobject.open();// open Connection

		ContentValues initialValue = new ContentValues();
		// GlobalClass.displayscore is set to the score being stored so that it is available
		// outside this layer.
		GlobalClass.displayscore = scr;
		// Zero-pads the score to four digits before storing it, e.g. 0 becomes "0000" and 400
		// becomes "0400".
		if (scr < 10) {
			initialValue.put(tableobj.getScore(), "000" + scr);
		} else if (scr < 100) {
			initialValue.put(tableobj.getScore(), "00" + scr);
		} else if (scr < 1000) {
			initialValue.put(tableobj.getScore(), "0" + scr);
		} else {
			initialValue.put(tableobj.getScore(), "" + scr);
		}
		// playername comes from the name dialog in showAlert and is read before DBOperations runs.
		initialValue.put(tableobj.getName(), "" + playername);

		dbobject.insertTableData(tableobj.getTableName(),
				initialValue);
		dbobject.lastInsertedID(tableobj.getTableName());
		dbobject.close();
	}

	private void updateTable(int scr) {

		MyTable tableobj = new MyTable();
		dbOperation dbobject = new dbOperation(CCDirector.sharedDirector()
				.getActivity());
		dbobject.open();// open Connection
		// Records the score being written, as insertData does.
		GlobalClass.displayscore = scr;
		// Where clause for referring to one record with the lowest score, so of tied lowest scores
		// only one is replaced
		String whereClause1 = tableobj.getID() + " = (SELECT " + tableobj.getID() + " FROM "
				+ tableobj.getTableName() + " WHERE " + tableobj.getScore() + " = ? LIMIT 1)";
		ContentValues initialValue = new ContentValues();
		initialValue.put(tableobj.getScore(), "" + scr);
		initialValue.put(tableobj.getName(), "" + playername);
		// The lowest value in scroarray is bound to the ? in the where clause, so scroarray must
		// be filled by DBOperations before this call.
		dbobject.updateTable(tableobj.getTableName(),
				initialValue, whereClause1, "" + getMinValue(scroarray));

		dbobject.close();
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		
		// Android gives y from the top; convertToGL flips it so location matches sprite
		// coordinates, which have y going up.
		CGPoint location = CCDirector
		.sharedDirector()
		.convertToGL(
				CGPoint.ccp(event.getX(), event
						.getY()));
		Context context = CCDirector.sharedDirector().getActivity();
		SoundEngine sae = SoundEngine.sharedEngine();
		sae.playEffect(context, R.raw.arrowmove);
		CGSize winSize = CCDirector.sharedDirector().displaySize();		
		projectile = CCSprite.sprite("arrow2.png");
		projectile.setScaleX(scalex/3.0f);
		projectile.setScaleY(scaley/1.6f);
		// Every arrow starts at (0.2 * width, height / 1.7), near the king.
		projectile.setPosition(winSize.width - winSize.width
				/1.25f, winSize.height / 1.7f);

		// Determine where we wish to shoot the projectile to
		int offX = (int) (location.x - projectile.getPosition().x);
		int offY = (int) (location.y - projectile.getPosition().y);

		// Touches at or left of the start are ignored, which also keeps offX out of the division
		// below.
		if (offX > 0) {
			addChild(projectile);
			projectile.setTag(2);
			_projectiles.add(projectile);

			// The path runs past the right edge. On an 800x480 screen the start is (160, 282); a
			// touch at (560, 382) gives offX 400, offY 100, ratio 0.25, and with a 40-pixel arrow
			// realX 820 and realY 820 * 0.25 + 282 = 487.
			int realX = (int) (winSize.width + (projectile.getContentSize().width / 2));
			float ratio = (float) offY / (float) offX;
			int realY = (int) ((realX * ratio) + projectile.getPosition().y);
			CGPoint realDest = ccp(realX, realY);
			int offRealX = (int) (realX - projectile.getPosition().x);
			int offRealY = (int) (realY - projectile.getPosition().y);
			// Continuing the example, offRealX 660 and offRealY 205 give a length of about 691, so
			// at 400 pixels per second the flight lasts about 1.73 s.
			float length = (float) Math.sqrt((offRealX * offRealX)
					+ (offRealY * offRealY));
			float velocity = 400 / 1; // 400 pixels per second
			float realMoveDuration = length / velocity;

			// Move projectile to actual endpoint
			projectile.runAction(CCSequence.actions(CCMoveTo.action(
					realMoveDuration, realDest), CCCallFuncN.action(this,
					"spriteMoveFinished")));

			// Each arrow costs 0.9 of the circle; 112 shots remove 100.8, so the circle is empty
			// when i reaches 112 and the game ends.
			progressTimer3
					.setPercentage(progressTimer3.getPercentage() - (.90f));
			i++;
			if (i == 112) {
				showAlert();
				
			}

			// Pausing the director stops the scheduled methods and actions until the dialog's
			// Resume button calls resume.
			if (CGRect.containsPoint(pause.getBoundingBox(), location)) {
				SoundEngine.sharedEngine().pauseSound();
				CCDirector.sharedDirector().pause();
				pause.setVisible(false);
				pausealert();

			}

		}

		return true;
	}

	private void pausealert() {
		// Android dialogs have to be built on the UI thread, so this posts to the activity while
		// the game thread keeps returning from the touch.
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
			public void run() {

				AlertDialog.Builder alert = new AlertDialog.Builder(CCDirector
						.sharedDirector().getActivity());

				alert
						.setMessage("Game Paused")
						.setCancelable(false)

						.setPositiveButton("Resume",

								new DialogInterface.OnClickListener() {

									public void onClick(DialogInterface dialog,

									int id) {

										CCDirector.sharedDirector().resume();

										SoundEngine sae = SoundEngine
												.sharedEngine();
										sae.resumeSound();
										pause.setVisible(true);
									}

								});

				alert.show();

			}

		});

	}
	
	public void gameLogic(float dt) {
		// Adds one enemy every 0.8 s, in addition to the one the constructor may add.
		addTarget();
	}
	
	public void game(float dt) {
		// With bgcount from 0 to 9, ticks 0 to 3 run (1.2 s) and ticks 4 to 9 stand (1.8 s); the
		// first call gives bgcounter 1, so the level starts running.
		bgcounter++;
		bgcount = bgcounter % 10;
		if (bgcount <= 3) {
			// running phase: background scrolls and the king runs
			speedback = 7.0f;
			king.setVisible(false);
			kingrun.setVisible(true);
			soldier.setVisible(true);
			soldier2.setVisible(true);
			sl1.setVisible(false);
			sl2.setVisible(false);
			// Distance grows 2 per running tick and 1 per standing tick, so 14 per 10-tick cycle.
			GlobalClass.distance1 += 2;
			Distance.setString("Distance: " + GlobalClass.distance1);
			// Touch is off while running, so arrows can only be fired while the king stands.
			setIsTouchEnabled(false);
		} else {
			// standing phase: background stops and shooting is allowed
			speedback = 0;
			king.setVisible(true);
			kingrun.setVisible(false);
			soldier.setVisible(false);
			soldier2.setVisible(false);
			sl1.setVisible(true);
			sl2.setVisible(true);
			GlobalClass.distance1 += 1;
			Distance.setString("Distance: " + GlobalClass.distance1);
			// Touch input is accepted again for the standing ticks.
			setIsTouchEnabled(true);
		}
		
	}
	
	public void update(float dt) {
		// Hits are collected into lists and removed after the loops, because removing from
		// _targets or _projectiles while iterating them would throw a concurrent modification
		// error.
		ArrayList<CCSprite> projectilesToDelete = new ArrayList<CCSprite>();
		for (CCSprite projectile : _projectiles) {
			ArrayList<CCSprite> targetsToDelete = new ArrayList<CCSprite>();
			// One arrow can kill every enemy it overlaps in the same frame, and each counts as a
			// separate kill.
			for (CCSprite target : _targets) {

				if (CGRect
						.intersects(projectile.getBoundingBox(), target
								.getBoundingBox())) {
					Context context = CCDirector.sharedDirector().getActivity();
					SoundEngine sae = SoundEngine.sharedEngine();
					sae.playEffect(context, R.raw.dieee);
					CGPoint imgpostion = target.getPosition();
					blostimg = CCSprite.sprite("dead.png");
					blostimg.setPosition(imgpostion);
					addChild(blostimg);
					// The dead image shrinks to nothing and fades; its tag is neither 1 nor 2, so
					// spriteMoveFinished only removes it from the layer.
					blostimg.runAction(CCSequence.actions(CCDelayTime
							.action(1 / 60f), CCScaleTo.action(.10f, .0f),
							CCFadeOut.action(.02f), CCCallFuncN.action(this,
									"spriteMoveFinished")));
					targetsToDelete.add(target);

				}

			}
			for (CCSprite target : targetsToDelete) {
				_targets.remove(target);

				// Removing with cleanup stops the enemy's move sequence, so a killed enemy never
				// reaches spriteMoveFinished and is not counted as escaped.
				removeChild(target, true);
				// Each kill gives 100 points and moves the blue and red bars by 1.5.
				score4th = score4th + 100;

				score.setString(" " + score4th);

				progressTimer
						.setPercentage(progressTimer.getPercentage() + (1.5f));
				progressTimer2.setPercentage(progressTimer2.getPercentage()
						- (1.5f));
				kk++;
				// kk rises per kill and falls per escape, so the game ends after 65 net kills.
				if (kk == 65) {

					_projectilesDestroyed = 0;
					showAlert();
				}

			}

			// An arrow is spent only when it hit something; a miss keeps flying until
			// spriteMoveFinished removes it.
			if (targetsToDelete.size() > 0) {
				projectilesToDelete.add(projectile);
			}
		}

		for (CCSprite projectile : projectilesToDelete) {
			_projectiles.remove(projectile);

			removeChild(projectile, true);
		}

		// Runs on every frame while the circle is at or below 25, starting a new short flash
		// sequence on redCircle each time.
		if (progressTimer3.getPercentage() <= 25) {
			redCircle.setVisible(true);
			redCircle.runAction(CCSequence.actions(CCDelayTime.action(1 / 60f),
					CCFadeOut.action(1 / 60f), CCFadeIn.action(1 / 30f),
					CCFadeOut.action(1 / 20f), CCFadeIn.action(1 / 60f)));
		}

	}
	
	public void finish1(float dt) {
		
	}

	protected void addsoldier() {
		// Builds the two running soldiers and the two standing ones; each standing sprite has the
		// same position as a running one, so game() swaps them in place by visibility.
		Random randa = new Random();
		CCTextureCache.sharedTextureCache().removeUnusedTextures();
		soldier = CCSprite.sprite(timage[0]);
		// These locals hide the fields and come from this sprite's own image size, like the scale
		// ratios in the other add methods.
		float scalex = (float) GlobalClass.screenWidth
				/ soldier.getContentSize().width;
		float scaley = (float) GlobalClass.screenHeight
				/ soldier.getContentSize().height;
		soldier.setScaleX(scalex /16.0f);
		soldier.setScaleY(scaley /8.7f);
		addChild(soldier);
		ArrayList<CCSpriteFrame> animFrames4 = new ArrayList<CCSpriteFrame>();
		CCSpriteFrameCache cache = CCSpriteFrameCache.sharedSpriteFrameCache();
		// The frame list has to be loaded into the cache before the spriteFrameByName lookups
		// below can find the frames.
		cache.sharedSpriteFrameCache().addSpriteFrames("soldiernewimg.plist");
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
		// Eight frames at 0.10 s make a 0.8 s loop; soldier and soldier2 each run their own
		// CCAnimate of this animation.
		CCAnimation attackAnim = CCAnimation.animation("soldier", .10f,
				animFrames4);
		CCAction repeat1 = CCRepeatForever.action(CCAnimate.action(attackAnim,
				true));
		soldier.runAction(repeat1);
		soldier.setPosition(winSize.width - winSize.width
				/ 1.05f, winSize.height / 1.30f);
		_soldier.add(soldier);
		
		soldier2 = CCSprite.sprite(timage[0]);
		soldier2.setScaleX(scalex /16.0f);
		soldier2.setScaleY(scaley /8.7f);
		addChild(soldier2);
		
		CCAction repeat2 = CCRepeatForever.action(CCAnimate.action(attackAnim, true));
		soldier2.runAction(repeat2);
		soldier2.setPosition(winSize.width - winSize.width/1.05f,
				winSize.height /  3.0f);
		_soldier2 = new ArrayList<CCSprite>();
		_soldier2.add(soldier2);
		
		sl1 = CCSprite.sprite(timage[0]);
				sl1.setScaleX(scalex /16.0f);
				sl1.setScaleY(scaley /8.7f);
				addChild(sl1);
				
				// A one-frame animation, so sl1 and sl2 show the first soldier frame as a still
				// image.
				ArrayList<CCSpriteFrame> animFrames = new ArrayList<CCSpriteFrame>();
				animFrames.add(cache.spriteFrameByName("soldier (1).png"));
				CCAnimation attackAnimnew = CCAnimation.animation("soldiernew", .10f,
						animFrames);
				CCAction repeatnew = CCRepeatForever.action(CCAnimate.action(attackAnimnew, true));
				sl1.runAction(repeatnew);
				sl1.setPosition(winSize.width - winSize.width/1.05f,
						winSize.height /  1.3f);
				_sl1 = new ArrayList<CCSprite>();
				_sl1.add(sl1);
				sl2 = CCSprite.sprite(timage[0]);
				sl2.setScaleX(scalex /16.0f);
				sl2.setScaleY(scaley /8.7f);
				addChild(sl2);
				
				CCAction repeat9 = CCRepeatForever.action(CCAnimate.action(attackAnimnew, true));
				sl2.runAction(repeat9);
				sl2.setPosition(winSize.width - winSize.width/1.05f,
						winSize.height /  3.0f);
				_sl2 = new ArrayList<CCSprite>();
				_sl2.add(sl2);
	}

	protected void addTarget() {
		// Each enemy gets an eight-frame loop, a random height and a random crossing time, and is
		// tracked in _targets.
		Random random = new Random();
		CCTextureCache.sharedTextureCache().removeUnusedTextures();
		target = CCSprite.sprite(timage[0]);
		float scalex = (float) GlobalClass.screenWidth
				/ target.getContentSize().width;
		float scaley = (float) GlobalClass.screenHeight
				/ target.getContentSize().height;

		target.setScaleX(scalex /11.50f);
		target.setScaleY(scaley /5.5f);
		addChild(target);
		ArrayList<CCSpriteFrame> animFrames4 = new ArrayList<CCSpriteFrame>();
		CCSpriteFrameCache cache = CCSpriteFrameCache.sharedSpriteFrameCache();
		cache.sharedSpriteFrameCache().addSpriteFrames("enemy.plist");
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
		CCAnimation attackAnim = CCAnimation.animation("enemy", .10f,
				animFrames4);
		CCAction repeat = CCRepeatForever.action(CCAnimate.action(attackAnim,
				true));
		target.runAction(repeat);
		// Tag 1 marks an enemy for spriteMoveFinished
		target.setTag(1);

		// The band keeps a fifth of the screen height plus 40% of the sprite's height clear at top
		// and bottom: for a 480-high screen and a 100-high sprite, minY is 136, maxY 344 and
		// actualY 136 to 343. rangeY must be positive or nextInt throws.
		int minY = (int) ((target.getContentSize().height / 2.5f)
				+ (winSize.height / 5));
		int maxY = (int) (winSize.height - (target.getContentSize().height / 2.5f) - (winSize.height / 5));
		int rangeY = maxY - minY;
		int actualY = random.nextInt(rangeY) + minY;
		int minDuration = 1;
		int maxDuration = 5;
		int rangeDuration = maxDuration - minDuration;
		// nextInt(4) + 1 gives a crossing time of 1 to 4 seconds.
		int actualDuration = random.nextInt(rangeDuration) + minDuration;
		// Place the enemy just off the right edge and move it to the left
		// edge; add it to targets array for later reference
		target.setPosition(winSize.width + target.getContentSize().width / 4,
				actualY);
		_targets.add(target);

		// The move ends at x = 0, where spriteMoveFinished counts the enemy as having got through.
		actionMove = CCMoveTo.action(actualDuration,
				CGPoint.ccp(0, actualY));
		CCCallFuncN actionMoveDone = CCCallFuncN.action(this,
				"spriteMoveFinished");
		CCSequence actions = CCSequence.actions(actionMove, actionMoveDone);
		target.runAction(actions);
		
	}

	protected void addKing() {
		// Builds the standing king: three frames at 0.3 s, looping, visible at the start.
		CCTextureCache.sharedTextureCache().removeUnusedTextures();
		king = CCSprite.sprite(timage[0]);
		float scalex1 = (float) GlobalClass.screenWidth
				/ king.getContentSize().width;
		float scaley1 = (float) GlobalClass.screenHeight
				/ king.getContentSize().height;
		king.setScaleX(scalex1/15.0f);
		king.setScaleY(scaley1 /5.5f);
		king.setVisible(true);
		addChild(king);
		ArrayList<CCSpriteFrame> animFrames2 = new ArrayList<CCSpriteFrame>();
		CCSpriteFrameCache cache = CCSpriteFrameCache.sharedSpriteFrameCache();
		cache.sharedSpriteFrameCache().addSpriteFrames("king.plist");
		spriteSheet = CCSpriteSheet.spriteSheet("king.png");

		addChild(spriteSheet);

		animFrames2.add(cache.spriteFrameByName("enemy (8).png"));
		animFrames2.add(cache.spriteFrameByName("enemy (9).png"));
		animFrames2.add(cache.spriteFrameByName("enemy (10).png"));
		
		
		CCAnimation attackAnim2 = CCAnimation.animation("king", .3f,
				animFrames2);
		CCAction repeat2 = CCRepeatForever.action(CCAnimate.action(attackAnim2,
				true));
		king.runAction(repeat2);
		// kingrun gets the same position, so game() can swap the two by visibility alone.
		king.setPosition(make(winSize.width - winSize.width/1.160f, winSize.height / 1.8f));
		_king.add(king);
	}

	protected void addKingrun() {
		// Builds the running king: seven frames at 0.1 s, looping, hidden until game() enters a
		// running phase.
		CCTextureCache.sharedTextureCache().removeUnusedTextures();
		kingrun = CCSprite.sprite(timage[0]);
		float scalex1 = (float) GlobalClass.screenWidth
				/ kingrun.getContentSize().width;
		float scaley1 = (float) GlobalClass.screenHeight
				/ kingrun.getContentSize().height;
		kingrun.setScaleX(scalex1/15.0f);
		kingrun.setScaleY(scaley1 /5.5f);
		kingrun.setVisible(false);
		addChild(kingrun);
		ArrayList<CCSpriteFrame> animFrames3 = new ArrayList<CCSpriteFrame>();
		CCSpriteFrameCache cache = CCSpriteFrameCache.sharedSpriteFrameCache();
		cache.sharedSpriteFrameCache().addSpriteFrames("king.plist");
		spriteSheet = CCSpriteSheet.spriteSheet("king.png");

		addChild(spriteSheet);

		animFrames3.add(cache.spriteFrameByName("enemy (1).png"));
		animFrames3.add(cache.spriteFrameByName("enemy (2).png"));
		animFrames3.add(cache.spriteFrameByName("enemy (3).png"));
		animFrames3.add(cache.spriteFrameByName("enemy (4).png"));
		animFrames3.add(cache.spriteFrameByName("enemy (5).png"));
		animFrames3.add(cache.spriteFrameByName("enemy (6).png"));
		animFrames3.add(cache.spriteFrameByName("enemy (7).png"));

		
		CCAnimation attackAnim3 = CCAnimation.animation("king2", .1f,
				animFrames3);
		CCAction repeat3 = CCRepeatForever.action(CCAnimate.action(attackAnim3,
				true));
		kingrun.runAction(repeat3);
		kingrun.setPosition(make(winSize.width - winSize.width/1.160f, winSize.height / 1.8f));
		_king2.add(kingrun);

	}
	


    public void time(float dt) {
		
		// secTime is shown and then incremented: after ":58" is shown secTime becomes 59, and the
		// check below overwrites the label with ":00" and advances the minute in the same call.
		labelSec.setColor(ccColor3B.ccBLUE);
		deflabelmin.setColor(ccColor3B.ccBLUE);

		currentsec++;
		if (secTime < 10) {
			labelSec.setColor(ccColor3B.ccBLUE);
			labelSec.setString(":0" + (secTime++));

		} else {
			labelSec.setColor(ccColor3B.ccBLUE);
			labelSec.setString(":" + (secTime++));
		}
		if (secTime == 59) {
			labelSec.setColor(ccColor3B.ccBLUE);
			labelSec.setString(":" + "00");

			secTime = 0;
			minTime++;

			if (minTime < 10) {
				deflabelmin.setColor(ccColor3B.ccBLUE);
				deflabelmin.setString("" + "0" + minTime);

			} else {
				deflabelmin.setColor(ccColor3B.ccBLUE);
				deflabelmin.setString("" + minTime);
			}

			// The minute label is set before this wrap, so it reads 60 for one minute and then 01.
			if (minTime == 60)
				minTime = 0;
		}
	}

	public void spriteMoveFinished(Object sender) {
		// Called at the end of enemy moves (tag 1), arrow flights (tag 2) and the dead-image
		// animation (any other tag); every sprite is removed from the layer at the end.
		CCSprite sprite = (CCSprite) sender;
		if (sprite.getTag() == 1) {
			_targets.remove(sprite);
			
			count++;
			if (count == 1) {
				life6.setVisible(false);
			}
			if (count == 2) {
				life4.setVisible(false);
			}

			// The king and kingrun both flicker by fading out and in, so the hit shows whichever
			// one is visible.
			kingrun.runAction(CCSequence.actions(CCDelayTime.action(1 / 60f),CCFadeOut.action(1 / 60f), CCFadeIn.action(.035f), CCFadeOut.action(.02f), CCFadeIn.action(1 / 30f)));
			king.runAction(CCSequence.actions(CCDelayTime.action(1 / 60f),CCFadeOut.action(1 / 30f), CCFadeIn.action(.035f), CCFadeOut.action(1 / 300f), CCFadeIn.action(1 / 30f)));
			// An escape moves the bars by 1.4 against the 1.5 a kill gives, and kk falls by one,
			// so escapes delay the 65-kill end.
			progressTimer
					.setPercentage(progressTimer.getPercentage() - (1.40f));

			progressTimer2.setPercentage(progressTimer2.getPercentage()
					+ (1.40f));
			kk--;

			// The third escape hides the last life and ends the game.
			if (count == 3) {
				life2.setVisible(false);
				
				_targets.remove(sprite);
				_projectilesDestroyed = 0;
				
				showAlert();
			}

		} else if (sprite.getTag() == 2) {
			_projectiles.remove(sprite);

		}
		removeChild(sprite, true);

	}

	public void bgupdate1(float dt) {
		// Both tiles move left by speedback * 50 * dt; at 60 frames per second while running that
		// is 7 * 50 / 60, about 5.8 pixels per frame.
		CGSize winSize = CCDirector.sharedDirector().displaySize();
		CGPoint pos1 = background1.getPosition();
		CGPoint pos2 = background2.getPosition();
		float decrementValue = (speedback * (50.0f * dt));
		pos1.x = pos1.x - decrementValue;
		pos2.x = pos2.x - decrementValue;
		// Once a tile is a full screen width off the left, it jumps right by 2 * width - 3; on an
		// 800-wide screen -800 becomes 797, just behind the other tile.
		if (pos1.x <= (-winSize.width))
			pos1.x += ((winSize.width * 2.0f) - 3);
		if (pos2.x <= (-winSize.width))
			pos2.x += (winSize.width * 2.0f) - 3;

		background1.setPosition(pos1);
		background2.setPosition(pos2);

	}

	/**
	 * Asks for a name at game end, on the UI thread, and stops the game until one is given. An
	 * empty name opens showalert2, which comes back here, so the score is only saved with a
	 * non-empty name.
	 */
	private void showAlert() {
		// Pausing first stops enemies, the clock and scoring while the dialog is up; on a
		// non-empty name the game thread resumes, replaces the scene with Over4 in a 2 s
		// shrink-grow transition, clears this layer and saves the score.
		CCDirector.sharedDirector().pause();
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
			public void run() {

				AlertDialog.Builder alert1 = new AlertDialog.Builder(
						CCDirector.sharedDirector().getActivity());
				final EditText name = new EditText(CCDirector.sharedDirector().getActivity());
				alert1.setView(name);
				alert1
						.setMessage("Enter Name")
						.setCancelable(false)

						.setPositiveButton("Ok",

								new DialogInterface.OnClickListener() {

									public void onClick(DialogInterface dialog,

									int id) {

										playername = name.getText().toString();
                                        // With an empty name the director stays paused and
                                        // showalert2 asks again.
                                        if(playername.equals("")){
                                        	showalert2();
                                            
                                   }
										else if(!playername.equals("")){
										// On the game's thread, which draws and updates the scene
										// and the score.
										CCDirector.sharedDirector().getOpenGLView().queueEvent(new Runnable() {
											public void run() {
												CCDirector.sharedDirector().resume();
												CCDirector
														.sharedDirector()
												
												
														.replaceScene(
																CCShrinkGrowTransition
																		.transition(
																				2f,
																				Over4.scene()));
										
												// Removing children with cleanup stops their
												// actions, so no move callbacks reach this layer
												// after the switch.
												ForthLayer.this.removeAllChildren(true);
												// Runs after the scene switch, using the playername
												// just entered.
												DBOperations();
											}
										});
										
										}

									}

								});

				alert1.show();

			}

		});

	}
	/**
	 * Tells the player a name is required; its OK button calls showAlert again, which pauses the
	 * already paused director and reopens the name dialog.
	 */
	private void showalert2()
	{
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
			public void run() {

				AlertDialog.Builder alert2 = new AlertDialog.Builder(
						CCDirector.sharedDirector().getActivity());
				alert2
						.setMessage(" Please Enter Name")
						.setCancelable(false)

						.setPositiveButton("Ok",

								new DialogInterface.OnClickListener() {

									public void onClick(DialogInterface dialog,

									int id) {

										showAlert();
									}

								});

				alert2.show();

			}
		});
	
		}
}
