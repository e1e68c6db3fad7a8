/*
 * Starts a Facebook login asking for the public_profile and email permissions and turns the SDK's
 * callback into LoginListener calls. Success hands on the access token, a cancel reports a manual
 * cancel, and an error reports a plain failure. The result only arrives once the hosting activity
 * forwards its activity results to handleActivityResult, which feeds the shared CallbackManager.
 */
package com.quadaro.meisterkit.login.social;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Arrays;

public class FacebookLoginManager extends SocialLoginManager implements FacebookCallback<LoginResult> {
    /**
     * Created once in the constructor and reused, so every login call and every forwarded result
     * go through this one instance.
     */
    private CallbackManager callbackManager;

    public FacebookLoginManager(LoginListener listener) {
        super(listener);
        callbackManager = CallbackManager.Factory.create();
    }

    @Override
    public void onError(FacebookException error) {
        listener.onLoginFailed(SocialPlattform.FACEBOOK, false);
    }

    /**
     * LoginResult can be listened to
     * This needs the handleActivityResult method to work
     */
    public void login(AppCompatActivity activity) {
        LoginManager.getInstance().logIn(activity, Arrays.asList("public_profile", "email"));
        LoginManager.getInstance().registerCallback(callbackManager, this);
    }

    /**
     * Passes activity results on to the callback manager
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        // The access token string is handed on unchanged as the Facebook token.
        String accessToken = loginResult.getAccessToken().getToken();
        listener.onLoginSucceeded(SocialPlattform.FACEBOOK, accessToken);
    }

    @Override
    public void onCancel() {
        // In this class a user cancel is the only path that passes true for isManualCancelled.
        listener.onLoginFailed(SocialPlattform.FACEBOOK, true);
    }
}
