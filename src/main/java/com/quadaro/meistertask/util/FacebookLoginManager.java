/*
 * Runs a Facebook login that asks for the public profile and email permissions and reports the
 * outcome through the callback the base class holds. login starts the SDK flow and registers this
 * object on a CallbackManager. The host activity must pass its onActivityResult through here so
 * the SDK can dispatch to onSuccess, onCancel or onError. Success hands over the access token
 * string; cancel and error both report failure, with the flag set to true only for cancel.
 */
package com.quadaro.meistertask.util;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

import timber.log.Timber;

public class FacebookLoginManager
        extends SocialLoginManager
        implements FacebookCallback<LoginResult> {

    CallbackManager mCallbackManager;

    public FacebookLoginManager(OnSocialLoginCallback onSocialLoginCallback) {
        super(onSocialLoginCallback);

        // One CallbackManager per instance links the login flow to the results forwarded through
        // onActivityResult.
        mCallbackManager = CallbackManager.Factory.create();
    }

    @Override
    public void login(AppCompatActivity activity) {
        LoginManager.getInstance().logInWithReadPermissions(
                activity,
                Arrays.asList("public_profile", "email"));
        LoginManager.getInstance().registerCallback(mCallbackManager, this);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns whether the SDK recognised the request code, so the caller can tell if the
        // result was consumed here.
        return mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        Timber.d("onSuccess");

        String token = loginResult.getAccessToken().getToken();

        mOnSocialLoginCallback.onSuccess(SocialLoginType.FACEBOOK, token);
    }

    @Override
    public void onCancel() {
        // The true flag marks a user cancel, which onError reports as false.
        mOnSocialLoginCallback.onFailed(SocialLoginType.FACEBOOK, true);
    }

    @Override
    public void onError(FacebookException error) {
        Timber.e("onError %s", error.getLocalizedMessage());
        mOnSocialLoginCallback.onFailed(SocialLoginType.FACEBOOK, false);
    }
}
