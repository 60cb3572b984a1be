/*
 * Stand-in for the Facebook SDK (com.facebook), which is not served here. Nobody is signed in
 * until LoginManager signs in the stand-in user; this is that user's token.
 */
package com.facebook;

import java.util.HashSet;
import java.util.Set;

public class AccessToken {
    private static AccessToken currentAccessToken;
    private final Set<String> permissions;

    public AccessToken(Set<String> permissions) {
        this.permissions = new HashSet<String>(permissions);
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public Set<String> getPermissions() {
        return permissions;
    }
}
