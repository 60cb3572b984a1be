/*
 * Stand-in for the Vungle video ad SDK (com.vungle.warren), which is not served here. No ad is
 * fetched: init succeeds, an ad can play once initialised, and each ad plays through at once.
 */
package com.vungle.warren;

import android.content.Context;

public class Vungle {
    private static boolean initialised;

    public static void init(String appId, Context context, InitCallback callback) {
        System.out.println("[vungle] init " + appId);
        initialised = true;
        callback.onSuccess();
    }

    public static boolean canPlayAd(String placementId) {
        return initialised;
    }

    public static void playAd(String placementId, AdConfig settings, PlayAdCallback callback) {
        System.out.println("[vungle] playAd " + placementId);
        callback.onAdStart(placementId);
        callback.onAdEnd(placementId, true, false);
        callback.onAdEnd(placementId);
    }
}
