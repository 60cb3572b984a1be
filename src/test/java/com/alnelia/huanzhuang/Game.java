package com.alnelia.huanzhuang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;

import java.util.Set;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.GameServer;

/**
 * Android's part for the start and the tests: installs and launches the game as Android does, and
 * lets what an action started finish, on the main looper and on the threads that it started.
 */
public class Game {

    public static NuanNuanAndroid launch() throws Exception {
        GameServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        return settle(() -> Robolectric.buildActivity(NuanNuanAndroid.class).setup().get());
    }

    public static <T> T settle(Callable<T> action) throws Exception {
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        T result = action.call();
        shadowOf(Looper.getMainLooper()).idle();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && thread.getName().startsWith("Thread-")) {
                thread.join(10000);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    public static void act(Runnable action) throws Exception {
        settle(() -> {
            action.run();
            return null;
        });
    }

    public static void run(String command) throws Exception {
        act(() -> NuanNuanAndroid.callMethod(command));
    }
}
