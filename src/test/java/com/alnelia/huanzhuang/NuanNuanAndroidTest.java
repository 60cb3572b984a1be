/*
 * Robolectric tests of the game activity NuanNuanAndroid as the native game sees it. Each test
 * starts from a fresh launch in which the settings server gives no answer and the recorded native
 * calls have been cleared. The tests check the native calls made at launch, device and build
 * facts, photo saving with its media-scan broadcast, dialogs and the Back toast, the video reward,
 * and commands that must do nothing. Actions that post work go through Game.act or Game.run, so
 * the main looper and any threads they start finish before the asserts run.
 */
package com.alnelia.huanzhuang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.KeyEvent;

import com.fentavik.Base;
import com.fentavik.Fiap;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.GameServer;
import stubs.NativeGame;

@RunWith(RobolectricTestRunner.class)
public class NuanNuanAndroidTest {
    private NuanNuanAndroid game;

    @Before
    public void launch() throws Exception {
        // Both are reset before launch because the server's answer and NativeGame.calls are static
        // and would otherwise carry over from an earlier test.
        GameServer.answerSettings(null);
        NativeGame.calls.clear();
        game = Game.launch();
    }

    @Test
    public void launchTellsTheGame() {
        // The three calls must arrive exactly in this order, with no others.
        assertEquals(Arrays.asList("getChanelID(7)", "statementAndMoregame(1,0,0)", "sendContent(\"\")"), NativeGame.calls);
    }

    @Test
    public void deviceFacts() {
        // PhoneImei is expected to be the Wi-Fi MAC address that Robolectric reports.
        String mac = ((WifiManager) game.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
        assertEquals(mac, NuanNuanAndroid.getParam("PhoneImei"));
        assertEquals("", NuanNuanAndroid.getParam("phoneNumber"));
        assertEquals("", NuanNuanAndroid.getParam("phoneType"));
        assertEquals("", NuanNuanAndroid.getParam("other"));
        assertEquals("google", Base.android_get_channel());
        assertEquals("1.0.1", Base.android_get_game_version());
        assertEquals("10", Base.android_get_game_code());
        assertEquals("cannotgetimei", Base.android_get_only_id());
        assertEquals(0, Base.android_operator());
        // The order id is "google_" followed by digits: four, then at least one more, then four.
        assertTrue(Base.get_order_id().matches("google_\\d{4}\\d+\\d{4}"));
        assertTrue(Base.is_can_internet(game));
        assertTrue(Base.getData(game, "http://settings.example/notice.html").contains("<h1>Notice</h1>"));
    }

    @Test
    public void savePhoto() {
        String dir = NuanNuanAndroid.makeDir();
        assertTrue(dir.endsWith(File.separator + "NuanNuan") && new File(dir).isDirectory());

        NuanNuanAndroid.notifyPhoto(dir + "/a.png");
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(new File(dir + "/a.png")), scan.getData());
    }

    @Test
    public void dialogsAndBack() throws Exception {
        Game.act(() -> game.showMessage("Hi", "from the game"));
        assertDialog("Hi", "from the game");
        Base.android_alert("Alert", "from Base");
        assertDialog("Alert", "from Base");
        Game.act(() -> Fiap.showMessage("Fiap", "from Fiap"));
        assertDialog("Fiap", "from Fiap");

        // Robolectric's clock starts near 0, where a first Back would count as the second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("Press again to exit the game.", ShadowToast.getTextOfLatestToast());
    }

    private static void assertDialog(String title, String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle());
        assertEquals(message, shadowOf(dialog).getMessage());
        // Every dialog, whichever path built it, must have this positive button text.
        assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
    }

    @Test
    public void videoRewardReachesTheGame() throws Exception {
        Game.run("showVideo,2");
        assertTrue(NativeGame.calls.contains("tvAdCallback(2)"));
    }

    @Test
    public void ignoredCalls() throws Exception {
        // The calls made during launch are cleared here, so the emptiness check below covers only
        // these commands and onEvent.
        NativeGame.calls.clear();
        // These commands are accepted but must have no visible effect: no native call, no dialog
        // and no started activity.
        for (String command : new String[] {"showYSChaping", "showWPWall", "showGuide", "showLJKChaping", "showYMSP"}) {
            Game.run(command);
        }
        Game.act(() -> NuanNuanAndroid.onEvent("level_1"));
        assertTrue(NativeGame.calls.isEmpty());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(game).getNextStartedActivity());
    }
}
