/*
 * Broadcast receiver whose onReceive ignores every intent; it also declares a native
 * onJFQConsumeOver taking a balance.
 */
package com.alnelia.huanzhuang;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NuanReceiver extends BroadcastReceiver {
	private static final String TAG = "NuanReceiver";
	public native void onJFQConsumeOver(int balance);

	@Override
	public void onReceive(Context ctx, Intent intent) {
	}
}
