/*
 * Holds one Google login manager in a static field, so all instances and static callers share it;
 * cleanup sets it back to null.
 */
package com.quadaro.meisterkit.login.social;

public class SocialLoginServices {

    static SocialLoginManager mGoogleLoginManager;

    public SocialLoginServices() {
    }

    public SocialLoginManager getGoogleLoginManager() {
        return mGoogleLoginManager;
    }

    public static void setGoogleLoginManager(SocialLoginManager googleLoginManager) {
        mGoogleLoginManager = googleLoginManager;
    }

    public static void cleanup() {
        mGoogleLoginManager = null;
    }
}
