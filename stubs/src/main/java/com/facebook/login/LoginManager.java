/*
 * Stand-in for the Facebook SDK's login (com.facebook.login), which is not served here. A login
 * with publish permissions signs in a stand-in user with those permissions at once and calls the
 * registered callback.
 */
package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

import java.util.Collection;
import java.util.HashSet;

public class LoginManager {
    private static LoginManager instance;
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        System.out.println("[facebook] login with " + permissions);
        AccessToken accessToken = new AccessToken(new HashSet<String>(permissions));
        AccessToken.setCurrentAccessToken(accessToken);
        Profile.setCurrentProfile(new Profile());
        if (callback != null) {
            callback.onSuccess(new LoginResult());
        }
    }
}
