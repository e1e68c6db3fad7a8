package com.quadaro.meisterkit.login.social;

/**
 * Holds the listener that every subclass reports its outcome to. The listener is set once in the
 * constructor and never replaced.
 */
public abstract class SocialLoginManager {
    LoginListener listener;

    public SocialLoginManager(LoginListener listener) {
        this.listener = listener;
    }

    public enum SocialPlattform {
        FACEBOOK,
        GOOGLE
    }

    /**
     * Callback for a finished social login. In the Google manager every path through the result
     * handling ends in exactly one of these calls.
     */
    public interface LoginListener {

        /**
         * Can be called when the user cancelled the Login and when an error happens
         */
        void onLoginFailed(SocialPlattform plattform, boolean isManualCancelled);

        /**
         * The token is whatever string the platform manager extracts. No null check happens before
         * it is passed on.
         */
        void onLoginSucceeded(SocialPlattform plattform, String token);
    }
}
