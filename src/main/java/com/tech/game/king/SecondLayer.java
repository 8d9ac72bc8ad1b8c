/*
 * Runs one level of a side-view archery game on a cocos2d layer: the constructor builds the
 * scrolling background, the HUD, the king and the soldiers, then schedules the callbacks that
 * drive play. Taps fire arrows that update() checks against enemies spawned by gameLogic, and
 * enemies that reach the left edge come back through spriteMoveFinished, which takes away life
 * icons. game() alternates running and standing phases every 0.3 s, switching touches and
 * background speed, while time() advances the clock. The level ends in showAlert after 107 counted
 * shots, 55 net kills or six escapes; it pauses the director, asks for a name, switches to Over2
 * and saves the score through DBOperations into a high-score table. The score, shot and kill
 * counters are static and are reset by the constructor.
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
 * Extends CCColorLayer so a solid colour fills the layer behind the sprites; scene() passes opaque
 * white.
 */
public class SecondLayer extends CCColorLayer {
	protected CCLabel _label = null;
	/**
	 * Every animated sprite starts from this one image and then runs frames from a sprite sheet,
	 * so the image sets the starting texture and the content size used to derive scales.
	 */
	String[] timage = { "mone.png" };
	CCSprite target = null;
	CCSprite soldier = null;
	CCSprite enemyend = null;
	CCSprite king = null;
	CCSprite kingrun = null;
	CCMoveTo actionMove = null;
	/**
	 * Enemies that reached the left edge; spriteMoveFinished hides one life icon for each value
	 * from 1 to 5 and ends the level at 6.
	 */
	int count=0;
	/**
	 * Background scroll factor: game() sets 7 in running phases and 0 otherwise, and bgupdate1
	 * multiplies it by 50 px per second.
	 */
	float speedback=0;
	/**
	 * Next seconds value to show; the constructor's first label reads it as 0 and leaves it at 1,
	 * so the first time() call shows :01.
	 */
	int secTime = 0;
	int minTime = 0;
	String time = null;
	/**
	 * Ticks of game(); its value mod 10 picks the phase.
	 */
	int bgcounter = 0;
	int bgcount;
	int currentsec;
	Context context;
	/**
	 * Top scores copied from GlobalClass.SCORE in DBOperations; updateTable takes its minimum
	 * again to pick the row to overwrite, so it has to be filled before updateTable runs.
	 */
	Integer[] scroarray;
	/**
	 * Row count of the latest table read, set by both getDataFromTable and getNameFromTable.
	 */
	int csrcont;
	/**
	 * Static, so it outlives the layer; the constructor zeroes it and update() adds 100 per hit.
	 */
	static int score2=0;
	/**
	 * Shots counted in ccTouchesEnded; the 107th ends the level.
	 */
	static int i=0;
	/**
	 * Net kills: plus one per hit enemy, minus one per escaped enemy; reaching 55 ends the level
	 * with stage3 set.
	 */
	static int kk=0;
	/**
	 * Holds the name typed in showAlert until DBOperations has saved it, then the name read back
	 * from the table.
	 */
	String playername;
	CCLabel labelhr;
	CCLabel lbscore;
	CCSprite play;

	/**
	 * Read at construction and used by the sprite builders and addTarget; the constructor's local
	 * winSize shadows it with the same value.
	 */
	CGSize winSize = CCDirector.sharedDirector().displaySize();
	protected ArrayList<CCSprite> _enemyend = new ArrayList<CCSprite>();


	/**
	 * The statics are reset first, since a new layer otherwise inherits the previous game's counts
	 * through the class.
	 */
	protected SecondLayer(ccColor4B color) {
		super(color);

		score2=0;
		i=0;
		kk=0;

		CGSize winSize = CCDirector.sharedDirector().displaySize();
		// Distance lives in GlobalClass, so it is zeroed here and grown by game() on every tick.
		GlobalClass.distance1=0;
		background1 = CCSprite.sprite("oonnee.png");
		background1.setAnchorPoint(0.0f, 0.5f);
		background1.setPosition(CGPoint.make(0.0f, winSize.height/2.0f));
		// Ratio of screen size to background image size; the background is stretched by it to fill
		// the screen, and the labels and HUD sprites below scale by it as well.
		scalex = ((float)GlobalClass.screenWidth)/background1.getContentSize().width;
		scaley = ((float)GlobalClass.screenHeight)/background1.getContentSize().height;

		background1.setScaleX(scalex);
		background1.setScaleY(scaley);
		addChild(background1);

		background2 = CCSprite.sprite("ttwwoo.png");
		background2.setAnchorPoint(0.0f, 0.5f);
		// Placed one pixel short of the right edge, so the two images overlap by a pixel;
		// bgupdate1 then scrolls both to the left.
		background2.setPosition(CGPoint.make(winSize.width-1, winSize.height/2.0f));
		background2.setScaleX(scalex);
		background2.setScaleY(scaley);
		addChild(background2);

		// bgupdate1 runs every frame and game every 0.3 s; the 0.3 s interval sets the phase
		// lengths traced in game().
		schedule("bgupdate1");
		schedule("game" , 0.3f);

		// Schedule a selector that runs the game logic.
		schedule("gameLogic", 0.8f);

		// Schedule for an update on every frame.
		schedule("update");
		// The post-increment shows " :0" here and leaves secTime at 1 for the first time() call.
		labelSec = CCLabel.makeLabel("" + " :" + secTime++ , "DroidSans", 30.0f*scalex);
		labelSec.setColor(ccColor3B.ccRED);
		labelSec.setPosition(winSize.width / 1.08f,
				winSize.height / 1.07f);
		addChild(labelSec,11);

		// Minutes label, starting at "00"; time() rewrites it on each minute rollover.
		deflabelmin = CCLabel.makeLabel("00" ,  "DroidSans", 30.0f*scalex);
		deflabelmin.setColor(ccColor3B.ccRED);
		deflabelmin.setPosition(winSize.width / 1.18f,
				winSize.height / 1.07f);
		deflabelmin.setVisible(true);
		addChild(deflabelmin,12);

		// Two labels share this field: the "Score" caption stays on screen after the field is
		// reassigned, and the field then points to the value label that update() rewrites.
		score = CCLabel.makeLabel("Score" ,  "DroidSans", 30.0f*scalex);
		score.setColor(ccColor3B.ccRED);
		score.setPosition(winSize.width / 2.1f,
				winSize.height / 1.07f);
		score.setVisible(true);
		addChild(score);
		score = CCLabel.makeLabel(":"+score2, "DroidSans", 30.0f*scalex);
		score.setColor(ccColor3B.ccRED);  
		score.setPosition(CGPoint.ccp(winSize.width / 1.65f, winSize.height/1.07f)); 
		score.setVisible(true);
		addChild(score,13);

		// Redrawn by game() on every tick from GlobalClass.distance1.
		Distance = CCLabel.makeLabel("Distance: "+GlobalClass.distance1 , "DroidSans", 30.0f*scalex);
		Distance.setColor(ccColor3B.ccRED);
		Distance.setPosition(winSize.width -(winSize.width / 1.19f),
				winSize.height /1.07f );
		Distance.setVisible(true);
		addChild(Distance,14);


		CCSprite progress = CCSprite.sprite("progressbar.png");
		progress.setPosition(winSize.width - winSize.width / 1.29f,
				winSize.height-(winSize.height/1.1f));
		progress.setScaleX(scalex/1.1f);
		progress.setScaleY(scaley/1.3f);
		addChild(progress);

		// Grows by 1.8 percent per hit and shrinks by 1.8 per escape, so 55 net kills, the level's
		// goal, bring it to 99 percent.
		progressTimer = CCProgressTimer.progress("barpoints.png");
		progressTimer.setScaleX(scalex/1.045f);
		progressTimer.setScaleY(scaley/1.13f);
		progressTimer.setPosition(winSize.width - winSize.width /1.33f, 
				(winSize.height - winSize.height/1.157f));
		progressTimer.setType(2);

		progressTimer.setPercentage(0);
		addChild(progressTimer, 9);

		// Starts full and moves opposite to the bar above for the same events.
		progressTimer2 = CCProgressTimer.progress("barpointsred.png");
		progressTimer2.setScaleX(scalex/1.045f);
		progressTimer2.setScaleY(scaley/1.13f);
		progressTimer2.setPosition(winSize.width - winSize.width/1.33f, 
				(winSize.height - winSize.height/1.045f));
		progressTimer2.setType(2);
		progressTimer2.setPercentage(100);
		addChild(progressTimer2, 10);
		
		
		// Shot meter around the shield: each counted shot takes 1 percent, and update() flashes
		// redCircle once it is at 25 or less, which is after 75 shots.
		progressTimer3 = CCProgressTimer.progress("circle.png");
		progressTimer3.setScaleX(scalex/1.3f);
		progressTimer3.setScaleY(scaley/1.3f);
		progressTimer3.setPosition(winSize.width - winSize.width / 2.1f,
				winSize.height - (winSize.height / 1.1f));
		progressTimer3.setType(0);
		progressTimer3.setPercentage(100);
		addChild(progressTimer3, 10);
		
		weapon = CCSprite.sprite("shield.png");
		weapon.setPosition(winSize.width -(winSize.width/2.1f), 
				(winSize.height - winSize.height/1.1f));
		weapon.setScaleX(scalex/1.3f);
		weapon.setScaleY(scaley/1.3f);
		addChild(weapon);

		// Same spot and scale as the shield; hidden until the shot meter runs low.
		redCircle = CCSprite.sprite("redcircle.png");
		redCircle.setPosition(winSize.width -(winSize.width/2.1f), 
				(winSize.height - winSize.height/1.1f));
		redCircle.setScaleX(scalex/1.3f);
		redCircle.setScaleY(scaley/1.3f);
		addChild(redCircle);
		redCircle.setVisible(false);

		// nextInt(20) + 60 gives 60 to 79, and 16 of those 20 values are at most 75, so four games
		// in five start with an enemy already on its way.
		Random rand=new Random();
		int resrand = rand.nextInt(80 - 60) + 60;
		if(resrand<=75){
			addTarget();
		}
		// ccTouchesEnded checks taps against this sprite's bounding box and hides it while the
		// game is paused.
		pause = CCSprite.sprite("pause.png");  
		pause.setPosition(winSize.width /1.1f,
				(winSize.height - winSize.height/1.07f));
		pause.setScaleX(scalex/2);
		pause.setScaleY(scaley/2);
		addChild(pause);
		
		// Six life icons in two rows; spriteMoveFinished hides them in the order life5, life6,
		// life3, life4, life2, life1 as enemies escape.
		life1 = CCSprite.sprite("kingface.png");
		life1.setPosition(winSize.width /1.6f,
				(winSize.height - winSize.height/1.17f));
		life1.setScaleX(scalex/2);
		life1.setScaleY(scaley/2.1f);
		life1.setVisible(true);
		addChild(life1);
		
		life2 = CCSprite.sprite("kingface.png");    
		life2.setPosition(winSize.width /1.6f,
				(winSize.height - winSize.height/1.05f));
		life2.setScaleX(scalex/2);
		life2.setScaleY(scaley/2.1f);
		life2.setVisible(true);
		addChild(life2);

		life3 = CCSprite.sprite("kingface.png");    
		life3.setPosition(winSize.width /1.45f,
				(winSize.height - winSize.height/1.17f));
		life3.setScaleX(scalex/1.8f);
		life3.setScaleY(scaley/2f);
		life3.setVisible(true);
		addChild(life3);
		
		life4 = CCSprite.sprite("kingface.png");
		life4.setPosition(winSize.width /1.45f,
				(winSize.height - winSize.height/1.05f));
		life4.setScaleX(scalex/1.8f);
		life4.setScaleY(scaley/2f);
		life4.setVisible(true);
		addChild(life4);
		
		life5 = CCSprite.sprite("kingface.png");
		life5.setPosition(winSize.width /1.3f,
				(winSize.height - winSize.height/1.17f));
		life5.setScaleX(scalex/1.8f);
		life5.setScaleY(scaley/2f);
		life5.setVisible(true);
		addChild(life5);

		life6 = CCSprite.sprite("kingface.png");
		life6.setPosition(winSize.width /1.3f,
				(winSize.height - winSize.height/1.05f));
		life6.setScaleX(scalex/1.8f);
		life6.setScaleY(scaley/2f);
		life6.setVisible(true);
		addChild(life6);
		
		// Drives the clock labels once per second.
		schedule("time" , 1.0f);
		// The king, running king and soldiers are built here; game() switches their visibility on
		// every tick.
		addKing();
		addKingrun();
		addsoldier();


		setIsTouchEnabled(true);


	}

	/**
	 * Each call builds a new layer, whose constructor resets the static counters, and wraps it in
	 * a scene with an opaque white fill.
	 */
	public static CCScene scene() {
		CCScene scene = CCScene.node();
		CCColorLayer layer = new SecondLayer(ccColor4B.ccc4(255, 255, 255, 255));
		scene.addChild(layer);
		return scene;
	}

	/**
	 * Saves score2: with fewer than five rows read it inserts a new row, and with exactly five it
	 * overwrites the lowest one only when score2 beats it. Example: stored 900, 700, 500, 400, 300
	 * and score2 600 turn the 300 row into 600; with score2 200 nothing is written. Runs on the GL
	 * thread from showAlert, after the scene switch.
	 */
	private void DBOperations(){

		// Makes sure the table exists before the first read.
		createAndInitializeTables();
		getDataFromTable();
		// csrcont comes from the read just above.
		if(csrcont ==0 || csrcont < 5){
			insertData(score2);
		}
		else if(csrcont == 5)
		{
			// That read refilled SCORE with one entry per row, so here it holds five scores and
			// getMinValue gets a non-empty array.
			scroarray = GlobalClass.SCORE.toArray(new Integer[GlobalClass.SCORE.size()]);
			if(getMinValue(scroarray) < score2){
				updateTable(score2);
			}
		}

		// After saving, playername holds the lowest of the top five rows, because both reads end
		// on the last row of a descending list. score2 keeps this game's score, which Over2 checks
		// for the next level.
		getDataFromTable();
		playername = getNameFromTable();
	}

	/**
	 * Linear scan that returns the smallest element; it reads numbers[0] first, so the array must
	 * hold at least one value. [900, 500, 300] gives 300.
	 */
	private int getMinValue(Integer[] numbers){
		int minValue = numbers[0];
		for(int i=1;i<numbers.length;i++){
			if(numbers[i] < minValue){
				minValue = numbers[i];
			}
		}
		return minValue;
	}

	/**
	 * Opening a dbOperation built with the create query is what sets up the table; the connection
	 * is closed straight away. Exceptions are caught and only printed.
	 */
	private void createAndInitializeTables() {

		String[] tableCreateArray = null;

		try{
			MyTable mytable = new MyTable();
			tableCreateArray = new String[] { mytable.getDatabaseCreateQuery() };

			dbOperation dbOperationObj = new dbOperation(
					CCDirector.sharedDirector().getActivity(), tableCreateArray);
			dbOperationObj.open();
			dbOperationObj.close();
		}catch(Exception e){
			System.out.println("Error creating table "+e.getMessage());
		}
		System.out.println("Table successfully created!!");
	}

	/**
	 * Reads the name column ordered by score, highest first, refilling GlobalClass.NAME in that
	 * order and setting csrcont. Returns the last name read, which belongs to the lowest score of
	 * the rows read, or null when the table is empty.
	 */
	public String getNameFromTable() { 

		dbOperation dbOperationObj = new dbOperation(CCDirector.sharedDirector().getActivity());
		dbOperationObj.open();

		String TABLE_NAME = null;
		MyTable mytable = new MyTable();
		TABLE_NAME = mytable.getTableName();
		String name = null;
		String desscoreTable = mytable.getScore()+" = desscore ";
		String[] dbFields4={
				mytable.getName()
		};	 


		Cursor cursor = dbOperationObj.getTableRow(TABLE_NAME, dbFields4, null, 
				mytable.getScore()+" DESC ",  "5");

		csrcont = cursor.getCount(); 
		GlobalClass.NAME.clear();

		if(cursor.getCount() > 0)
		{
			// moveToFirst runs only when rows exist, and the do-while then reads each row once.
			cursor.moveToFirst();
			do {
				name = cursor.getString(0).toString();
				GlobalClass.NAME.add(name);
			}while(cursor.moveToNext());
		}

		cursor.close();
		cursor.deactivate();

		dbOperationObj.close();
		return name;
	}

	/**
	 * Same read as getNameFromTable but for the score column, refilling GlobalClass.SCORE highest
	 * first. Returns the last score read, or 0 for an empty table; DBOperations ignores the result
	 * and uses SCORE and csrcont.
	 */
	private int getDataFromTable() { 

		// Creating an instance of Database
		dbOperation dbOperationObj = new dbOperation(CCDirector.sharedDirector().getActivity());
		dbOperationObj.open();

		String TABLE_NAME = null;
		MyTable mytable = new MyTable();
		TABLE_NAME = mytable.getTableName();
		int desscore = 0;
		String desscoreTable = mytable.getID()+" = 1 ";
		String[] dbFields4={
				mytable.getScore()
		};	 


		Cursor cursor = dbOperationObj.getTableRow(TABLE_NAME, dbFields4, null, 
				mytable.getScore()+" DESC ",  "5");

		csrcont = cursor.getCount(); 
		GlobalClass.SCORE.clear();
		if(cursor.getCount() > 0)
		{
			cursor.moveToFirst();
			do {
				desscore = cursor.getInt(0);
				GlobalClass.SCORE.add(desscore);
			}while(cursor.moveToNext());
		}

		cursor.close();
		cursor.deactivate();

		dbOperationObj.close();
		return desscore;
	}

	/**
	 * Adds one row with the padded score and playername, which still holds the name typed in
	 * showAlert because DBOperations replaces it only after saving.
	 */
	private void insertData(int score){
		MyTable mytable = new MyTable();
		dbOperation dbOperationObj = new dbOperation(CCDirector.sharedDirector().getActivity());
		dbOperationObj.open();

		ContentValues initialValues = new ContentValues(); 
		GlobalClass.displayscore = score;
		// Pads to four characters: 0 becomes "0000", 45 "0045", 300 "0300" and 1200 stays "1200",
		// so values below 10000 sort the same as text or as numbers.
		if(score < 10)
		{
			initialValues.put(mytable.getScore(), "000"+score);  
		}
		else if(score < 100)
		{
			initialValues.put(mytable.getScore(), "00"+score);  
		}
		else if(score < 1000)
		{
			initialValues.put(mytable.getScore(), "0"+score);  
		}
		else
		{
			initialValues.put(mytable.getScore(), ""+score);  
		}
	
		// Concatenation turns the name into a String before it is stored.
		initialValues.put(mytable.getName(),""+playername);
		dbOperationObj.insertTableData(mytable.getTableName(), initialValues);  

		dbOperationObj.lastInsertedID(mytable.getTableName());

		dbOperationObj.close(); 
	}

	/**
	 * Overwrites the score and name of one row that holds the current minimum of scroarray, and
	 * sets GlobalClass.displayscore to the new score.
	 */
	private void updateTable(int scr){
		MyTable mytable = new MyTable();
		dbOperation dbOperationObj = new dbOperation(CCDirector.sharedDirector().getActivity());
		dbOperationObj.open();
		GlobalClass.displayscore = scr;
		// One row whose score equals the minimum matches, so of tied lowest entries only one is
		// overwritten.
		String where = mytable.getID()+" = (SELECT "+mytable.getID()+" FROM "
				+mytable.getTableName()+" WHERE "+mytable.getScore()+" = ? LIMIT 1)";
		ContentValues updateValues = new ContentValues();
		int s = scr;
		// Written without the padding insertData adds: 600 is stored as "600".
		updateValues.put(mytable.getScore(),s+"");
		updateValues.put(mytable.getName(),""+playername);
		// The bound argument is the minimum of scroarray, the same value DBOperations compared
		// score2 with.
		dbOperationObj.updateTable(mytable.getTableName(), updateValues, where,
				""+getMinValue(scroarray));

		dbOperationObj.close();
	}

	CCLabel labelSec;
	CCLabel deflabelmin;
	CCLabel score;
	CCLabel Distance;
	CCSpriteSheet spriteSheet;
	CCSpriteSheet spriteSheet1;
	float scalex;
	float scaley;
	CCSprite background1;
	CCSprite background2;
	protected ArrayList<CCSprite> _sl1;

	protected ArrayList<CCSprite> _sl2;
	CCProgressTimer progressTimer;
	CCProgressTimer progressTimer2;
	CCProgressTimer progressTimer3;
	CCSprite weapon;
	CCSprite redCircle;
	CCSprite pause;
	/**
	 * Each tap fires an arrow from beside the king toward the tap, counts it, and then checks the
	 * pause button. game() turns touches off during running phases, so shots come only while the
	 * king stands.
	 */
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		// convertToGL turns Android's top-left-origin touch point into cocos2d's
		// bottom-left-origin coordinates, so it can be compared with sprite positions.
		CGPoint location = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));

		Context context = CCDirector.sharedDirector().getActivity();
		SoundEngine.sharedEngine().playEffect(context, R.raw.arrowmove);

		CGSize winSize = CCDirector.sharedDirector().displaySize();

		projectile = CCSprite.sprite("arrow2.png");
		projectile.setScaleX(scalex/3.0f);
		projectile.setScaleY(scaley/1.6f);
		// Set the initial position of the projectile near the king
		projectile.setPosition(winSize.width - winSize.width/1.25f, winSize.height/ 1.7f);

		// Determine offset of location to projectile
		int offX = (int)(location.x - projectile.getPosition().x);
		int offY = (int)(location.y - projectile.getPosition().y);

		// Bail out if we are shooting backwards
		if (offX <= 0) return true;

		// The arrow is added only after the backward check, so a rejected tap leaves nothing on
		// screen and is neither counted nor charged to the shield.
		addChild(projectile);
		// Tag the projectile for easy retrieval
		projectile.setTag(2);

		_projectiles.add(projectile);

		// This is relative to the center of the projectile.
		int realX = (int)(winSize.width + (projectile.getContentSize().width/2));
		float ratio = (float)offY / (float)offX;
		// Example with width 800, height 480 and an arrow 40 px wide: start (160, 282.4); a tap at
		// (480, 362) gives offX 320, offY 79, ratio about 0.247, realX 820 and realY 484.
		int realY = (int)((realX * ratio) + projectile.getPosition().y);
		CGPoint realDest = CGPoint.ccp(realX, realY);

		// Determine the length of the path
		int offRealX = (int)(realX - projectile.getPosition().x);
		int offRealY = (int)(realY - projectile.getPosition().y);
		float length = (float)Math.sqrt((offRealX * offRealX)
				+ (offRealY * offRealY));
		float velocity = 400.0f; // pixels per second
		// For that example the path is about 690 px, so the move lasts about 1.72 s.
		float realMoveDuration = length / velocity;

		// Move projectile to actual endpoint
		projectile.runAction(CCSequence.actions(
				CCMoveTo.action(realMoveDuration, realDest),
				CCCallFuncN.action(this, "spriteMoveFinished")));
		// Each counted shot takes 1 percent from the shield circle and bumps i; the 107th counted
		// shot ends the level.
		progressTimer3.setPercentage(-1 + progressTimer3.getPercentage());
		i++;
		if(i == 107){
			showAlert();
		}
		// A tap on the pause button has already run through the code above, so it also fires an
		// arrow and counts as a shot.
		if (CGRect.containsPoint(pause.getBoundingBox(), location)) {
			// Pause the sound and the game
			SoundEngine.sharedEngine().pauseSound();
			CCDirector.sharedDirector().pause();
			pause.setVisible(false);
			pausealert();
		}

		return true;
	}

	/**
	 * Android dialogs are built on the UI thread, hence runOnUiThread. The dialog can only be
	 * closed with Resume, which restarts the director and sound and shows the pause button again.
	 */
	private void pausealert(){
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
			public void run() {

				AlertDialog.Builder builder = new AlertDialog.Builder(CCDirector.sharedDirector().getActivity());
				builder.setMessage("Game Paused").setCancelable(false)
						.setPositiveButton("Resume", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								CCDirector.sharedDirector().resume();
								SoundEngine.sharedEngine().resumeSound();
								pause.setVisible(true);
							}
						});
				builder.show();
			}

		});
	}
	CCSprite projectile;
	// This is the game logic method, currently called every 0.8 seconds.
	CCSprite blostimg;
	
	/**
	 * Adds one enemy on each 0.8 s tick.
	 */
	public void gameLogic(float dt) {
		addTarget();

	}
	/**
	 * Splits every ten 0.3 s ticks into phases by bgcounter mod 10: values 0 to 3 are the running
	 * phase and 4 to 9 the standing phase. The first calls give 1, 2, 3 (running), then 4 to 9
	 * (standing), then 10 wraps to 0; after the first cycle that is 1.2 s running and 1.8 s
	 * standing.
	 */
	public void game(float dt){
		bgcounter++;
		bgcount = bgcounter%10;
		if(bgcount <=3){
			speedback = 7;
			king.setVisible(false);
			kingrun.setVisible(true);
			soldier.setVisible(true);
			soldier2.setVisible(true);
			sl1.setVisible(false);
			sl2.setVisible(false);
			// Running adds 2 per tick and standing 1, so a full cycle adds 4 × 2 + 6 × 1 = 14.
			GlobalClass.distance1=GlobalClass.distance1+2;
			Distance.setString("Distance: "+GlobalClass.distance1);
			// No shots while running; the standing branch turns touches back on.
			setIsTouchEnabled(false);
		}else{
			speedback=0;
			king.setVisible(true);
			kingrun.setVisible(false);
			soldier.setVisible(false);
			soldier2.setVisible(false);
			sl1.setVisible(true);
			sl2.setVisible(true);
			GlobalClass.distance1++;  
			Distance.setString("Distance: "+GlobalClass.distance1);
			setIsTouchEnabled(true);

		}
	}

	// The main update method.  Called once per frame.
	public void update(float dt) {
		// Iterate over all the projectiles.
		ArrayList<CCSprite> projectilesToDelete = new ArrayList<CCSprite>();
		// Hits are collected first and removed after each loop, since removing from a list while a
		// for-each walks it throws ConcurrentModificationException.
		for (CCSprite projectile : _projectiles) {
			// Iterate over all the targets.
			ArrayList<CCSprite> targetsToDelete = new ArrayList<CCSprite>();
			for (CCSprite target : _targets) {
				// Check whether the bounding boxes intersect.
				if (CGRect.intersects(projectile.getBoundingBox(),
						target.getBoundingBox())) {	
					Context context = CCDirector.sharedDirector().getActivity();
					SoundEngine.sharedEngine().playEffect(context, R.raw.dieee);	
					CGPoint imgpostion = target.getPosition();
					// The dead image keeps the default tag, neither 1 nor 2, so when its sequence
					// ends spriteMoveFinished only removes it from the layer.
					blostimg = CCSprite.sprite("dead.png");
					blostimg.setPosition(imgpostion);
					addChild(blostimg);
					blostimg.runAction(CCSequence.actions(
			                CCDelayTime.action(0.016666668f),
			                CCScaleTo.action(0.1f, 0),
			                CCFadeOut.action(0.02f),
			                CCCallFuncN.action(this, "spriteMoveFinished")));
					
					targetsToDelete.add(target);

				}
			}

			// Delete all hit targets.
			for (CCSprite target : targetsToDelete) {
				// Hit enemies leave _targets before the next arrow is checked, so an enemy scores
				// once even if two arrows overlap it in the same frame, while one arrow touching
				// two enemies scores both.
				_targets.remove(target);
				removeChild(target, true);
				score2+=100;
				score.setString(" " + score2);
				progressTimer.setPercentage(1.8f + progressTimer.getPercentage());	
				progressTimer2.setPercentage(-1.8f + progressTimer2.getPercentage());	
				kk++;
				// Only this ending sets stage3 before showAlert; the shot and life endings leave
				// it as it was.
				if(kk == 55){
					_projectilesDestroyed = 0;
					GlobalClass.stage3 = true;	
					showAlert();

				}

			}

			if (targetsToDelete.size() > 0) {
				// add the projectile to the list of ones to remove
				projectilesToDelete.add(projectile);
			}
		}

		// Remove all the projectiles that hit.
		for (CCSprite projectile : projectilesToDelete) {
			_projectiles.remove(projectile);
			removeChild(projectile, true);
		}
		// While the shield stays at 25 percent or less, a new flash sequence is started on every
		// frame.
		if(progressTimer3.getPercentage() <= 25){
			redCircle.setVisible(true);
			redCircle.runAction(CCSequence.actions(
					CCDelayTime.action(0.016666668f),
					CCFadeOut.action(0.016666668f),
					CCFadeIn.action(0.033333335f),
					CCFadeOut.action(0.05f),
					CCFadeIn.action(0.016666668f)
					));
		}
	}


	public void finish1(float dt) {
	}

	// for handling soldier
	protected ArrayList<CCSprite> _soldier = new ArrayList<CCSprite>();
	protected ArrayList<CCSprite> _soldier3;
	protected ArrayList<CCSprite> _soldier2;
	protected ArrayList<CCSprite> _soldier4;
	protected ArrayList<CCSprite> _soldier5;
	protected ArrayList<CCSprite> _soldier6;
	/**
	 * Builds four soldiers near the left edge: soldier and soldier2 loop the eight-frame march,
	 * while sl1 and sl2 loop only the first frame and so stand still. game() shows one pair at a
	 * time.
	 */
	protected void addsoldier() {

		new Random();
		CCTextureCache.sharedTextureCache().removeUnusedTextures();
		soldier = CCSprite.sprite(timage[0]);
		// These locals shadow the fields and come from the starting image's size, so each
		// soldier's size is a fixed fraction of the screen.
		float scalex = (float) GlobalClass.screenWidth /soldier.getContentSize().width;
		float scaley = (float)GlobalClass.screenHeight/soldier.getContentSize().height;
		soldier.setScaleX(scalex/16.0f);
		soldier.setScaleY(scaley/8.7f);
		addChild(soldier);

		ArrayList<CCSpriteFrame> animFrames4 = new ArrayList<CCSpriteFrame>();

		CCSpriteFrameCache.sharedSpriteFrameCache();
		// Loading the plist registers the frames in the shared cache; every spriteFrameByName
		// lookup in this method, including the ones for sl1, depends on this having run.
		CCSpriteFrameCache.sharedSpriteFrameCache()
		.addSpriteFrames("soldiernewimg.plist");
		spriteSheet = CCSpriteSheet.spriteSheet("soldiernewimg.png");
		addChild(spriteSheet);
		animFrames4.add(CCSpriteFrameCache.spriteFrameByName("soldier (1).png"));
		animFrames4.add(CCSpriteFrameCache.spriteFrameByName("soldier (2).png"));
		animFrames4.add(CCSpriteFrameCache.spriteFrameByName("soldier (3).png"));
		animFrames4.add(CCSpriteFrameCache.spriteFrameByName("soldier (4).png"));
		animFrames4.add(CCSpriteFrameCache.spriteFrameByName("soldier (5).png"));
		animFrames4.add(CCSpriteFrameCache.spriteFrameByName("soldier (6).png"));
		animFrames4.add(CCSpriteFrameCache.spriteFrameByName("soldier (7).png"));
		animFrames4.add(CCSpriteFrameCache.spriteFrameByName("soldier (8).png"));
		CCAnimation animation = CCAnimation.animation("soldier", 0.1f,animFrames4);
		CCAction action = CCRepeatForever.action(CCAnimate.action(animation,true));
		soldier.runAction(action);
		soldier.setPosition(
				winSize.width- winSize.width / 1.05f,
				winSize.height / 1.3f);
		_soldier.add(soldier);

		soldier2 = CCSprite.sprite(timage[0]);
		soldier2.setScaleX(scalex/16.0f);
		soldier2.setScaleY(scaley/8.7f);
		addChild(soldier2);

		// soldier2 reuses the animation but gets its own action, since a running cocos2d action
		// drives one node.
		CCAction action2 = CCRepeatForever.action(CCAnimate.action(animation,true));
		soldier2.runAction(action2);
		soldier2.setPosition(
				winSize.width- winSize.width / 1.05f,
				winSize.height / 3.0f);
		_soldier2 = new ArrayList<CCSprite>();
		_soldier2.add(soldier2);

		sl1 = CCSprite.sprite(timage[0]);
		sl1.setScaleX(scalex/16.0f);
		sl1.setScaleY(scaley/8.7f);
		addChild(sl1);
		ArrayList<CCSpriteFrame> animFrames = new ArrayList<CCSpriteFrame>();
		animFrames.add(CCSpriteFrameCache.spriteFrameByName("soldier (1).png"));
		CCAnimation animationew = CCAnimation.animation("soldiernew", 0.1f, animFrames);
		CCAction actionnew = CCRepeatForever.action(CCAnimate.action(animationew,true));
		sl1.runAction(actionnew);
		sl1.setPosition(
				winSize.width- winSize.width / 1.05f,
				winSize.height / 1.3f);
		_sl1 = new ArrayList<CCSprite>();
		_sl1.add(sl1);

		sl2 = CCSprite.sprite(timage[0]);
		sl2.setScaleX(scalex/16.0f);
		sl2.setScaleY(scaley/8.7f);
		addChild(sl2);

		CCAction action9 = CCRepeatForever.action(CCAnimate.action(animationew,true));
		sl2.runAction(action9);
		sl2.setPosition(
				winSize.width- winSize.width / 1.05f,
				winSize.height / 3.0f);
		_sl2 = new ArrayList<CCSprite>();
		_sl2.add(sl2);
	}


	// -----------------------------------------------------------------
	// Create a target at a random height and manage its movement
	protected ArrayList<CCSprite> _targets = new ArrayList<CCSprite>();
	CCSprite sl1;
	CCSprite sl2;
	CCSprite sl3;
	CCSprite sl4;
	CCSprite sl5;
	CCSprite sl6;
	CCSprite soldier2;
	
	/**
	 * Spawns one animated enemy, tagged 1, right of the screen at a random height, and moves it to
	 * x = 0 in 2 or 3 seconds.
	 */
	protected void addTarget() {

		Random random = new Random();

		CCTextureCache.sharedTextureCache().removeUnusedTextures();
		target = CCSprite.sprite(timage[0]);
		float scalex = (float) GlobalClass.screenWidth /target.getContentSize().width;
		float scaley = (float)GlobalClass.screenHeight/target.getContentSize().height;
		target.setScaleX(scalex/11.5f);
		target.setScaleY(scaley/5.5f);
		addChild(target);

		ArrayList<CCSpriteFrame> animFrames4 = new ArrayList<CCSpriteFrame>();

		CCSpriteFrameCache.sharedSpriteFrameCache();
		CCSpriteFrameCache.sharedSpriteFrameCache()
		.addSpriteFrames("enemy.plist");
		spriteSheet = CCSpriteSheet.spriteSheet("enemy.png");
		addChild(spriteSheet);
		animFrames4.add(CCSpriteFrameCache.spriteFrameByName("enemy1.png"));
		animFrames4.add(CCSpriteFrameCache.spriteFrameByName("enemy2.png"));
		animFrames4.add(CCSpriteFrameCache.spriteFrameByName("enemy3.png"));
		animFrames4.add(CCSpriteFrameCache.spriteFrameByName("enemy4.png"));
		animFrames4.add(CCSpriteFrameCache.spriteFrameByName("enemy5.png"));
		animFrames4.add(CCSpriteFrameCache.spriteFrameByName("enemy6.png"));
		animFrames4.add(CCSpriteFrameCache.spriteFrameByName("enemy7.png"));
		animFrames4.add(CCSpriteFrameCache.spriteFrameByName("enemy8.png"));

		CCAnimation animation = CCAnimation.animation("enemy", 0.1f,animFrames4);
		CCAction action = CCRepeatForever.action(CCAnimate.action(animation,true));
		target.runAction(action);

		target.setTag(1);
		// With height 480 and an unscaled sprite 100 high: minY 136, maxY 344, so the y coordinate
		// (named actualX) falls in 136 to 343.
		int minY = (int) (target.getContentSize().height / 2.5f + winSize.height/5);
		int maxY = (int) (winSize.height - target.getContentSize().height / 2.5f - winSize.height/5);
		int rangeX = maxY - minY;
		// nextInt needs a positive range, which holds while the sprite's unscaled height is below
		// three quarters of the screen height.
		int actualX = (random.nextInt(rangeX)) + minY;

		int minDuration = 2;
		int maxDuration = 4;
		int rangeDuration = maxDuration - minDuration;
		// nextInt(2) gives 0 or 1, so the crossing takes 2 or 3 seconds.
		int actualDuration = (int) (random.nextInt(rangeDuration)) + minDuration;

		target.setPosition(winSize.width + target.getContentSize().width/4.0f, actualX);
		_targets.add(target);

		// Move the enemy from the right edge across the screen.
		actionMove = CCMoveTo.action(actualDuration, CGPoint.ccp(0,
				actualX));
		CCCallFuncN actionMoveDone = CCCallFuncN.action(this,"spriteMoveFinished");
		CCSequence actions = CCSequence.actions(actionMove, actionMoveDone);
		target.runAction(actions);

	}

	protected ArrayList<CCSprite> _king = new ArrayList<CCSprite>();
	/**
	 * Standing king: three frames at 0.3 s each, placed where addKingrun puts the running king so
	 * game() can swap them by visibility.
	 */
	protected void addKing() {

		CCTextureCache.sharedTextureCache().removeUnusedTextures();
		king = CCSprite.sprite(timage[0]);
		float scalex1 = (float) GlobalClass.screenWidth /king.getContentSize().width;
		float scaley1 = (float)GlobalClass.screenHeight/king.getContentSize().height;
		king.setScaleX(scalex1/15.0f);
		king.setScaleY(scaley1/5.5f);
		king.setVisible(true);
		addChild(king);

		ArrayList<CCSpriteFrame> animFrames2 = new ArrayList<CCSpriteFrame>();

		CCSpriteFrameCache.sharedSpriteFrameCache();
		CCSpriteFrameCache.sharedSpriteFrameCache()
		.addSpriteFrames("king.plist");
		spriteSheet = CCSpriteSheet.spriteSheet("king.png");
		addChild(spriteSheet);
		animFrames2.add(CCSpriteFrameCache.spriteFrameByName("enemy (8).png"));
		animFrames2.add(CCSpriteFrameCache.spriteFrameByName("enemy (9).png"));
		animFrames2.add(CCSpriteFrameCache.spriteFrameByName("enemy (10).png"));

		CCAnimation animation = CCAnimation.animation("king", 0.3f,animFrames2);
		CCAction action = CCRepeatForever.action(CCAnimate.action(animation,true));
		king.runAction(action);

		king.setPosition(
				CGPoint.make(winSize.width- winSize.width / 1.16f, 
						winSize.height / 1.8f));
		_king.add(king);

	}
	protected ArrayList<CCSprite> _king2 = new ArrayList<CCSprite>();
	/**
	 * Running king: seven frames at 0.1 s each, hidden at start until game()'s first running tick
	 * shows it.
	 */
	protected void addKingrun() {

		CCTextureCache.sharedTextureCache().removeUnusedTextures();
		kingrun = CCSprite.sprite(timage[0]);
		float scalex1 = (float) GlobalClass.screenWidth /kingrun.getContentSize().width;
		float scaley1 = (float)GlobalClass.screenHeight/kingrun.getContentSize().height;
		kingrun.setScaleX(scalex1/15.0f);
		kingrun.setScaleY(scaley1/5.5f);
		kingrun.setVisible(false);
		addChild(kingrun);

		ArrayList<CCSpriteFrame> animFrames3 = new ArrayList<CCSpriteFrame>();

		CCSpriteFrameCache.sharedSpriteFrameCache();
		CCSpriteFrameCache.sharedSpriteFrameCache()
		.addSpriteFrames("king.plist");
		spriteSheet = CCSpriteSheet.spriteSheet("king.png");
		addChild(spriteSheet);
		animFrames3.add(CCSpriteFrameCache.spriteFrameByName("enemy (1).png"));
		animFrames3.add(CCSpriteFrameCache.spriteFrameByName("enemy (2).png"));
		animFrames3.add(CCSpriteFrameCache.spriteFrameByName("enemy (3).png"));
		animFrames3.add(CCSpriteFrameCache.spriteFrameByName("enemy (4).png"));
		animFrames3.add(CCSpriteFrameCache.spriteFrameByName("enemy (5).png"));
		animFrames3.add(CCSpriteFrameCache.spriteFrameByName("enemy (6).png"));
		animFrames3.add(CCSpriteFrameCache.spriteFrameByName("enemy (7).png"));          

		CCAnimation animation = CCAnimation.animation("king2", 0.1f,animFrames3);
		CCAction action = CCRepeatForever.action(CCAnimate.action(animation,true));
		kingrun.runAction(action);

		kingrun.setPosition(
				CGPoint.make(winSize.width- winSize.width / 1.16f, 
						winSize.height / 1.8f));
		_king2.add(kingrun);
	}

	CCSprite life1;
	CCSprite life2;
	CCSprite life3;
	CCSprite life4;
	CCSprite life5;
	CCSprite life6;
	/**
	 * Advances the seconds label once per second. Each call writes secTime and then increments it,
	 * padding values below 10 with a zero.
	 */
	public void time(float dt) {
		labelSec.setColor(ccColor3B.ccRED);
		deflabelmin.setColor(ccColor3B.ccRED);
		currentsec++;
		if (secTime < 10) {
			labelSec.setColor(ccColor3B.ccRED);
			labelSec.setString(":0" + secTime++ );
		} else {
			labelSec.setColor(ccColor3B.ccRED);
			labelSec.setString(":" + secTime++ );
		}
		// A call that starts with secTime 58 writes :58 and then, as secTime is now 59, replaces
		// it with :00 and bumps the minute; the next call writes :00 again from secTime 0.
		if (secTime == 59) {
			labelSec.setColor(ccColor3B.ccRED);
			labelSec.setString(":00");
			secTime = 0;
			minTime++;
			if (minTime < 10) {
				deflabelmin.setColor(ccColor3B.ccRED);
				deflabelmin.setString("0" + minTime);
			} else {
				deflabelmin.setColor(ccColor3B.ccRED);
				deflabelmin.setString("" + minTime);
			}
			// The minutes label shows 60 before minTime wraps to 0, so the next rollover shows 01.
			if (minTime == 60) {
				minTime = 0;
			}
		}
	}

	/**
	 * End-of-sequence callback shared by enemies, arrows and dead images, told apart by tag;
	 * whatever the tag, the sprite is removed from the layer at the end.
	 */
	public void spriteMoveFinished(Object sender) {

		CCSprite sprite = (CCSprite) sender;
		if (sprite.getTag() == 1) {
			_targets.remove(sprite);
			// Each escape raises count and the checks below hide one more life icon.
			count++;
			if(count == 1){
				life5.setVisible(false);
			}
			if(count == 2){
				life6.setVisible(false);
			}
			if(count == 3){
				life3.setVisible(false);
			}
			if(count == 4){
				life4.setVisible(false);
			}
			if(count == 5){
				life2.setVisible(false);
			}
			// Both king sprites get the flash, since either may be the visible one in the current
			// phase.
			kingrun.runAction(CCSequence.actions(
					CCDelayTime.action(0.016666668f),
					CCFadeOut.action(0.016666668f),
					CCFadeIn.action(0.035f),
					CCFadeOut.action(0.020000001f),
					CCFadeIn.action(0.033333335f)
					));
			king.runAction(CCSequence.actions(
					CCDelayTime.action(0.016666668f),
					CCFadeOut.action(0.033333335f),
					CCFadeIn.action(0.035f),
					CCFadeOut.action(0.0033333334f),
					CCFadeIn.action(0.033333335f)
					));
			
			// Undoes one hit's worth of progress on both bars.
			progressTimer.setPercentage(-1.8f + progressTimer.getPercentage());	
			progressTimer2.setPercentage(1.8f + progressTimer2.getPercentage());	
			// A kill followed by an escape leaves kk unchanged, so the 55 needed are net kills.
			kk--;
			// The sixth escape hides the last icon and ends the level.
			if(count == 6){
				life1.setVisible(false);
				_targets.remove(sprite);
				_projectilesDestroyed = 0;
				showAlert();
			}

		} else if (sprite.getTag() == 2) {
			// projectile
			_projectiles.remove(sprite);
		}
		removeChild(sprite, true);
	}

	protected ArrayList<CCSprite> _projectiles = new ArrayList<CCSprite>();
	protected int _projectilesDestroyed = 0;

	/**
	 * Scrolls both background images left by speedback × 50 × dt: in a running phase at 60 frames
	 * per second that is about 5.8 px per frame, 350 px per second, and nothing while standing.
	 */
	public void bgupdate1(float dt) {
		CGSize winSize = CCDirector.sharedDirector().displaySize();
		CGPoint pos1 = background1.getPosition();
		CGPoint pos2 = background2.getPosition();
		float ratio = 50;
		float decrementValue = speedback*(ratio*dt);
		pos1.x-=decrementValue;
		pos2.x-=decrementValue;

		// Both images move by the same amount, so when one passes -width the other lies about one
		// width to its right; adding 2 × width - 3 puts it a few pixels inside the other's right
		// end.
		if(pos1.x <= -winSize.width) {
			pos1.x+=winSize.width*2-3;
		}
		if(pos2.x <= -winSize.width) {
			pos2.x+=winSize.width*2-3;
		}
		background1.setPosition(pos1);
		background2.setPosition(pos2);
	}

	/**
	 * Ends the level from any of its three triggers. An empty name opens showalert2, whose Ok
	 * calls showAlert again, so the dialogs repeat until a name is entered.
	 */
	private void showAlert() {
		// Called from the game loop, so the dialog is built on the UI thread. The game stops until
		// a name is given.
		CCDirector.sharedDirector().pause();
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(CCDirector.sharedDirector().getActivity());
				final EditText name = new EditText(CCDirector.sharedDirector().getActivity());
				builder.setView(name);
				builder.setMessage("Enter Name").setCancelable(false)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Set on the UI thread and read on the GL thread by insertData or
						// updateTable through DBOperations.
						playername = name.getText().toString();
						if(playername.equals("")){
							showalert2();
						}
						else if(!playername.equals("")){
							// The save runs on the game's thread, which draws and updates the
							// layer, after the scene switch is requested and the layer is cleared.
							CCDirector.sharedDirector().getOpenGLView().queueEvent(new Runnable() {
								public void run() {
									CCDirector.sharedDirector().resume();
									CCDirector.sharedDirector().replaceScene(
											CCShrinkGrowTransition.transition(2.0f, Over2.scene()));
									// Children go before the save; DBOperations uses only fields,
									// GlobalClass and the database, not sprites.
									removeAllChildren(true);
									DBOperations();
								}
							});
						}
					}
				});
				builder.show();
			}
		});
	}

	/**
	 * Tells the player a name is required; Ok goes back to showAlert, which pauses the director
	 * again and reopens the name dialog.
	 */
	private void showalert2(){
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(CCDirector.sharedDirector().getActivity());
				builder.setMessage(" Please Enter Name").setCancelable(false)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						showAlert();
					}
				});
				builder.show();
			}
		});
	}
}
