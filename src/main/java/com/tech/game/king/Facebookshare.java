package com.tech.game.king;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.BaseRequestListener;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.SessionStore;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;

/**
 * A white layer that shows a background, a title and back and share buttons, with an Android
 * EditText over it holding the final score. Share logs in if needed and posts the edited text,
 * then logs out.
 */
public class Facebookshare extends CCColorLayer {
	
	static Facebookshare layer; // Create Scene from this class
	protected CCGLSurfaceView _glSurfaceView;
	private ProgressDialog mProgress = null; // Progress show
	private Facebook mFaceBook; // create facebook instance
	CCLabel scoreinfo;
	float scaleX, scaleY , scaleZ; // for getting scale value
	CCSprite share, back, face; // button and title sprites
	
	// for getting the permissions from facebook.. 
		private static final String[] PERMISSIONS = new String[] {
			"publish_stream", "read_stream", "offline_access"
			}; 
		
	RelativeLayout ll; // layout for editing text
	EditText name; //adding name through edit text..
	
	public static CCScene scene()
	{
		CCScene scene = CCScene.node();
		layer = new Facebookshare(ccColor4B.ccc4(255, 255, 255, 255));
		scene.addChild(layer);		
		return scene;
	}
	
	
	protected Facebookshare(ccColor4B color) {
		super(color);
		setIsTouchEnabled(true);
		
		
		// for accessing win-size....
		CGSize winSize = CCDirector.sharedDirector().displaySize();
		
		
		 // Create sprite for background
		CCSprite shareimage = CCSprite.sprite("bluescreen.png");
		
		//used to keep image size same for all screen sizes.. and draw in fullscreen..
		shareimage.setScaleX(winSize.width / shareimage.getContentSize().width);  
		// The height is scaled from the screen width, not the screen height. For example, width
		// 480 and an image of 480x800 give scaleX 1 and scaleY 480/800/0.6 = 1.0.
		shareimage.setScaleY(winSize.width / shareimage.getContentSize().height / 0.6f);  
	    scaleZ = GlobalClass.screenHeight / shareimage.getContentSize().height ;
		
		shareimage.setPosition(winSize.width / 2.0F, winSize.height / 2.0F);

		addChild(shareimage);
		
		//adding facebook word
		 face = CCSprite.sprite("face.png");

		 face.setScaleX(winSize.width / face.getContentSize().width / 5.0f);  
		 face.setScaleY(winSize.width / face.getContentSize().height / 9.0f);
	    // Positions follow a 240x320 layout. On a height of 800 the row sits at y 767.5, and on a
	    // width of 480 back is at x 40 and share at x 440.
	    face.setPosition(winSize.width / 2.0F, (winSize.height / 320.0f) * 307.0f);
		
		addChild(face);

	

		back = CCSprite.sprite("back_vs.png");
		back.setScaleX(winSize.width / back.getContentSize().width / 5.0f);  
		back.setScaleY(winSize.width / back.getContentSize().height / 9.0f);
		back.setPosition(20.0f * (winSize.width / 240.0f), (winSize.height / 320.0f) * 307.0f);
		// Z-orders 50 and 51 keep both buttons above the background and title, which are added at
		// the default z.
		addChild(back,50);// z-index 50 setting for back and share buttons

		

		share = CCSprite.sprite("share_vs.png");
		share.setScaleX(winSize.width / share.getContentSize().width / 5.0f);  
		share.setScaleY(winSize.width / share.getContentSize().height / 9.0f);
		share.setPosition(220.0f * (winSize.width / 240.0f), (winSize.height / 320.0f) * 307.0f);
		addChild(share,51);// z-index 51 setting for back and share buttons


		
		// showedit posts its work to the UI thread, so ll and name are not yet set when the
		// constructor returns.
		showedit(); // calling editing area function...
		
		mFaceBook = new Facebook("YOUR_FACEBOOK_APP_ID"); // provide facebook app id..
		// binding facebook..
		SessionStore.restore(mFaceBook, CCDirector.sharedDirector().getActivity());
		
	}

	
	@Override
	public boolean ccTouchesEnded(MotionEvent event) { 
		// Android reports touches from the top-left corner, so the point is converted to cocos2d's
		// bottom-left coordinates before the hit tests.
		CGPoint location = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		if (CGRect.containsPoint(this.back.getBoundingBox(), location)) {
			
			// it will remove layer from the screen.. that name is editing text..
			CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
				public void run() {
					
					// Android views may only be changed on the UI thread, and this touch handler
					// runs on the GL thread. The Handler is created inside runOnUiThread so it is
					// bound to the UI looper, and it removes the text field 100 ms later.
					Handler handler = new Handler();  
					handler.postDelayed(new Runnable() {  
					  @Override  
					  public void run() {  
						  ll.removeViewInLayout(name);
							  ll.removeAllViews();
					  } 
					}, 100);
				}
			});
			
			CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.5f,GameLayer.scene()));
			removeAllChildren(true);
			CCDirector.sharedDirector().resume();
		}
		if(CGRect.containsPoint(this.share.getBoundingBox(), location))
		{

			// pause sound when share button is touched....
			SoundEngine.sharedEngine().pauseSound();
			
			
			//remove editing area when touch share button..
			CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
				public void run() {
					Handler handler = new Handler();  
					handler.postDelayed(new Runnable() {  
					  @Override  
					  public void run() {  
								ll.removeViewInLayout(name);
							ll.removeAllViews();
					  } 
					}, 100);
				}
			});
			
			//for face book to work this and retrieve data and share to timeline..
			CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
				public void run() {
					onFacebookClick();
				}
			});
			
			

			// remove all children of this layer..
			removeAllChildren(true);
			CCDirector.sharedDirector().resume();
		}
		
		return true;
	}


	
	// showing editing area for text entering..
	private void showedit() {
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
			public void run() {
			    CCDirector.sharedDirector().displaySize();
			    
			    
				ll = new RelativeLayout(CCDirector.sharedDirector().getActivity());
				ll.setPadding(20, 100, 10, 20);
				
				CCDirector.sharedDirector().getActivity().addContentView(ll, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
							name = new EditText(CCDirector.sharedDirector().getActivity());	
							name.setText("My Score is  "+GlobalClass.finalscore+" in King Fight..");
							name.setTextColor(Color.MAGENTA);
							name.setTextSize(25f);
							name.setGravity(Gravity.CENTER);
							name.setLineSpacing(10,1);
							ll.addView(name);
			}
		});	
	}
	
	
	// onclick event for face book..
	private void onFacebookClick() {
		// With a saved, valid session, share only offers to disconnect. A post happens only after
		// a fresh login through FbLoginDialogListener.
		if (mFaceBook.isSessionValid()) {
			
			//log out when connected..
			// to delete current connection...
			CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
		        public void run() {
				    AlertDialog.Builder builder = new AlertDialog.Builder(CCDirector.sharedDirector().getActivity());
					builder.setMessage("Delete current Facebook connection?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {        	
							fbLogout();        	
						}    
					}).setNegativeButton("No", new DialogInterface.OnClickListener() {    
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();    
						}
					});
					AlertDialog alert = builder.create();
					alert.show();       
		        }
		    });
		} else {
			// -1 forces the dialog based authorization
			mFaceBook.authorize(CCDirector.sharedDirector().getActivity(), PERMISSIONS, -1, new FbLoginDialogListener());
		}		
	}
	
	private void fbLogout() {
		new Thread() {
			@Override 
			public void run() {
				// The stored session is cleared before logout, so a logout that throws still
				// leaves nothing for restore to load.
				SessionStore.clear(CCDirector.sharedDirector().getActivity());
				try {
					mFaceBook.logout(CCDirector.sharedDirector().getActivity());	
				} catch (Exception ex) { 
					ex.printStackTrace();
				}  
				// Rebuilding the scene creates a new layer and a new text field for the next
				// share, also when logout failed.
				CCDirector.sharedDirector().replaceScene(Facebookshare.scene());
			}
		}.start();  
	}
	
	/**
	 * Posts the text as the "message" of the user's feed. The call is asynchronous, and its result
	 * arrives in WallPostListener.
	 */
	private void postToFacebook(String review) {	
		  
		    AsyncFacebookRunner mAsyncFbRunner = new AsyncFacebookRunner(mFaceBook);
		    Bundle params = new Bundle();
		    params.putString("message", review);
		    mAsyncFbRunner.request("me/feed", params, "POST", new WallPostListener());
	}
	
	/**
	 * On login, the session is saved first. The text is then read on the UI thread, because the
	 * EditText must be accessed there.
	 */
	private final class FbLoginDialogListener implements Facebook.DialogListener {
		public void onComplete(Bundle values) {		
			SessionStore.save(mFaceBook, CCDirector.sharedDirector().getActivity());
			CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
				public void run() {				
						// retrieving edits...
						String review = name.getText().toString();
					
						postToFacebook(review);
				}
			});
		}
		
		public void onFacebookError(FacebookError error) {
			Toast.makeText(CCDirector.sharedDirector().getActivity(), "Facebook connection failed", Toast.LENGTH_SHORT).show();
		}
		
		public void onError(DialogError error) {
			Toast.makeText(CCDirector.sharedDirector().getActivity(), "Facebook connection failed", Toast.LENGTH_SHORT).show();
		}

		public void onCancel() {}
	}
	
	
	// listener for post message to face book
	private final class WallPostListener extends BaseRequestListener {
	      public void onComplete(final String response) {    	  
	    	  
	    	  // The request callback runs off the UI thread, so the toast is shown through
	    	  // runOnUiThread. Every successful post then ends the session.
	    	  CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
	    		    public void run() {	    	    	  
	    	    	  // toast for "posted to facebook..."
	    	    	  Toast.makeText(CCDirector.sharedDirector().getActivity(), "Posted to Facebook", Toast.LENGTH_SHORT).show();
	    	    	  
	    	    	  // delete current connection..
	    	    	  fbLogout();
	    	    	  
	    	      }
	    	  });
	      }
	}
	
	
}
