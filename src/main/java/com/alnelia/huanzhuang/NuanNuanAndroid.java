/*
 * Hosts the Cocos2d-x game activity and connects its native code to ads, purchases and device
 * queries. Native code sends string commands through callMethod. On the UI thread, callMethod
 * either posts a numbered message to the static callMethodHandler, or calls buyItem or showVideo
 * directly. The handler's switch then runs the banner, interstitial, Vungle, more-games or notice
 * actions. onCreate must run before any static entry point, because it sets thiz and mContext and
 * sets up Base, its iap and ad helpers, Google billing and Vungle. Results go back to the game
 * through native methods, such as tvAdCallback after a completed rewarded video and closeMore when
 * the back key hides the web view.
 */
package com.alnelia.huanzhuang;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.fentavik.Base;
import com.fentavik.Fiap;
import com.vungle.warren.AdConfig;
import com.vungle.warren.InitCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxActivity;

public class NuanNuanAndroid extends Cocos2dxActivity {
    /**
     * Application context saved in onCreate; notifyPhoto sends its broadcast through it, so it is
     * null until the activity has been created.
     */
    public static Context mContext;
    /**
     * The running activity, stored in onCreate; callMethod, buyItem, getParam and showMessage all
     * dereference it to reach the UI thread or instance methods.
     */
    public static NuanNuanAndroid thiz;
    /**
     * Kept static so the Vungle callback created in showVideo can report the requested type; a
     * second showVideo call before the first ad ends overwrites it, and the earlier ad then
     * reports the newer type.
     */
    public static int videoType;
    private static Handler callMethodHandler;
    private static WebView myWebView;
    private static String jpgPath;

    static {
        // Loads the native game library when the class is initialized, before any of the native
        // methods declared below can be called.
        System.loadLibrary("game");
        // Dispatches on message codes posted by callMethod and onEvent; a command only has an
        // effect if its code reaches a case with a body, namely 0, 5, 14, 16, 17, 18 or 33, while
        // every other code is dropped.
        callMethodHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        Base.ad.and_showAd();
                        break;
                    case 1:
                        break;
                    case 2:
                        break;
                    case 3:
                        break;
                    case 4:
                        break;
                    case 5:
                        Base.showMoreGame();
                        break;
                    case 7:
                        break;
                    case 8:
                        break;
                    case 9:
                        break;
                    case 10:
                        break;
                    case 11:
                        break;
                    case 14:
                        System.out.println("showYMSP-");
                        break;
                    case 16:
                        Base.ad.and_ShowInterstitialAd();
                        break;
                    case 17:
                        Log.e("Fad", "vungle");
                        // The ad plays only when Vungle reports one ready for the placement;
                        // otherwise the request ends here, and because the callbacks below are
                        // empty a played ad reports nothing back either.
                        if (Vungle.canPlayAd("YOUR_VUNGLE_APP_ID")) {
                            Vungle.playAd("YOUR_VUNGLE_APP_ID", new AdConfig(), new PlayAdCallback() {


                                @Override
                                public void onAdEnd(String placementId, boolean completed, boolean isCTAClicked) {

                                }

                                @Override
                                public void onError(String placementId, VungleException exception) {

                                }

                                @Override
                                public void onAdStart(String placementId) {

                                }

                                @Override
                                public void onAdEnd(String placementId) {

                                }

                                @Override
                                public void onAdClick(String placementId) {

                                }

                                @Override
                                public void onAdLeftApplication(String placementId) {

                                }

                                @Override
                                public void creativeId(String creativeId) {

                                }

                                @Override
                                public void onAdViewed(String placementId) {

                                }

                                @Override
                                public void onAdRewarded(String placementId) {

                                }
                            });
                        }
                        break;
                    case 18:
                        Log.e("Fad", "vungle");
                        // Takes the same path as case 17, checking and playing the same placement
                        // with equally empty callbacks.
                        if (Vungle.canPlayAd("YOUR_VUNGLE_APP_ID")) {
                            Vungle.playAd("YOUR_VUNGLE_APP_ID", new AdConfig(), new PlayAdCallback() {


                                @Override
                                public void onAdEnd(String placementId, boolean completed, boolean isCTAClicked) {

                                }

                                @Override
                                public void onError(String placementId, VungleException exception) {

                                }

                                @Override
                                public void onAdStart(String placementId) {

                                }

                                @Override
                                public void onAdEnd(String placementId) {

                                }

                                @Override
                                public void onAdClick(String placementId) {

                                }

                                @Override
                                public void onAdLeftApplication(String placementId) {

                                }

                                @Override
                                public void creativeId(String creativeId) {

                                }

                                @Override
                                public void onAdViewed(String placementId) {

                                }

                                @Override
                                public void onAdRewarded(String placementId) {

                                }
                            });
                        }
                        break;
                    case 33:
                        Base.showNoticeWeb();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    private boolean isVideoCompleted;
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show the toast, since the current time is far more than 2000 ms past it.
     */
    private long exitTime = 0;

    /**
     * Native entry that onCreate calls with 7.
     */
    public static native void getChanelID(int channel);

    /**
     * Sent to native code on every resume; it starts as an empty string and no method in this
     * class assigns it.
     */
    String strData = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getApplicationContext();
        thiz = this;

        // Base is constructed and then given this activity, so mActivity is set before iap and ad
        // are created and before Vungle.init reads it.
        new Base();
        Base.mActivity = this;

        Base.iap.Create();
        Base.ad.Create();
        Fiap.initGoogle();
        getChanelID(7);

        // The initialization callbacks are empty, so success or failure is not signalled; the play
        // paths instead check Vungle.canPlayAd on each request.
        Vungle.init("YOUR_VUNGLE_APP_ID", Base.mActivity, new InitCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(VungleException exception) {
            }

            @Override
            public void onAutoCacheAdAvailable(String placementReferenceID) {
            }
        });
        // Native notice with state 1 and zero country code and size, issued after all the SDK
        // set-up calls above.
        statementAndMoregame(1, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes first to Base.iap and then, if Base.mHelper exists, to its
        // handleActivityResult; when the helper returns false, the result is also passed to the
        // superclass handler.
        super.onActivityResult(requestCode, resultCode, data);
        Base.iap.ActivityResult(requestCode, resultCode, data);
        // With no helper the method stops after the iap call.
        if (Base.mHelper == null) {
            return;
        }
        if (!Base.mHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Log.d("iap", "onActivityResult handled by IABUtil.");
        }
    }

    public static native void sendContent(String strContent);

    @Override
    public void onResume() {
        super.onResume();
        // Pushes strData to native code each time the activity returns to the foreground.
        sendContent(strData);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * These static wrappers return Base's ad and more-games checks and timing values directly and
     * keep no state of their own.
     */
    public static boolean c2d_canShowChaPing() {
        return Base.canShowCP();
    }

    public static boolean c2d_canShowShiPing() {
        return Base.and_canshowTV();
    }

    public static boolean c2d_canshowMore() {
        return Base.and_canshowMore();
    }

    public static int getInterstitialAdFrequency() {
        return Base.c2d_getInterstitialAdFrequency();
    }

    public static int c2d_getCDTime() {
        return Base.and_etCDTime();
    }

    /**
     * Runs the comparison on the UI thread via thiz, so onCreate must have run. Exact command
     * names are checked first and map to handler codes; for example, "showAdmobChaping" posts 16,
     * which shows an interstitial. Two commands carry an argument after a comma: "buyItem,5" buys
     * item "5", and "showVideo,3" plays a rewarded video with type 3. Any other string matches
     * nothing and is ignored.
     */
    public static void callMethod(final String string) {

        thiz.runOnUiThread(new Runnable() {
            public void run() {
                if (string.equals("showAdmobBanner")) {

                    Log.d("Jni-", "显示banner");
                    callMethodHandler.sendEmptyMessage(0);
                } else if (string.equals("showYSChaping")) {
                    Log.d("Jni-", "显示YS插屏");
                    System.out.println("yisou-------------------");

                    callMethodHandler.sendEmptyMessage(1);
                } else if (string.equals("showWPChaping")) {
                    Log.d("Jni-", "显示WP插屏");
                    callMethodHandler.sendEmptyMessage(2);
                } else if (string.equals("showDLWall")) {
                    Log.d("Jni-", "显示积分墙1");
                    callMethodHandler.sendEmptyMessage(3);
                } else if (string.equals("showYSWall")) {
                    Log.d("Jni-", "显示积分墙2");
                    callMethodHandler.sendEmptyMessage(4);
                } else if (string.equals("showNewMoreGames")) {
                    Log.d("Jni-", "显示更多游戏网页");
                    callMethodHandler.sendEmptyMessage(5);
                } else if (string.equals("showWPWall")) {
                    Log.d("Jni-", "显示积分墙3");
                    // Code 6, like 12, 13 and 15 below, has no case in callMethodHandler and
                    // reaches its default branch.
                    callMethodHandler.sendEmptyMessage(6);
                } else if (string.equals("showYMWall")) {
                    Log.d("Jni-", "显示积分墙4");
                    callMethodHandler.sendEmptyMessage(7);
                } else if (string.equals("show360Chaping")) {
                    Log.d("Jni-", "360chaping");
                    callMethodHandler.sendEmptyMessage(9);
                } else if (string.equals("show360Banner")) {
                    Log.d("Jni-", "360banner");
                    callMethodHandler.sendEmptyMessage(10);
                } else if (string.equals("show360Wall")) {
                    Log.d("Jni-", "360jfq");
                    callMethodHandler.sendEmptyMessage(11);
                } else if (string.equals("showMIXChaping")) {
                    Log.d("Jni-", "mixchaping");
                    callMethodHandler.sendEmptyMessage(12);
                } else if (string.equals("showGuide")) {
                    Log.d("Jni-", "guide");
                    callMethodHandler.sendEmptyMessage(13);
                } else if (string.equals("showYMSP")) {
                    Log.d("Jni-", "ymsp");
                    callMethodHandler.sendEmptyMessage(14);
                } else if (string.equals("showLJKChaping")) {
                    callMethodHandler.sendEmptyMessage(15);
                } else if (string.equals("showAdmobChaping")) {
                    callMethodHandler.sendEmptyMessage(16);
                } else if (string.equals("showVungleSP")) {
                    callMethodHandler.sendEmptyMessage(17);
                } else if (string.equals("showUnityAdsSP")) {
                    callMethodHandler.sendEmptyMessage(18);

                } else if (string.split(",")[0].equals("buyItem")) {
                    String item = string.split(",")[1];

                    Log.d("Jni-", "购买物品" + item);
                    buyItem(item);
                } else if (string.split(",")[0].equals("showVideo")) {

                    // A non-numeric argument, such as "showVideo,abc", makes parseInt throw
                    // NumberFormatException.
                    int type = Integer.parseInt(string.split(",")[1]);
                    Log.d("Jni-", "video界面" + type);
                    showVideo(type);
                } else if (string.equals("showNoticeView")) {
                    callMethodHandler.sendEmptyMessage(33);
                }
            }
        });

    }

    public static native void closeLottery();

    public static native void closeMore();

    public static native void SPShowSucc();

    public static native void statementAndMoregame(int state, int countryCode, int size);

    public static native void onBuyItemOver2(int i);

    /**
     * Posts code 8 with the event id as the message object; it only enqueues a message and does
     * not touch the UI itself.
     */
    public static void onEvent(String id) {
        Message message = new Message();
        message.what = 8;
        message.obj = id;
        callMethodHandler.sendMessage(message);

    }

    /**
     * Reads the MAC through WifiManager and returns whatever getConnectionInfo reports; any
     * exception, such as a missing service, is swallowed and leaves the empty string.
     */
    public String getMacAddress() {
        String macAddress = "";
        try {
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(
                    Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            macAddress = wifiInfo.getMacAddress();
        } catch (Exception e) {
        }
        return macAddress;
    }

    public String getPhoneNumber() {
        return "";
    }

    public String getPhoneImei() {
        return "";
    }

    public String getPhoneType() {
        return "";
    }

    /**
     * Keys match ignoring case, so "PHONEIMEI" works too. Because getPhoneImei returns an empty
     * string, the phoneImei key falls back to the MAC address; phoneNumber and phoneType yield
     * empty strings, and any other key returns the empty default.
     */
    public static String getParam(String key) {
        String result = "";
        if (key.equalsIgnoreCase("phoneImei")) {
            result = thiz.getPhoneImei();
            if (result.equals("")) result = thiz.getMacAddress();
        } else if (key.equalsIgnoreCase("phoneNumber")) {
            result = thiz.getPhoneNumber();
        } else if (key.equalsIgnoreCase("phoneType")) {
            result = thiz.getPhoneType();
        }
        return result;
    }

    private void showProgressDialog() {
    }

    public void dismissProgressDialog() {
    }

    /**
     * Hands the item id to Base.iap.android_pay on the UI thread; when called from callMethod it
     * is already on that thread, so runOnUiThread runs it at once.
     */
    public static void buyItem(final String item) {

        thiz.runOnUiThread(new Runnable() {
            public void run() {
                Base.iap.android_pay(item);
            }
        });
    }

    public static native void onBuyItemOver();

    public static native void buyMMFail();

    /**
     * Records the type first, then plays the Vungle placement only if an ad is ready; when none
     * is, nothing is reported back and tvAdCallback is not called for this request.
     */
    public static void showVideo(int type) {
        videoType = type;
        if (Vungle.canPlayAd("YOUR_VUNGLE_APP_ID")) {
            Vungle.playAd("YOUR_VUNGLE_APP_ID", new AdConfig(), new PlayAdCallback() {


                // Only a completed ad reports back to native code. An ad that errors, cannot play or
                // is closed early produces no callback at all.
                @Override
                public void onAdEnd(String placementId, boolean completed, boolean isCTAClicked) {
                    if (completed) {
                        tvAdCallback(videoType);
                    }
                }

                @Override
                public void onError(String placementId, VungleException exception) {

                }

                @Override
                public void onAdStart(String placementId) {

                }

                @Override
                public void onAdEnd(String placementId) {

                }

                @Override
                public void onAdClick(String placementId) {

                }

                @Override
                public void onAdLeftApplication(String placementId) {

                }

                @Override
                public void creativeId(String creativeId) {

                }

                @Override
                public void onAdViewed(String placementId) {

                }

                @Override
                public void onAdRewarded(String placementId) {

                }
            });
        }
    }

    /**
     * Called from showVideo's completion callback with the stored videoType.
     */
    public static native void tvAdCallback(int type);

    public native void onJFQConsumeOver(int type);

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds the NuanNuan directory path under external storage and creates it with any missing
     * parents; the mkdirs result is not checked, so the path is returned whether the directory was
     * created, already existed or could not be made.
     */
    public static String makeDir() {
        String filename = Environment.getExternalStorageDirectory()
                + File.separator + "NuanNuan";

        File file = new File(filename);
        file.mkdirs();
        return filename;

    }

    /**
     * Broadcasts a media-scanner request so the file is indexed by the media store; it goes
     * through mContext, so onCreate must already have run.
     */
    public static void notifyPhoto(String filename) {
        Log.d("tempDebug", filename);
        Intent intentBc = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intentBc.setData(Uri.fromFile(new File(filename)));
        mContext.sendBroadcast(intentBc);
    }

    /**
     * Builds the dialog on the UI thread; the positive button has no listener, so tapping it only
     * dismisses the dialog.
     */
    public void showMessage(final String title, final String message) {
        thiz.runOnUiThread(new Runnable() {
            public void run() {
                new AlertDialog.Builder(thiz)
                        .setIcon(android.R.drawable.ic_dialog_info).setTitle(title)
                        .setMessage(message).setPositiveButton("确定", null).show();
            }
        });
    }

    public void showUnityAds(String spaceid) {
    }


    /**
     * Only the first down event of a back press is handled. A visible myWebView is hidden and made
     * unclickable, and closeMore informs native code. Otherwise, a press more than 2000 ms after
     * the last toast shows the toast again, and a press within 2000 ms ends the process. For
     * example, a press at 10,000 ms sets exitTime, and one at 11,500 ms, 1,500 ms later, calls
     * System.exit.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            if (myWebView != null && myWebView.getVisibility() == View.VISIBLE) {
                myWebView.setVisibility(View.INVISIBLE);
                myWebView.setClickable(false);
                closeMore();
            } else {
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    Toast.makeText(getApplicationContext(),
                            "Press again to exit the game.", Toast.LENGTH_SHORT).show();
                    exitTime = System.currentTimeMillis();
                } else {
                    System.exit(0);
                }
            }
        }
        // Every key event, including a handled back press, is still passed to the superclass.
        return super.dispatchKeyEvent(event);
    }


}
