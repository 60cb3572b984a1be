/*
 * Connects the game to Facebook login and sharing and to Google Play billing, keeping all shared
 * state in Base's static fields. Create builds Base's callback manager and share dialog and
 * registers a login callback that runs Base.handlePendingAction on success. ActivityResult
 * forwards results to that manager, so Create must have run first. initGoogle sets up Base.mHelper
 * and sets it back to null if setup fails. android_pay then either reports failure at once or buys
 * the item, consumes it and hands its tag to Base.pay, while every failure reaches the native game
 * through payFail.
 */
package com.fentavik;

import android.content.Intent;
import android.util.Log;

import com.alnelia.huanzhuang.NuanNuanAndroid;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.fentavik.util.IabHelper;
import com.fentavik.util.IabResult;
import com.fentavik.util.Purchase;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class Fiap{
	
	/**
	 * Request code handed to launchPurchaseFlow for the purchase activity it starts.
	 */
	static final int RC_REQUEST = 10001;
	
	//facebook
	public void Create(){
		
		Base.callbackManager = CallbackManager.Factory.create();
		Base.shareDialog = new ShareDialog(Base.mActivity);
		Base.shareDialog.registerCallback(Base.callbackManager, Base.shareCallback);
		// Both flags are computed once, here: whether the share dialog can present link content
		// and whether it can present photo content.
		Base.canPresentShareDialog = ShareDialog.canShow(ShareLinkContent.class);
		Base.canPresentShareDialogWithPhotos = ShareDialog.canShow(SharePhotoContent.class);
		
		LoginManager.getInstance().registerCallback(Base.callbackManager, new FacebookCallback<LoginResult>() {
			@Override
			public void onSuccess(LoginResult loginResult) {
				Base.handlePendingAction();
			}
			
			@Override
			public void onCancel() {
				Log.d("HelloFacebook", "login canceled");
			}
			
			@Override
			public void onError(FacebookException exception) {
				Log.d("HelloFacebook", "login error: " + exception);
			}
		});
	}
	
	public void ActivityResult(int requestCode, int resultCode, Intent data){
		
		Base.callbackManager.onActivityResult(requestCode, resultCode, data);
	}
	
	//google play
	public static void initGoogle(){
		
		Base.mHelper = new IabHelper(Base.mActivity, "YOUR_GOOGLE_PLAY_PUBLIC_KEY");
		Base.mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			@Override
			public void onIabSetupFinished(IabResult result) {
				if (!result.isSuccess()) {
					Log.e("iap", "setup failed: " + result.getMessage());
					// Null marks billing as unavailable; android_pay checks for it and reports a
					// failed payment instead of launching a purchase.
					Base.mHelper = null;
				}
			}
		});
	}
	
	public void android_pay(final String item){
		
		if (Base.mHelper == null) {
			payFail();
			return;
		}
		
		// The game's item id is turned into the store product id. The empty last argument is the
		// extra data string given to the helper.
		Base.mHelper.launchPurchaseFlow(Base.mActivity, PayCodeUtils.getInstance().getPayCodeById(item), RC_REQUEST,
				new IabHelper.OnIabPurchaseFinishedListener() {
			@Override
			public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
				if (result.isFailure()) {
					Log.e("iap", "purchase failed: " + result.getMessage());
					payFail();
					return;
				}
				// The purchase is consumed before the game is credited, so the same item can be
				// bought again, and the credit comes only if consumption succeeds. Base.pay gets
				// the tag for the same item id: in BaseTest, 1003 gives 10, which reaches the game
				// as onBuyItemOver2(10).
				Base.mHelper.consumeAsync(purchase, new IabHelper.OnConsumeFinishedListener() {
					@Override
					public void onConsumeFinished(Purchase purchase, IabResult result) {
						if (result.isSuccess()) {
							Base.pay(PayCodeUtils.getInstance().getPayCodeByTag(item));
						} else {
							payFail();
						}
					}
				});
			}
		}, "");
	}
	
	static void payFail(){
		
		// queueEvent runs the callback on the Cocos2d-x GL thread, where the native game's code is
		// called.
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable(){

			@Override
			public void run() {
				NuanNuanAndroid.buyMMFail();
			}});
	}
	
	public static void showMessage(final String title, final String message){
		
		// The alert is built on the UI thread, so showMessage can be called from any thread, for
		// example the game's GL thread.
		Base.mActivity.runOnUiThread(new Runnable(){
			
			@Override
			public void run(){
				Base.android_alert(title, message);
			}
		});
	}
}
