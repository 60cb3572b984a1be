import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Toast;

import com.alnelia.huanzhuang.Game;
import com.alnelia.huanzhuang.NuanNuanAndroid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.NativeGame;

/**
 * The start (run only when named, see README): launches the game as Android does, then hands each
 * of -Dcommands (split on ';') to NuanNuanAndroid.callMethod, as the native game does, and prints
 * after each what the player would see and the native calls that the game received.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    private NuanNuanAndroid game;
    private AlertDialog lastDialog;
    private Toast lastToast;
    private int calls;

    @Test
    public void start() throws Exception {
        System.out.println("> (launch)");
        game = Game.launch();
        show();
        for (String command : System.getProperty("commands", "").split(";")) {
            if (!command.trim().isEmpty()) {
                System.out.println("> " + command.trim());
                Game.run(command.trim());
                show();
            }
        }
    }

    private void show() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog != lastDialog) {
            System.out.println("  dialog: " + shadowOf(dialog).getTitle() + " | " + shadowOf(dialog).getMessage());
            lastDialog = dialog;
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            lastToast = toast;
        }
        Intent started;
        while ((started = shadowOf(game).getNextStartedActivity()) != null) {
            System.out.println("  activity: " + (started.getComponent() != null
                    ? started.getComponent().getShortClassName() : started.getAction() + " " + started.getData())
                    + " url=" + started.getStringExtra("url"));
        }
        while (calls < NativeGame.calls.size()) {
            System.out.println("  native: " + NativeGame.calls.get(calls++));
        }
    }
}
