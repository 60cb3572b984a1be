/*
 * Stand-in for AdMob's full-screen ad (com.google.android.gms.ads), which is not served here. No
 * ad is fetched: a load with a unit id loads at once, and show() counts the ads shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;
    public int shown;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        System.out.println("[admob] interstitial loadAd " + adUnitId);
        loaded = adUnitId != null && !adUnitId.isEmpty();
        if (loaded && adListener != null) {
            adListener.onAdLoaded();
        }
    }

    public void show() {
        if (loaded) {
            System.out.println("[admob] interstitial show " + adUnitId);
            loaded = false;
            shown++;
        }
    }
}
