/* Stand-in for the Facebook SDK's profile (com.facebook): the signed-in stand-in user, if any. */
package com.facebook;

public class Profile {
    private static Profile currentProfile;

    public static Profile getCurrentProfile() {
        return currentProfile;
    }

    public static void setCurrentProfile(Profile profile) {
        currentProfile = profile;
    }
}
