/*
 * Builds the stage-selection map: a background scaled to fill the screen, with one flag sprite per
 * stage. Each locked stage has a red flag drawn at the same point, rotation and scale as its green
 * one, and the constructor shows exactly one of each pair from the GlobalClass stage flags. A
 * changed flag therefore only shows once the map is rebuilt through scene(). A touch that ends on
 * a green flag starts that stage's scene with a half-second fade, but only while its flag is set;
 * the first flag has no red partner and needs no flag.
 */
package com.tech.game.king;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;

public class MenuLevels  extends CCColorLayer  {
	
	CCSprite home,  but1, but2, but3, but4,loc1, loc2, loc3,loc4, back;
	CGSize winSize;
	
	Context context = (CCDirector.sharedDirector()).getActivity();
	
	
	protected MenuLevels(ccColor4B backgroundColor) {
		super(backgroundColor);
		
		setIsTouchEnabled(true);


		//winsize for locating the object
		CGSize winSize = CCDirector.sharedDirector().displaySize();
		
		
		 // Create sprite for background
		 home = CCSprite.sprite("map.jpg");
	
		 // The anchor is the left edge at mid-height, so with position (0, h/2) the image starts
		 // at the screen's left edge, is centred vertically and grows rightward from x = 0 when
		 // scaled.
		 home.setAnchorPoint(0,0.5f);
		 home.setPosition(CGPoint.make(0,winSize.height/2));
		 
	     // Scales come from GlobalClass.screenWidth and screenHeight, not displaySize, so those
	     // must be set before the map is built; an 800-pixel screen over a 400-pixel image gives
	     // scalex 2, and if they are still 0 the map scales to nothing.
	     float scalex = GlobalClass.screenWidth/ home.getContentSize().width; 
	     float scaley = GlobalClass.screenHeight / home.getContentSize().height;
		 home.setScaleX(scalex);  
		 home.setScaleY(scaley);
		 addChild(home);

		    //first location name in map	
			this.but1 = CCSprite.sprite("greenflag.png");
			// Flags take the map's scale divided by 1.4 so they keep their size relative to the
			// map on any screen; scalex 2 gives about 1.43.
			this.but1.setScaleX(scalex/1.4F);
			this.but1.setScaleY(scaley/1.4F);
			// Positions are fractions of the display size: width / 1.3 is about 77% across and
			// height / 4 is a quarter up from the bottom.
			this.but1.setPosition(winSize.width / 1.3F, winSize.height / 4.0F);
			this.but1.setRotation(15.0F);
			this.but1.setVisible(true);
			addChild(this.but1);
				

				//second location name in map
				this.but2 = CCSprite.sprite("greenflag.png");
				this.but2.setScaleX(scalex/1.4F);
				this.but2.setScaleY(scaley/1.4F);
				this.but2.setPosition(winSize.width / 5.3F, winSize.height / 3.2F);
				this.but2.setRotation(-30.0F);
				addChild(this.but2);
				
				// Same point, rotation and scale as but2, so switching visibility swaps the red
				// flag for the green one in place.
				this.loc1 = CCSprite.sprite("redflag.png");
				this.loc1.setScaleX(scalex/1.4F);
				this.loc1.setScaleY(scaley/1.4F);
				this.loc1.setPosition(winSize.width / 5.3F, winSize.height / 3.2F);
				this.loc1.setRotation(-30.0F);
					addChild(this.loc1);
					
					//third location name in map
					this.but3 = CCSprite.sprite("greenflag.png");
					this.but3.setScaleX(scalex/1.4F);
					// The third pair divides the vertical scale by 1.5 instead of 1.4, so both its
					// flags come out slightly shorter than the others.
					this.but3.setScaleY(scaley/1.5F);				
					this.but3.setPosition(winSize.width / 6.0F, winSize.height / 1.4F);
					this.but3.setRotation(6.0F);
					addChild(this.but3);
					
				
				this.loc2 = CCSprite.sprite("redflag.png");
				this.loc2.setScaleX(scalex/1.4F);
				this.loc2.setScaleY(scaley/1.5F);
				this.loc2.setPosition(winSize.width / 6.0F, winSize.height / 1.4F);
				this.loc2.setRotation(6.0F);
						addChild(this.loc2);
						
						//forth location name in map
						this.but4 = CCSprite.sprite("greenflag.png");
						this.but4.setScaleX(scalex/1.4F);
						this.but4.setScaleY(scaley/1.4F);
						this.but4.setPosition(winSize.width / 1.35F, winSize.height / 1.2F);
						this.but4.setRotation(10.0F);
						addChild(this.but4);
	
					this.loc3 = CCSprite.sprite("redflag.png");
					this.loc3.setScaleX(scalex/1.4F);
					this.loc3.setScaleY(scaley/1.4F);
					this.loc3.setPosition(winSize.width / 1.35F, winSize.height / 1.2F);
					this.loc3.setRotation(10.0F);
							addChild(this.loc3);
		
		// green flag for unlocked stages, red flag for locked ones
		if(GlobalClass.stage2 == true)
		{
		 but2.setVisible(true);
		 loc1.setVisible(false);
		}
		else
		{
		  but2.setVisible(false);
		  loc1.setVisible(true);
		}
		
		
		// The pairs are offset by one because but1 has no red flag: stage3 toggles but3 and loc2,
		// stage4 toggles but4 and loc3.
		if(GlobalClass.stage3 == true)
		{
            but3.setVisible(true);
            loc2.setVisible(false);	 
		}
		else
		{
			 but3.setVisible(false);
			 loc2.setVisible(true);	 
		}
		
		
		if(GlobalClass.stage4 == true)
		{
            but4.setVisible(true);
            loc3.setVisible(false);	 
		}
		else
		{
			 but4.setVisible(false);
			 loc3.setVisible(true);	 
		}

	}
	

	// the map's layer, for the host activity's back key
	static MenuLevels layer;

	// creation of scene...
	public static CCScene scene()
	{
		CCScene scene = CCScene.node();
		ccColor4B bgColor = ccColor4B.ccc4(255, 255, 255, 255);
		// Each call builds a new layer and overwrites the static reference, so it points to the
		// newest map.
		layer = new MenuLevels(bgColor);
		scene.addChild(layer);
		return scene;
	}

	// onclick event of menu levels
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		
		// Android reports touches from the top-left corner; convertToGL flips them into cocos2d's
		// bottom-left space so they match sprite bounding boxes.
		CGPoint touchpoint = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		
		
	if (CGRect.containsPoint(this.but1.getBoundingBox() , touchpoint)) 
	{
	          // The next scene is created first, then this layer's sprites are removed with
	          // cleanup, and the director is resumed in case it was paused.
	          CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.5f,GameLayer.scene()));
	          removeAllChildren(true);
	          CCDirector.sharedDirector().resume();	
	}
	
	// A hidden green flag's box is still tested, so the stage flag in this condition is what keeps
	// a locked stage closed.
	if (CGRect.containsPoint(this.but2.getBoundingBox() , touchpoint) && GlobalClass.stage2 == true) 
	{
	          CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.5f,SecondLayer.scene()));
	          removeAllChildren(true);
	          CCDirector.sharedDirector().resume();	        
	}
	
	if (CGRect.containsPoint(this.but3.getBoundingBox() , touchpoint) && GlobalClass.stage3 == true) 
	{
	          CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.5f,THirdLayer.scene()));
	          removeAllChildren(true);
	          CCDirector.sharedDirector().resume();	        
	}
	
	if (CGRect.containsPoint(this.but4.getBoundingBox() , touchpoint) && GlobalClass.stage4 == true) 
	{
	          CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.5f,ForthLayer.scene()));
	          removeAllChildren(true);
	          CCDirector.sharedDirector().resume();	        
	}
	
	// Returns true whether or not a flag was hit, so the touch always counts as handled.
	return true;
}

public void onBackPressed() {
	// Finishes the activity at once with no prompt; showAlert is the path that asks first.
	CCDirector.sharedDirector().getActivity().finish();
	System.gc();
	 
	} 	
public void showAlert()
{
    // Android dialogs must be built on the UI thread, so the builder runs inside runOnUiThread
    // rather than on the thread that called showAlert.
    CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() { 
        public void run() {
		    AlertDialog.Builder builder = new AlertDialog.Builder(CCDirector.sharedDirector().getActivity());
			// setCancelable(false) means only the two buttons can close the dialog.
			builder.setMessage("Do u want to exist ").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {        	
					//if this button is clicked, close
					// current activity	
					setColor(color_);
					// Yes ends the activity; No only dismisses the dialog and leaves the map
					// running.
					CCDirector.sharedDirector().getActivity().finish();
					
					
				}    
			}).setNegativeButton("No", new DialogInterface.OnClickListener() {    
				public void onClick(DialogInterface dialog, int id) {
					//if this button is clicked,
					// just close
					// the dialog box and do 
					// nothing
					dialog.cancel();    
				}
			});
			AlertDialog alert = builder.create();
			alert.show();       
       }
   });
}
}
