package com.quadaro.meistertask.util;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

/**
 * Base class for provider-specific login flows. The outcome is reported through
 * OnSocialLoginCallback.
 */
public abstract class SocialLoginManager {

    public enum SocialLoginType {
        FACEBOOK, TWITTER, GOOGLE, OTHER
    }

    public interface OnSocialLoginCallback {
        void onSuccess(SocialLoginType loginType, String accessToken);
        /**
         * cancelled reports whether the failure was a user cancellation.
         */
        void onFailed(SocialLoginType loginType, boolean cancelled);
    }

    public SocialLoginManager(OnSocialLoginCallback onSocialLoginCallback) {
        mOnSocialLoginCallback = onSocialLoginCallback;
    }

    /**
     * Package-private, so subclasses outside this package cannot reach the callback.
     */
    OnSocialLoginCallback mOnSocialLoginCallback;

    /**
     * Starts the Login process
     */
    public abstract void login(AppCompatActivity activity);

    /**
     * Called to pass the result of the Activity to this manager.
     * @param requestCode the request code that was started from
     * @param resultCode the result code
     * @param data the returned data
     * @return true if the result was processed here. False if not processed here
     */
    public abstract boolean onActivityResult(int requestCode, int resultCode, Intent data);

}
