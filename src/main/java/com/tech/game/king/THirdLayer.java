/*
 * Runs one level of a side-scrolling archery game on a cocos2d color layer. Enemies spawn at the
 * right edge and walk left, and taps fire arrows toward the touch point. Hits, escapes and shots
 * move the score, the two progress bars and the shield circle. The constructor builds the HUD and
 * the king and soldier sprites, then schedules bgupdate1 and update every frame, game every 0.3 s
 * for the run/stand cycle, gameLogic every 0.8 s to spawn an enemy, and time every second. The
 * level ends through showAlert on the third escape, when kills minus escapes reaches 65, or on the
 * 140th arrow; the name dialog then switches to Over3 and runs DBOperations, which adds a row
 * while fewer than five scores are read and otherwise replaces the lowest when beaten, mirroring
 * them in GlobalClass.SCORE and GlobalClass.NAME.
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

public class THirdLayer extends CCColorLayer
{

/**
 * Reset to zero by the constructor, so each new layer starts fresh. scorethird is the running
 * score (100 per kill), i counts arrows fired and kk is kills minus escaped enemies.
 */
static int scorethird=0,i=0,kk=0;
protected CCLabel _label = null;
protected ArrayList<CCSprite> _soldier2,_soldier3,_soldier4,_soldier5,_soldier6;
CCSprite soldier2,sl1,sl2,sl3,sl4,sl5,sl6; 
/**
 * Every king, soldier and enemy sprite is first made from this single image; the repeating frame
 * animation run on it then supplies what is shown.
 */
String timage[] = {"mone.png"};

CCSprite target = null;
CCSprite soldier = null;
CCSprite blostimg;
CCSprite enemyend = null;
CCSprite king = null;
CCSprite kingrun = null;
CCLabel labelhr;
CCMoveTo actionMove = null;
/**
 * count is the number of enemies that reached the left edge; bgcount is the position of the
 * current game tick in its 10-tick cycle.
 */
int count = 0, bgcount;
CCSpriteSheet spriteSheet;
CCSpriteSheet spriteSheet1;
protected ArrayList<CCSprite> _sl1;
protected ArrayList<CCSprite> _sl2;

int csrcont;
protected ArrayList<CCSprite> _targets = new ArrayList<CCSprite>();
protected ArrayList<CCSprite> _enemyend = new ArrayList<CCSprite>();
protected ArrayList<CCSprite> _king = new ArrayList<CCSprite>();
protected ArrayList<CCSprite> _soldier = new ArrayList<CCSprite>();
protected ArrayList<CCSprite> _king2 = new ArrayList<CCSprite>();
 /**
  * Scroll factor read by bgupdate1: 7 in the running phase of game and 0 in the standing phase, so
  * the ground only moves while the king runs.
  */
 float speedback = 0;
 /**
  * Clock state for time: secTime is the next second to show and minTime the minutes.
  */
 int secTime = 0, minTime = 0, currentsec;
 CCSprite redCircle;
String time = null;
int bgcounter = 0;
CGSize winSize = CCDirector.sharedDirector().displaySize();
protected ArrayList<CCSprite> _projectiles = new ArrayList<CCSprite>();
protected int _projectilesDestroyed = 0;
CCSprite background1, pause;
float scalex, scaley;
CCSprite background2, projectile;
CCLabel labelSec, deflabelmin, score, Distance, lbscore;
/**
 * Snapshot of GlobalClass.SCORE taken by DBOperations once five rows exist; updateTable reads its
 * minimum again to find the row to replace.
 */
Integer[] scroarray;
/**
 * progressTimer starts empty and progressTimer2 full, and kills and escapes move them by the same
 * amount in opposite directions; progressTimer3 is the circle that each arrow shot lowers.
 */
CCProgressTimer progressTimer, progressTimer2, progressTimer3;
CCSprite weapon,play,life2,life4,life6;
	Context context;
	String playername;

/**
 * Statics and GlobalClass.distance1 are cleared first, because they outlive any single layer; then
 * the ground, HUD, king and soldiers are built and the ticks scheduled.
 */
protected THirdLayer(ccColor4B color) 
{
	super(color);

	scorethird=0;
	i=0;
	kk=0;
	CGSize winSize = CCDirector.sharedDirector().displaySize();
	
	GlobalClass.distance1 = 0;

	 background1 = CCSprite.sprite("ground1.png");
	background1.setAnchorPoint(0, 0.5f);
	background1.setPosition(CGPoint.make(0, winSize.height / 2));
	// Scale factors that stretch the ground texture to the full screen; the HUD sprites below
	// divide these same values to size themselves relative to the screen.
	scalex =GlobalClass.screenWidth / background1.getContentSize().width; 
	scaley =GlobalClass.screenHeight / background1.getContentSize().height;
	background1.setScaleX(scalex);
	background1.setScaleY(scaley);
	addChild(background1);
	

	background2 = CCSprite.sprite("ground2.png");
	background2.setAnchorPoint(0, 0.5f);
	// The second tile starts one pixel short of the right edge, so the two tiles overlap slightly
	// and no gap shows between them.
	background2.setPosition(CGPoint.make(winSize.width - 1, winSize.height / 2));
	background2.setScaleX(scalex);
	background2.setScaleY(scaley);
	addChild(background2);
	
	// Selectors are named by string and called by the scheduler: bgupdate1 and update every frame,
	// game every 0.3 s, gameLogic every 0.8 s.
	schedule("bgupdate1");
	schedule("game",.3f);
	schedule("gameLogic", 0.8f);
	schedule("update");
	// secTime++ shows 0 and leaves secTime at 1, so the first time tick prints ":01".
	labelSec = CCLabel.makeLabel(" :" + secTime++, "DroidSans", 30 * scalex);
	labelSec.setColor(ccColor3B.ccRED);
	labelSec.setPosition(winSize.width / 1.08f, winSize.height / 1.07f);
	addChild(labelSec, 11);
	deflabelmin = CCLabel.makeLabel("00", "DroidSans", 30 * scalex);
	deflabelmin.setColor(ccColor3B.ccRED);
	deflabelmin.setPosition(winSize.width / 1.18f, winSize.height / 1.07f);
    deflabelmin.setVisible(true);
	addChild(deflabelmin, 12);
	
	score = CCLabel.makeLabel("Score", "DroidSans", 30 * scalex);
	score.setColor(ccColor3B.ccRED);
	score.setPosition(winSize.width / 2.1f, winSize.height / 1.07f);
	score.setVisible(true);
	addChild(score);

	// The field is reassigned here: the "Score" caption stays in the layer, and from now on score
	// refers to this value label, which update rewrites after each kill.
	score = CCLabel.makeLabel(":" + scorethird, "DroidSans", 30 * scalex);
	score.setColor(ccColor3B.ccRED);
	score.setPosition(CGPoint.ccp(winSize.width / 1.65f, winSize.height / 1.07f));
	score.setVisible(true);
	addChild(score, 13);
	
	Distance = CCLabel.makeLabel("Distance: "+GlobalClass.distance1, "DroidSans", 30 * scalex);
	Distance.setColor(ccColor3B.ccRED);
	Distance.setPosition(winSize.width-(winSize.width / 1.19f),  winSize.height / 1.07f);
	Distance.setVisible(true);
	addChild(Distance,14);
	
	CCSprite progress = CCSprite.sprite("progressbar.png");
	progress.setPosition(winSize.width - (winSize.width / 1.29f),
			winSize.height - (winSize.height / 1.1f));
	progress.setScaleX(scalex / 1.1f);
	progress.setScaleY(scaley / 1.3f);
	addChild(progress);

	// Starts at 0 percent; update adds 1.5 per kill and spriteMoveFinished takes 1.4 per escape.
	progressTimer = CCProgressTimer.progress("barpoints.png");
	progressTimer.setScaleX(scalex / 1.045f);
	progressTimer.setScaleY(scaley / 1.13f);
	progressTimer.setPosition(winSize.width - (winSize.width / 1.33f),
			winSize.height - (winSize.height / 1.157f));
	progressTimer.setType(2);
	progressTimer.setPercentage(0);
	addChild(progressTimer, 9);

	// Mirror of the bar above, starting at 100 and moving the opposite way.
	progressTimer2 = CCProgressTimer.progress("barpointsred.png");
	progressTimer2.setScaleX(scalex / 1.045f);
	progressTimer2.setScaleY(scaley / 1.13f);
	progressTimer2.setPosition(
		winSize.width - (winSize.width / 1.33f), winSize.height
					- (winSize.height / 1.045f));
	progressTimer2.setType(2);
	progressTimer2.setPercentage(100);
	addChild(progressTimer2, 10);
	
	// Starts full; each fired arrow removes 0.72 percent, and update shows redCircle once it falls
	// to 25 or below.
	progressTimer3 = CCProgressTimer.progress("circle.png");
	progressTimer3.setScaleX(scalex / 1.3f);
	progressTimer3.setScaleY(scaley / 1.3f);
	progressTimer3.setPosition(
		winSize.width - (winSize.width / 2.1f), winSize.height
				- (winSize.height / 1.1f));
	progressTimer3.setType(0);
	progressTimer3.setPercentage(100);
	addChild(progressTimer3, 10);
	
	weapon = CCSprite.sprite("shield.png");
	weapon.setPosition(winSize.width
			- (winSize.width / 2.1f), winSize.height
			- (winSize.height / 1.1f));
	weapon.setScaleX(scalex / 1.3f);
	weapon.setScaleY(scaley / 1.3f);
	addChild(weapon);

	// Warning ring over the shield, hidden until update finds the circle low.
	redCircle = CCSprite.sprite("redcircle.png");
	redCircle.setPosition(winSize.width
			- (winSize.width / 2.1f), winSize.height
			- (winSize.height / 1.1f));
	redCircle.setScaleX(scalex / 1.3f);
	redCircle.setScaleY(scaley / 1.3f);
	addChild(redCircle);
	redCircle.setVisible(false);
	
	// randomly pick a value
	Random r = new Random();
	// pick falls in 60 to 79, and values 60 to 75 pass, so 16 of 20 outcomes (80 percent) place a
	// first enemy at once instead of waiting 0.8 s for gameLogic.
	int pick = r.nextInt(20)+60;
	if(pick<=75)
	{
		addTarget();
    }
	
	pause = CCSprite.sprite("pause.png");
	pause.setPosition(winSize.width/1.1f,  winSize.height -
			(winSize.height / 1.07f));
	pause.setScaleX(scalex / 2.0f);
	pause.setScaleY(scaley / 2.0f);
	addChild(pause);
	
	// Three king faces are the lives; spriteMoveFinished hides life6, then life4, then life2 as
	// enemies get past.
	life2 = CCSprite.sprite("kingface.png");
	life2.setPosition(winSize.width / 1.6f, winSize.height
						- (winSize.height / 1.1f));
	life2.setScaleX(scalex / 2.0f);
	life2.setScaleY(scaley / 2.1f);
	life2.setVisible(true);
	addChild(life2);

	life4 = CCSprite.sprite("kingface.png");
	life4.setPosition(winSize.width / 1.45f,  winSize.height
			- (winSize.height / 1.1f));
	life4.setScaleX(scalex / 1.8f);
	life4.setScaleY(scaley / 2.0f);
	life4.setVisible(true);
	addChild(life4);

	life6 = CCSprite.sprite("kingface.png");
	life6.setPosition(winSize.width / 1.3f, winSize.height
			- (winSize.height / 1.1f));
	life6.setScaleX(scalex / 1.8f);
	life6.setScaleY(scaley / 2.0f);
	life6.setVisible(true);
	addChild(life6);

	schedule("time", 1.0f);

	// game toggles the visibility of these sprites on every 0.3 s tick, so these fields must be
	// set before that tick runs.
	addKing();
	addKingrun();
	addsoldier();
	
	setIsTouchEnabled(true);
}

/**
 * Wraps a new level layer with a white background in a scene for the director to run.
 */
public static CCScene scene() 
{
	CCScene scene = CCScene.node();
	CCColorLayer layer = new THirdLayer(ccColor4B.ccc4(255, 255, 255, 255));
	scene.addChild(layer);
	return scene;
}

/**
 * Runs after the level ends, on the game thread. Reading scores first sets csrcont to the number
 * of stored rows, capped at five by the query limit, which decides between adding a row and
 * replacing the lowest.
 */
private void DBOperations() 
{
	createAndInitializeTables();
	getDataFromTable();
	
	// Fewer than five rows: the score is added whatever its value, e.g. with three rows stored, a
	// score of 100 becomes the fourth.
	if(csrcont==0 || csrcont<5)
	{
		insertData(scorethird);
	}
	else
	{   
		if (csrcont==5) {
			
		// With exactly five rows the list holds the five highest scores read just above.
		scroarray = GlobalClass.SCORE.toArray(new Integer[GlobalClass.SCORE.size()]);
			
		// Only a strictly higher score replaces: with 900, 700, 500, 300, 200 stored, a score of
		// 400 gives 200 < 400, so the 200 row is overwritten; a score of 200 changes nothing.
		if(getMinValue(scroarray)<scorethird)
		{
			updateTable(scorethird);
		}
		}
	}
	// Rows come back highest first, so both reads end on the lowest of the stored entries;
	// playername takes that value. scorethird keeps this game's score, which Over3 checks for
	// the next level.
	getDataFromTable();
	playername = getNameFromTable();
}

/**
 * Linear scan keeping the smallest value seen. Needs at least one element, since an empty array
 * throws at numbers[0]; it is reached only once five rows were read.
 */
private int getMinValue(Integer[] numbers)
{  
	int minValue = numbers[0];
	for(int i=1;i<numbers.length;i++){  
	   if(numbers[i]<minValue){  
		   minValue = numbers[i];  
	   }  
	}  
	return minValue;  
}  

/**
 * Hands MyTable's create statement to dbOperation and opens and closes it once. Any exception is
 * caught and printed, so DBOperations goes on to the reads.
 */
private void createAndInitializeTables() 
{
	try 
	{
		
		MyTable myTable;
		myTable = new MyTable();
		String[] dbQuery = new String[] { myTable.getDatabaseCreateQuery() };
		dbOperation table = new dbOperation(CCDirector.sharedDirector().getActivity(),dbQuery);
		table.open();
		table.close();
	} 
	catch (Exception e) 
	{
		
		System.out.println("Error creating table "+e.getMessage());
	}
	System.out.println("Table successfully created!!");
}

/**
 * Reads up to five names, ordered by score from highest down, into GlobalClass.NAME after clearing
 * it, so its entries line up with GlobalClass.SCORE. Returns null when the table is empty, and
 * overwrites csrcont with the row count.
 */
public  String getNameFromTable() 
{
	String name = null;
	dbOperation table = new dbOperation(CCDirector.sharedDirector().getActivity());
	table.open();
	MyTable myTable = new MyTable();

	String where = myTable.getScore() + " = desscore ";
	String[] dbFields = new String[] { myTable.getName() };
	String order = myTable.getScore() + " DESC ";
	String limit = "5";
	// Column 0 of each row is the name, the only field requested; no filter is passed.
	Cursor cursor = table.getTableRow(myTable.getTableName(), dbFields, null, order, limit);
	csrcont=cursor.getCount();
	GlobalClass.NAME.clear();
	if (cursor.getCount() > 0) 
	{

		cursor.moveToFirst();

		do {

			name = cursor.getString(0).toString();
			GlobalClass.NAME.add( name);
		}

		while (cursor.moveToNext());

	}

	cursor.close();
	cursor.deactivate();
	table.close();
	return name;
}

/**
 * Fills GlobalClass.SCORE with up to five scores, highest first, sets csrcont to how many were
 * read, and returns the last one read, or 0 when there are none.
 */
private int getDataFromTable() 
{
	int desssc=0 ;
	dbOperation table = new dbOperation(CCDirector.sharedDirector().getActivity());
	table.open();
	MyTable myTable = new MyTable();
	int id = 1;
	String where = myTable.getID() + " = " + id + " ";
	String[] dbFields = new String[] { myTable.getScore() };
	String order = myTable.getScore() + " DESC ";
	String limit = "5";
	Cursor cursor = table.getTableRow(myTable.getTableName(), dbFields, null, order, limit);
	csrcont=cursor.getCount();
	GlobalClass.SCORE.clear();
	if (cursor.getCount() > 0) 
	{

		cursor.moveToFirst();

		do {

		    // getInt reads the stored score as a number, so the padded form written by insertData
		    // comes back as plain digits, e.g. "0042" as 42.
		    desssc = cursor.getInt(0);
			GlobalClass.SCORE.add(desssc);
		}

		while (cursor.moveToNext());

	}

	cursor.close();
	cursor.deactivate();
	table.close();
	return desssc;
}

/**
 * Adds one row with the score and the current playername, and publishes the score in
 * GlobalClass.displayscore.
 */
private void insertData(int score) 
{
	MyTable myTable = new MyTable();
	dbOperation table = new dbOperation(CCDirector.sharedDirector().getActivity());
	table.open();
	ContentValues updateValues;
	updateValues = new ContentValues();
	GlobalClass.displayscore = score;
	// Scores are stored as text padded to four digits: 7 → "0007", 42 → "0042", 300 → "0300".
	if (score <10) 
	{
		updateValues.put(myTable.getScore(), "000" + score);
	} 
	else if (score < 100) 
	{
		updateValues.put(myTable.getScore(), "00" + score);
	} 
	else if (score < 1000) 
	{
		updateValues.put(myTable.getScore(), "0" + score);
	} 
	else
	{
		updateValues.put(myTable.getScore(), "" + score);
	}
	// playername was set by the name dialog before DBOperations runs.
	updateValues.put(myTable.getName(), "" + playername);
	table.insertTableData(myTable.getTableName(), updateValues);
	table.lastInsertedID(myTable.getTableName());	
	table.close();
}

/**
 * Overwrites the score and name of one row holding the current lowest score, and publishes the new
 * score in GlobalClass.displayscore. Relies on scroarray having been filled by DBOperations.
 */
private void updateTable(int scr) 
{
	MyTable myTable = new MyTable();
	dbOperation table = new dbOperation(CCDirector.sharedDirector().getActivity());
	table.open();
	GlobalClass.displayscore = scr;
	
	
	// One row whose score equals the current minimum is overwritten, so of ties at the bottom
	// only one is replaced.
	String where = myTable.getID() + " = (SELECT " + myTable.getID() + " FROM "
			+ myTable.getTableName() + " WHERE " + myTable.getScore() + " = ? LIMIT 1)";
	ContentValues updateValues = new ContentValues();
	updateValues.put(myTable.getScore(), scr+"");
	updateValues.put(myTable.getName(), "" + playername);
	// The ? is bound to the minimum of the snapshot, e.g. "200" for stored scores 900, 700, 500,
	// 300, 200.
	table.updateTable(myTable.getTableName(), updateValues, where, "" + getMinValue(scroarray));
	table.close();
	
	
}


/**
 * Fires an arrow from a fixed launch point toward the tap and checks the pause button. Touch only
 * arrives in the standing phase, since game disables it while running.
 */
@Override
public boolean ccTouchesEnded(MotionEvent event) 
{
	// Android reports touches with y growing downward; convertToGL turns that into layer
	// coordinates with y growing upward.
	CGPoint location = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
	
	Context context = CCDirector.sharedDirector().getActivity();
	SoundEngine.sharedEngine().playEffect(context, R.raw.arrowmove);
	
	CGSize winSize = CCDirector.sharedDirector().displaySize();
	
	projectile = CCSprite.sprite("arrow2.png");
	projectile.setScaleX(scalex / 3.0f);
	projectile.setScaleY(scaley / 1.6f);
	// Launch point at 20 percent of the width (width - width/1.25) and height/1.7, near the king.
	projectile.setPosition(winSize.width
			- (winSize.width / 1.25f), winSize.height / 1.7f);

	int offX =(int) (location.x - projectile.getPosition().x);
	int offY =(int) (location.y - projectile.getPosition().y);
	// Only taps right of the launch point fire; a tap on or left of it does nothing, not even the
	// pause check below.
	if (offX > 0) {
		
		addChild(projectile);
		
		projectile.setTag(2);
		
		_projectiles.add(projectile);

		// The end point lies past the right edge by half the arrow's width, so the arrow leaves
		// the screen before spriteMoveFinished removes it.
		int realX =(int) (winSize.width + (projectile.getContentSize().width / 2));
		
		// Slope of the tap from the launch point, e.g. 100 up over 200 right gives 0.5.
		float ratio = (float) offY / (float) offX;
		
		int realY = (int) (realX * ratio + projectile.getPosition().y);
		
		CGPoint realDest = CGPoint.ccp(realX, realY);

		int offRealX = (int) (realX - projectile.getPosition().x);
		
		int offRealY = (int) (realY - projectile.getPosition().y);
		
		float length =(float)  Math.sqrt(offRealX * offRealX
				+ offRealY * offRealY);
		
		float velocity = 400;
		
		// Duration from distance at a fixed 400 units per second, e.g. a path 800 long takes 2 s,
		// so every arrow moves at the same speed.
		float realMoveDuration = length / velocity;
		
		projectile.runAction(CCSequence.actions(CCMoveTo.action(realMoveDuration, realDest),
						CCCallFuncN.action(this, "spriteMoveFinished")));
		
		// Each shot costs 0.72 percent of the circle; after 105 shots it stands at 24.4 and the
		// red warning appears.
		progressTimer3.setPercentage(progressTimer3.getPercentage()-.72f);
		
		i++;
		
		// The 140th arrow ends the level through the name dialog.
		if(i==140)
		{
			showAlert();
		}
		
		// The pause button lies right of the launch point, so a tap on it passes the offX test,
		// fires an arrow, and then pauses the director and sound.
		if (CGRect.containsPoint(pause.getBoundingBox(), location)) 
		{
			SoundEngine.sharedEngine().pauseSound();
			   CCDirector.sharedDirector().pause(); 
			   pause.setVisible(false);
			   pausealert();
		}
	}
	return true;
}
/**
 * Dialogs are built on Android's UI thread, hence runOnUiThread. Only Resume closes this one,
 * restarting the director and sound and showing the pause button again.
 */
private void pausealert()
{
   CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
  					
  					@Override
  					public void run()
  					{
  						AlertDialog.Builder builder = new AlertDialog.Builder(CCDirector.sharedDirector().getActivity());
  				  		builder.setMessage("Game Paused").setCancelable(false).setPositiveButton("Resume", new DialogInterface.OnClickListener() 
  				  		{
  				  			public void onClick(DialogInterface dialog, int id) 
  				  			{
  				  				CCDirector.sharedDirector().resume();
  				  				SoundEngine.sharedEngine().resumeSound();
  				  				pause.setVisible(true);
  				  			}
  				  
  				   		});
  				  		
  				   		builder.show();
  					}
  					
  				});
   
}
public void gameLogic(float dt) 
{
	addTarget();
}
/**
 * Drives the run/stand cycle: ticks whose count mod 10 is 0 to 3 run (4 of every 10 ticks, 1.2 s),
 * the other six stand.
 */
public void game(float dt)
{
	bgcounter++;
	bgcount = bgcounter % 10;
	// Running: ground scrolls, running king and soldiers shown, distance +2 per tick, touch off. A
	// full cycle adds 4*2 + 6*1 = 14 to the distance.
	if(bgcount<=3)
	{
        speedback = 7;
		
		king.setVisible(false);
		
		kingrun.setVisible(true);
		
		soldier.setVisible(true);
		
		soldier2.setVisible(true);
		
		sl1.setVisible(false);
		sl2.setVisible(false);
		
		
		GlobalClass.distance1=GlobalClass.distance1 + 2;
		Distance.setString("Distance: "+GlobalClass.distance1);
		setIsTouchEnabled(false);
	}
	else 
	{
		  // Standing: ground stops, standing sprites shown, distance +1 per tick, touch on so
		  // arrows can be fired.
		  speedback = 0;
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

	/**
	 * Each frame, tests every arrow against every enemy by bounding boxes. Hits are gathered in
	 * separate lists and removed after the loops, since removing from an ArrayList during its
	 * for-each loop throws ConcurrentModificationException.
	 */
	public void update(float dt)
	{

		ArrayList<CCSprite> projectilesToDelete =new ArrayList<CCSprite>();

		for (CCSprite projectile : _projectiles) 
		{

			ArrayList<CCSprite> targetsToDelete =new ArrayList<CCSprite>();

			for (CCSprite target : _targets) 
			{

				if (CGRect.intersects(projectile.getBoundingBox(),	target.getBoundingBox())) 
				{  
					 Context context = CCDirector.sharedDirector().getActivity();
					 SoundEngine.sharedEngine().playEffect(context, R.raw.dieee);
					 
					CGPoint imgpostion = target.getPosition();
					// A dead-enemy sprite replaces the hit one; it is given neither tag 1 nor 2,
					// so spriteMoveFinished only removes it once its shrink and fade end.
					blostimg = CCSprite.sprite("dead.png");
				  	blostimg.setPosition(imgpostion);
				  	addChild(blostimg);
				    
				  	blostimg.runAction(CCSequence.actions(CCDelayTime.action(0.016666668f), 
				  			CCScaleTo.action((0.1f),0), CCFadeOut.action(0.02f),
				  			CCCallFuncN.action(this, "spriteMoveFinished")));


					// One arrow may hit several enemies in the same frame; all are removed and
					// each one scores.
					targetsToDelete.add(target);
					
				}

			}

			for (CCSprite target : targetsToDelete) 
			{
				_targets.remove(target);
				
				// Removing with cleanup stops the enemy's move, so a killed enemy never reaches
				// spriteMoveFinished and is not counted as an escape.
				removeChild(target, true);

                scorethird = scorethird + 100;

				score.setString(" " + (int) scorethird);

				// sets path percentage
				progressTimer.setPercentage(progressTimer.getPercentage()+1.5f);
				progressTimer2.setPercentage(progressTimer2.getPercentage()-1.5f);
                // kk rises per kill and falls per escape; the level ends only on the kill that
                // brings it to exactly 65.
                kk++;
                if(kk==65)
                {  
                	_projectilesDestroyed = 0;
                	GlobalClass.stage4 = true;
                	showAlert();
               }
               
			}

			// An arrow that hit anything is used up; arrows that missed keep flying.
			if (targetsToDelete.size() > 0) 
			{
				
				projectilesToDelete.add(projectile);
				
			}

		}

		for (CCSprite projectile : projectilesToDelete) {

			_projectiles.remove(projectile);

			removeChild(projectile, true);
		}
		
		// While the circle is at 25 percent or less, each frame makes redCircle visible and starts
		// another short fade-out and fade-in sequence on it.
		if(progressTimer3.getPercentage()<=25)
		{
			redCircle.setVisible(true);
			redCircle.runAction(CCSequence.actions(CCDelayTime.action(0.016666668f), CCFadeOut.action(0.016666668f),
		  			CCFadeIn.action(0.033333335f), CCFadeOut.action(0.05f), CCFadeIn.action(0.016666668f)));
		}
	
	}

	public void finish1(float dt)
	{
	}

/**
 * Creates four soldiers at two heights (height/1.3 and height/3): soldier and soldier2 loop eight
 * running frames, while sl1 and sl2 loop only the first frame as standing soldiers at the same
 * spots. game shows one pair at a time.
 */
protected void addsoldier() 
{
	new Random();
	CCTextureCache.sharedTextureCache().removeUnusedTextures();
	soldier = CCSprite.sprite(timage[0]);
	
	float scalex =GlobalClass.screenWidth / soldier.getContentSize().width; 
	float scaley =GlobalClass.screenHeight / soldier.getContentSize().height;
	soldier.setScaleX(scalex / 16.0f);
	soldier.setScaleY(scaley / 8.7f);
	addChild(soldier);
	
	ArrayList<CCSpriteFrame> animFrames4 = new ArrayList<CCSpriteFrame>();

	// use SpriteSheet

	CCSpriteFrameCache.sharedSpriteFrameCache();
	// The plist puts the named frames into the shared frame cache, where spriteFrameByName finds
	// them; the soldiers stay direct children of the layer, not of the sheet node.
	CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("soldiernewimg.plist");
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
	// Eight frames at 0.1 s each, so one loop lasts 0.8 s.
	CCAnimation animation = CCAnimation.animation("soldier",	0.1f, animFrames4);
	CCAction action = CCRepeatForever.action(CCAnimate.action(animation,true));
	soldier.runAction(action);
	soldier.setPosition(winSize.width
		- (winSize.width / 1.05f), winSize.height
			/ 1.3f);
	
		_soldier.add(soldier);
		 
		soldier2 = CCSprite.sprite(timage[0]);
		soldier2.setScaleX(scalex / 16.0f);
		soldier2.setScaleY(scaley / 8.7f);
		addChild(soldier2);
		// soldier2 gets its own action built from the same animation, since one action instance
		// drives one sprite.
		CCAction action2 = CCRepeatForever.action(CCAnimate.action(animation,	true));
		soldier2.runAction(action2);
		soldier2.setPosition(winSize.width    - (winSize.width / 1.05f), winSize.height
		/ 3.0f);
		_soldier2 = new ArrayList<CCSprite>();
		_soldier2.add(soldier2);
		
		sl1 = CCSprite.sprite(timage[0]);
		sl1.setScaleX(scalex / 16.0f);
		sl1.setScaleY(scaley / 8.7f);
		addChild(sl1);
	
		ArrayList<CCSpriteFrame> animFrames = new ArrayList<CCSpriteFrame>();
	    animFrames.add(CCSpriteFrameCache.spriteFrameByName("soldier (1).png"));
								
	    CCAnimation animationew = CCAnimation.animation("soldiernew",0.1f, animFrames);
	CCAction actionnew = CCRepeatForever.action(CCAnimate.action(animationew,true));
	sl1.runAction(actionnew);
	sl1.setPosition(winSize.width
	- (winSize.width / 1.05f), winSize.height
	/ 1.3f);
	
	_sl1 = new ArrayList<CCSprite>();
	_sl1.add(sl1);
	
	sl2 = CCSprite.sprite(timage[0]);
	sl2.setScaleX(scalex / 16.0f);
	sl2.setScaleY(scaley / 8.7f);
	addChild(sl2);
	CCAction action9 = CCRepeatForever.action(CCAnimate.action(animationew,	true));
	sl2.runAction(action9);
	sl2.setPosition(winSize.width    - (winSize.width / 1.05f), winSize.height
		/ 3.0f);
	_sl2 = new ArrayList<CCSprite>();
	_sl2.add(sl2);

}

/**
 * Spawns one animated enemy off the right edge at a random height and moves it to x = 0, where
 * spriteMoveFinished counts it as an escape; tag 1 marks it as an enemy there.
 */
protected void addTarget()
{
	Random random = new Random();
	// remove all the unused cache textures
	CCTextureCache.sharedTextureCache().removeUnusedTextures();
	target = CCSprite.sprite(timage[0]);
		
	float scalex =GlobalClass.screenWidth / target.getContentSize().width; 
	float scaley =GlobalClass.screenHeight / target.getContentSize().height;
	
	
	target.setScaleX(scalex / 11.5f);
	target.setScaleY(scaley / 5.5f);
	addChild(target);

     ArrayList<CCSpriteFrame> animFrames4 = new ArrayList<CCSpriteFrame>();

	// use SpriteSheet

	CCSpriteFrameCache.sharedSpriteFrameCache();
	CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("enemy.plist");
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
	CCAnimation animation = CCAnimation.animation("enemy",	0.1f, animFrames4);
	CCAction action = CCRepeatForever.action(CCAnimate.action(animation,true));
	target.runAction(action);
	target.setTag(1);

	// Allowed heights skip a fifth of the screen at top and bottom plus the sprite's height/2.5;
	// e.g. screen 480 and sprite 50 give minY 116 and maxY 364, so y is 116 to 363. rangeY must
	// stay positive or nextInt throws.
	int minY = (int) ((target.getContentSize().height / 2.5f) + winSize.height / (float) 5.0f);
	int maxY = (int) (winSize.height - (target.getContentSize().height / 2.5f) - winSize.height / (float) 5.0f);
	int rangeY = maxY - minY;
	int actualY = random.nextInt(rangeY) + minY;
	int minDuration = 2;
	int maxDuration = 3;
	int rangeDuration = maxDuration - minDuration;
	// rangeDuration is 1 and nextInt(1) always returns 0, so every enemy takes 2 s to cross.
	int actualDuration = random.nextInt(rangeDuration) + minDuration;
		// set initial position
		target.setPosition(winSize.width + (target.getContentSize().width / 4.0f), actualY);
	
		_targets.add(target);

		actionMove = CCMoveTo.action(actualDuration, CGPoint.ccp(0f, actualY));
	CCCallFuncN actionMoveDone = CCCallFuncN.action(this,	"spriteMoveFinished");
	CCSequence actions = CCSequence.actions(actionMove, actionMoveDone);
	target.runAction(actions);

}

/**
 * Standing king: three frames at 0.3 s each, visible at start. kingrun shares its position, and
 * game shows one of the two.
 */
protected void addKing() 
{
	CCTextureCache.sharedTextureCache().removeUnusedTextures();
	king = CCSprite.sprite(timage[0]);
	
	float scalex =GlobalClass.screenWidth / king.getContentSize().width; 
	float scaley =GlobalClass.screenHeight / king.getContentSize().height;
	
	king.setScaleX(scalex / 15.0f);
	king.setScaleY(scaley / 5.5f);
	king.setVisible(true);
	addChild(king);
	ArrayList<CCSpriteFrame> animFrames2 = new ArrayList<CCSpriteFrame>();
	CCSpriteFrameCache.sharedSpriteFrameCache();
	CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("king.plist");
	spriteSheet = CCSpriteSheet.spriteSheet("king.png");
	addChild(spriteSheet);
	animFrames2.add(CCSpriteFrameCache.spriteFrameByName("enemy (8).png"));
	animFrames2.add(CCSpriteFrameCache.spriteFrameByName("enemy (9).png"));
	animFrames2.add(CCSpriteFrameCache.spriteFrameByName("enemy (10).png"));
	CCAnimation animation = CCAnimation.animation("king", 0.3f,
			animFrames2);
	CCAction action = CCRepeatForever.action(CCAnimate.action(animation,
			true));
	king.runAction(action);
   king.setPosition(CGPoint.make(winSize.width - (winSize.width / 1.16f), winSize.height / 1.8f));	
	_king.add(king);
}
/**
 * Running king: seven frames at 0.1 s, hidden until game's first running tick.
 */
protected void addKingrun() 
{
	CCTextureCache.sharedTextureCache().removeUnusedTextures();
	kingrun = CCSprite.sprite(timage[0]);
	
	float scalex =GlobalClass.screenWidth / kingrun.getContentSize().width; 
	float scaley =GlobalClass.screenHeight / kingrun.getContentSize().height;
	
	kingrun.setScaleX(scalex / 15.0f);
	kingrun.setScaleY(scaley / 5.5f);
	
	kingrun.setVisible(false);
	addChild(kingrun);
	ArrayList<CCSpriteFrame> animFrames3 = new ArrayList<CCSpriteFrame>();
	CCSpriteFrameCache.sharedSpriteFrameCache();
	CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("king.plist");
	spriteSheet = CCSpriteSheet.spriteSheet("king.png");
	addChild(spriteSheet);
	animFrames3.add(CCSpriteFrameCache.spriteFrameByName("enemy (1).png"));
	animFrames3.add(CCSpriteFrameCache.spriteFrameByName("enemy (2).png"));
	animFrames3.add(CCSpriteFrameCache.spriteFrameByName("enemy (3).png"));
	animFrames3.add(CCSpriteFrameCache.spriteFrameByName("enemy (4).png"));
	animFrames3.add(CCSpriteFrameCache.spriteFrameByName("enemy (5).png"));
	animFrames3.add(CCSpriteFrameCache.spriteFrameByName("enemy (6).png"));
	animFrames3.add(CCSpriteFrameCache.spriteFrameByName("enemy (7).png"));
	CCAnimation animation = CCAnimation.animation("king2", 0.1f,
			animFrames3);
	CCAction action = CCRepeatForever.action(CCAnimate.action(animation,
			true));
	kingrun.runAction(action);
	
	
   kingrun.setPosition(CGPoint.make(winSize.width - (winSize.width / 1.16f), winSize.height / 1.8f));	
	_king2.add(kingrun);
}



/**
 * Called once a second. The label shows secTime and then increments it, padded to two digits below
 * 10.
 */
public void time(float dt) 
{

	labelSec.setColor(ccColor3B.ccRED);
	deflabelmin.setColor(ccColor3B.ccRED);
	currentsec = currentsec + 1;

	if (secTime < 10) 
	{
		labelSec.setColor(ccColor3B.ccRED);
		labelSec.setString(":0" + secTime++);
	}

	else 
	{
		labelSec.setColor(ccColor3B.ccRED);
		labelSec.setString(":" + secTime++);
	}
	// After ":58" is printed secTime becomes 59, so the same tick overwrites it with ":00" and
	// advances the minute; each minute here spans 59 ticks.
	if (secTime == 59) 
	{

		labelSec.setColor(ccColor3B.ccRED);
		labelSec.setString(":" + "00");
		secTime = 0;
		minTime++;

		if (minTime < 10) 
		{

			deflabelmin.setColor(ccColor3B.ccRED);
			deflabelmin.setString("0" + minTime);

		}
		else 
		{
			deflabelmin.setColor(ccColor3B.ccRED);
			deflabelmin.setString("" + minTime);

		}
		// minTime wraps from 60 back to 0 after its label was set.
		if (minTime == 60) 
		{
			minTime = 0;

		}
	}
}


/**
 * Callback at the end of a move or fade sequence. An enemy arriving here got past: it costs a
 * life, flashes both king sprites and moves the bars against the player. An arrow here flew off
 * screen. Every sender is removed from the layer.
 */
public void spriteMoveFinished(Object sender)
{

	CCSprite sprite = (CCSprite) sender;

	// tag 1: enemy, tag 2: arrow
	if (sprite.getTag() == 1)
	{
			_targets.remove(sprite);
			count++;
			// Lives go right to left: the first escape hides life6, the second life4, the third
			// life2 and ends the level.
			if (count == 1) {
			life6.setVisible(false);
			}
			if (count == 2) {
			life4.setVisible(false);
			}
			kingrun.runAction(CCSequence.actions(CCDelayTime.action(0.016666668f), CCFadeOut.action(0.016666668f),
		  		CCFadeIn.action(0.035f), CCFadeOut.action(0.020000001f), CCFadeIn.action(0.033333335f)));
		  
		
				king.runAction(CCSequence.actions(CCDelayTime.action(0.016666668f), CCFadeOut.action(
						0.033333335f), CCFadeIn.action(0.035f), CCFadeOut.action(0.0033333334f), CCFadeIn.action(0.033333335f)));
			
				progressTimer.setPercentage(progressTimer.getPercentage()-1.4f);
				progressTimer2.setPercentage(progressTimer2.getPercentage()+1.4f);
			// An escape undoes one kill in the count toward 65.
			kk--;
			// Only the third escape opens the dialog, which pauses the director.
			if (count == 3)
			{
			 life2.setVisible(false);	
			_targets.remove(sprite);
			
			_projectilesDestroyed = 0;
			
			showAlert();
			
			}

	} else if (sprite.getTag() == 2)
		{
				_projectiles.remove(sprite);
		}
	removeChild(sprite, true);
	
	
}
/**
 * Scrolls both ground tiles left by speedback * 50 * dt per frame, e.g. 7 * 50 / 60 ≈ 5.8 units at
 * 60 frames per second while running, and 0 while standing.
 */
public void bgupdate1(float dt)
{
	CGSize winSize = CCDirector.sharedDirector().displaySize();
	CGPoint pos1 = background1.getPosition();
	CGPoint pos2 = background2.getPosition();
	float decrementValue = speedback * (50.0f * dt);
	pos1.x -= decrementValue;
	pos2.x -= decrementValue;
	// A tile fully off the left edge jumps right by two widths less 3, landing just right of the
	// other tile; e.g. width 800 moves x from -800 to 797.
	if (pos1.x <= -winSize.width)
	{
	pos1.x += winSize.width * 2 - 3;
	}
	if (pos2.x <= - winSize.width)
	{
	pos2.x += winSize.width * 2 - 3;
	}
    background1.setPosition(pos1);
    background2.setPosition(pos2);

}


/**
 * Ends the level by asking for a player name in a dialog built on the UI thread.
 */
private void showAlert()
{
	// The game stops until a name is given.
	CCDirector.sharedDirector().pause();
	 CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run()
			{
				  AlertDialog.Builder builder = new AlertDialog.Builder(CCDirector.sharedDirector().getActivity());
					EditText name = new EditText(CCDirector.sharedDirector().getActivity());
					builder.setView(name);
				   	builder.setMessage("Enter Name").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() 
				   	{
				   		public void onClick(DialogInterface dialog, int id) 
				   		{
				   			playername = name.getText().toString();
				   			// Only an empty entry is rejected, and any other text, spaces
				   			// included, is accepted; an empty one opens showalert2, which reopens
				   			// this dialog.
				   			if(playername.equals(""))
				   			{
				   				showalert2();
				   			}
				   			else if(!playername.equals(""))
				   			{
				   				// The scene is switched and the layer emptied before the database
				   				// work, all on the game's thread, which draws and updates them.
				   				CCDirector.sharedDirector().getOpenGLView().queueEvent(new Runnable()
				   				{
				   					public void run()
				   					{
				   						// The director was paused when the dialog opened, so it is
				   						// resumed before the transition to Over3 can run.
				   						CCDirector.sharedDirector().resume();
				   						CCDirector.sharedDirector().replaceScene(CCShrinkGrowTransition.transition(2.0f, Over3.scene()));
				   						removeAllChildren(true);
				   						THirdLayer.this.DBOperations();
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
 * Tells the player a name is required, then reopens the name dialog through showAlert.
 */
private void showalert2()
{
	 CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run()
			{
				  AlertDialog.Builder builder = new AlertDialog.Builder(CCDirector.sharedDirector().getActivity());
				  builder.setMessage(" Please Enter Name").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() 
				  {
					  public void onClick(DialogInterface dialog, int id) 
					  {
						  showAlert();
					  }
				  });
				  builder.show();	
			}
		});
}


}
