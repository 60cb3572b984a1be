/*
 * Robolectric tests of Base, Fad and Fiap, driven through the launched game. Each test chooses
 * what the settings server answers, launches the game, then runs commands as the native game
 * would. It then checks the ads, started pages, dialogs and native calls, plus the Facebook and
 * billing state. Settings are a JSON object of string values; a null answer and a body that is not
 * JSON are also tried. reset clears the server answer and the recorded native calls before every
 * test, because both are static.
 */
package com.fentavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alnelia.huanzhuang.Game;
import com.alnelia.huanzhuang.NuanNuanAndroid;
import com.alnelia.huanzhuang.WebActivity;
import com.facebook.AccessToken;
import com.facebook.share.ShareApi;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.fentavik.util.IabHelper;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import stubs.GameServer;
import stubs.NativeGame;

@RunWith(RobolectricTestRunner.class)
public class BaseTest {

    @Before
    public void reset() {
        GameServer.answerSettings(null);
        NativeGame.calls.clear();
    }

    /**
     * The answer is set before launch, because the checks that follow rely on the settings being
     * read during launch.
     */
    private static NuanNuanAndroid launchWith(String settings) throws Exception {
        GameServer.answerSettings(settings);
        return Game.launch();
    }

    private static String message(AlertDialog dialog) {
        // String.valueOf turns the CharSequence message into a String (or "null" when there is
        // none), so assertEquals compares plain text.
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    @Test
    public void settingsOnShowPagesAndAds() throws Exception {
        NuanNuanAndroid game = launchWith("{\"Ad\":\"banner-unit\",\"fullscreenAd\":\"full-unit\",\"BannerEnabled\":\"1\","
                + "\"InterstitialEnabled\":\"1\",\"OfferWalls\":[\"a\",\"b\"],"
                + "\"CCMoreGamesWeb\":\"http://settings.example/moregames.html\"}");
        // Two OfferWalls entries give 2. The settings-off test has no entries and gets 0.
        assertEquals(2, Base.and_howManyQiang());

        Game.run("showAdmobBanner");
        // adView and interstitial have package access in Fad, which is what lets this test in
        // com.fentavik read them.
        assertEquals(View.VISIBLE, Base.ad.adView.getVisibility());
        assertEquals("banner-unit", Base.ad.adView.getAdUnitId());
        Game.run("showAdmobChaping");
        // shown counts the interstitial's show calls. A value of 1 means Fad's onAdLoaded listener
        // ran once after loadAd.
        assertEquals(1, Base.ad.interstitial.shown);
        assertEquals("full-unit", Base.ad.interstitial.getAdUnitId());

        Game.run("showNewMoreGames");
        Intent page = shadowOf(game).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://settings.example/moregames.html", page.getStringExtra("url"));
        // Building WebActivity from the same intent checks the page end to end: the first child of
        // its content view is the WebView that loaded the url.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
        WebView view = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://settings.example/moregames.html", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void settingsOffHideAdsAndPages() throws Exception {
        // All switches are off, the frequency is 5 and the interval is 120. The getters return
        // those numbers, and the ad commands leave the banner GONE and the interstitial never
        // shown.
        NuanNuanAndroid game = launchWith("{\"BannerEnabled\":\"0\",\"InterstitialEnabled\":\"0\",\"isVideoEnabled\":\"0\","
                + "\"InterstitialAdFrequency\":\"5\",\"videoAdInterval\":\"120\",\"promote\":\"1\",\"CCMoreGamesWeb\":\"\","
                + "\"AnnounceUrl\":\"http://settings.example/notice.html\"}");
        assertFalse(NuanNuanAndroid.c2d_canShowChaPing());
        assertFalse(NuanNuanAndroid.c2d_canShowShiPing());
        assertFalse(NuanNuanAndroid.c2d_canshowMore());
        assertEquals(5, NuanNuanAndroid.getInterstitialAdFrequency());
        assertEquals(120, NuanNuanAndroid.c2d_getCDTime());
        assertEquals(0, Base.and_howManyQiang());
        assertTrue(Base.canShowPopBox());

        Game.run("showAdmobBanner");
        Game.run("showAdmobChaping");
        assertEquals(View.GONE, Base.ad.adView.getVisibility());
        assertEquals(0, Base.ad.interstitial.shown);

        Game.run("showNewMoreGames");
        // An empty CCMoreGamesWeb makes showNewMoreGames show this dialog instead of starting a
        // page.
        assertEquals("暂无更多推荐！", message(ShadowAlertDialog.getLatestAlertDialog()));
        Game.run("showNoticeView");
        assertEquals("http://settings.example/notice.html", shadowOf(game).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void unreadableSettingsTurnAdsOn() throws Exception {
        // Both flags start false, so the asserts prove that a body that is not JSON turns them on,
        // rather than reading values left over from another test.
        Base.config_canad = false;
        Base.config_canfullscreen = false;
        launchWith("<html>busy</html>");
        assertTrue(Base.canShowBanner());
        assertTrue(Base.canShowCP());
    }

    @Test
    public void buyItem() throws Exception {
        Game.launch();
        NativeGame.calls.clear();
        // With IabHelper.pays false the purchase fails and only buyMMFail reaches the game. With
        // it true, item 1003 is bought, consumed and credited as tag 10.
        Game.run("buyItem,1003");
        assertEquals(Collections.singletonList("buyMMFail()"), NativeGame.calls);

        NativeGame.calls.clear();
        IabHelper.pays = true;
        // The finally block resets the static flag even if the run throws, so later tests see
        // failing purchases again.
        try {
            Game.run("buyItem,1003");
        } finally {
            IabHelper.pays = false;
        }
        assertEquals(Collections.singletonList("onBuyItemOver2(10)"), NativeGame.calls);
    }

    @Test
    public void redeemCodes() throws Exception {
        NuanNuanAndroid game = Game.launch();
        NativeGame.calls.clear();
        ConnectivityManager connectivity = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, android_redeem stops at the no-connection dialog. The saved
        // NetworkInfo is restored for the rest of the test.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Game.act(Base::android_redeem);
        assertEquals("连接不到网络。", message(ShadowAlertDialog.getLatestAlertDialog()));
        shadowOf(connectivity).setActiveNetworkInfo(network);

        AlertDialog input = redeem("");
        // An empty code leaves the input dialog as the latest one: no error dialog follows it.
        assertSame(input, ShadowAlertDialog.getLatestAlertDialog());
        redeem("NOSUCHCODE");
        assertEquals("兑换码错误!", message(ShadowAlertDialog.getLatestAlertDialog()));
        // A wrong code shows an error dialog and makes no native call.
        assertTrue(NativeGame.calls.isEmpty());

        // GIFT10 with "3","1" ends in an empty dialog and onBuyItemOver2(10). COINS with "0","500"
        // then adds redeemcoin(500).
        GameServer.addCode("GIFT10", "3", "1");
        redeem("GIFT10");
        assertEquals("", message(ShadowAlertDialog.getLatestAlertDialog()));
        GameServer.addCode("COINS", "0", "500");
        redeem("COINS");
        assertEquals(Arrays.asList("onBuyItemOver2(10)", "redeemcoin(500)"), NativeGame.calls);
    }

    /**
     * Opens the redeem dialog, types the code into the EditText that is the first child of its
     * LinearLayout, and presses the positive button. It returns the input dialog so the caller can
     * tell whether a newer dialog followed.
     */
    private static AlertDialog redeem(String code) throws Exception {
        Game.act(Base::android_redeem);
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ((LinearLayout) shadowOf(input).getView()).getChildAt(0)).setText(code);
        click(input);
        return input;
    }

    private static void click(AlertDialog dialog) throws Exception {
        // The click runs inside Game.act, so any threads and posted work it starts have finished
        // before the test checks results.
        Game.act(() -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick());
    }

    @Test
    public void shareToFacebook() throws Exception {
        Game.launch();
        // The share dialog here can present links, so the plain share goes through ShareDialog
        // with a Play Store link.
        Base.android_goShare();
        assertTrue(((ShareLinkContent) ShareDialog.lastShown).getContentUrl().toString()
                .startsWith("https://play.google.com/store/apps/details?id="));

        // With no current token, the photo share for tag 1001 is expected to pass through login.
        // It ends in ShareApi with a bitmap, pendingAction back to NONE and photoTag kept at 1001.
        AccessToken.setCurrentAccessToken(null);
        Base.android_goShare(1001);
        SharePhotoContent photo = (SharePhotoContent) ShareApi.lastShared;
        assertNotNull(photo.getPhotos().get(0).getBitmap());
        assertEquals(Base.PendingAction.NONE, Base.pendingAction);
        assertEquals(1001, Base.photoTag);
    }

    @Test
    public void rateAndExit() throws Exception {
        NuanNuanAndroid game = Game.launch();
        Game.act(Base::and_comment);
        // The positive button of the rating dialog opens this package's Play Store page.
        click(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("https://play.google.com/store/apps/details?id=com.alnelia.huanzhuang",
                shadowOf(game).getNextStartedActivity().getDataString());

        Game.act(Base::and_exit_game);
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您确定要离开了吗？", message(exit));
        click(exit);
        // Confirming the exit kills the app's own process, which ShadowProcess records instead of
        // stopping the test.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void nameFilter() throws Exception {
        Game.launch();
        assertTrue(Base.equalsName("Alice"));
        // A banned word inside a longer name is rejected.
        assertFalse(Base.equalsName("BigFUCKer"));
        // The empty act only drains the main looper, where the rejection posted its toast.
        Game.act(() -> { });
        assertEquals("您输入的内容含敏感词汇请修改！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void itemCatalogue() {
        PayCodeUtils codes = PayCodeUtils.getInstance();
        // Item 1003 maps to its store product id and to tag 10, the number the game receives after
        // a purchase. Item 1000 costs 0.99.
        assertEquals("com.alnelia.huanzhuangen.5prizedraws", codes.getPayCodeById("1003"));
        assertEquals(10, codes.getPayCodeByTag("1003"));
        assertEquals(0.99, codes.getProductPriceById("1000"), 0);
    }
}
