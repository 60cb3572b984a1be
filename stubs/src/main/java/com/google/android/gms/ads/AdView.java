/*
 * Stand-in for AdMob's banner view (com.google.android.gms.ads), which is not served here. No ad
 * is fetched: a load with a unit id fills the banner with a plain colour at once.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void loadAd(AdRequest request) {
        System.out.println("[admob] banner loadAd " + adUnitId);
        if (adUnitId != null && !adUnitId.isEmpty()) {
            setBackgroundColor(Color.rgb(255, 200, 0));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension((int) (adSize.width * density), (int) (adSize.height * density));
    }
}
