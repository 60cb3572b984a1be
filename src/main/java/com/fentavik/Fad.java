/*
 * Places a banner ad and an interstitial ad on Base.mActivity and shows them only when Base's
 * settings allow. Create must run first, because both show methods use the views it builds. The
 * banner is added hidden (GONE) at the bottom centre of the screen. The interstitial shows itself
 * from its onAdLoaded callback, so each load that and_ShowInterstitialAd starts also puts the ad
 * on screen once it arrives.
 */
package com.fentavik;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Fad{
	
	AdView adView;
	InterstitialAd interstitial;
	
	public void Create(){
		
		adView = new AdView(Base.mActivity);
		adView.setAdSize(AdSize.BANNER);
		adView.setVisibility(View.GONE);
		Base.mActivity.addContentView(adView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		
		interstitial = new InterstitialAd(Base.mActivity);
		interstitial.setAdListener(new AdListener(){
			@Override
			public void onAdLoaded() {
				interstitial.show();
			}
		});
	}
	
	//the unit ids come with the settings, after Create; AdMob takes a unit id only once
	public void and_showAd(){
		
		if (!Base.canShowBanner()) {
			return;
		}
		if (adView.getAdUnitId() == null) {
			adView.setAdUnitId(Base.config_ad);
		}
		// Visibility is switched on here rather than in Create, so a banner whose setting is off
		// stays GONE with nothing loaded.
		adView.setVisibility(View.VISIBLE);
		adView.loadAd(new AdRequest.Builder().build());
	}
	
	public void and_ShowInterstitialAd(){
		
		if (!Base.canShowCP()) {
			return;
		}
		if (interstitial.getAdUnitId() == null) {
			interstitial.setAdUnitId(Base.config_fullscreen);
		}
		interstitial.loadAd(new AdRequest.Builder().build());
	}
}
