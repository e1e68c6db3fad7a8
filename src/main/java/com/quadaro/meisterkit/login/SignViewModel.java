/*
 * Backs the sign-in and sign-up form through data binding. The mode flag set at construction picks
 * every label string once, and the click handlers route to a SignView listener, choosing login or
 * sign-up by the same flag. Keyboard visibility is pushed in from outside and republished to the
 * layout.
 */
package com.quadaro.meisterkit.login;

import android.content.Context;
import android.content.res.Resources;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.view.View;

import com.quadaro.meisterkit.BR;
import com.quadaro.meisterkit.R;

public class SignViewModel  extends BaseObservable {
    private Context mContext;
    private boolean mIsSignUp;
    private SignView.SignListener mSignListener;
    private boolean mIsKeyboarUp;

    private String title;
    private String googleButtonTitle;
    private String facebookButtonTitle;
    private String passwordHint;

    public SignViewModel(Context context, boolean isSignUp, SignView.SignListener signListener) {
        mContext = context;
        mIsSignUp = isSignUp;
        mSignListener = signListener;
        Resources resources = mContext.getResources();

        // The labels are resolved once here and nothing recomputes them, so they stay fixed for
        // the model's lifetime.
        title = resources.getString(isSignUp ? R.string.Sign_Up : R.string.Login);
        googleButtonTitle = resources.getString(isSignUp ? R.string.Sign_Up_with_Google : R.string.Login_with_Google);
        facebookButtonTitle = resources.getString(isSignUp ? R.string.Sign_Up_with_Facebook : R.string.Login_with_Facebook);

        passwordHint = resources.getString(isSignUp ? R.string.Choose_Password : R.string.Password);
    }

    public void setSignListener(SignView.SignListener signListener) {
        mSignListener = signListener;
    }

    public void setKeyboarUp(boolean keyboarUp) {
        mIsKeyboarUp = keyboarUp;
        // Notifies the keyboardUp property that the binding generates from isKeyboardUp, so bound
        // views re-read it. The other getters never notify because their values do not change.
        notifyPropertyChanged(BR.keyboardUp);
    }

    @Bindable
    public boolean isSignUpModel() {
        return mIsSignUp;
    }

    @Bindable
    public String getSignInTitle() {
        return title;
    }

    @Bindable
    public String getFacebookButtonTitle() {
        return facebookButtonTitle;
    }

    @Bindable
    public String getGoogleButtonTitle() {
        return googleButtonTitle;
    }

    @Bindable
    public boolean isKeyboardUp() {
        return mIsKeyboarUp;
    }

    @Bindable
    public String getPasswordHint() {
        return passwordHint;
    }

    public void showMore(View v) {
        // The social and sign handlers below call the listener without this check, so a listener
        // must be set before those buttons can be used.
        if (mSignListener != null) {
            // Passes the current mode, not a toggled one; the listener decides what to switch to.
            mSignListener.onModeChanged(mIsSignUp);
        }
    }

    public void loginGoogle(View v) {
        mSignListener.onSocialLogin("google");
    }

    public void loginFacebook(View v) {
        mSignListener.onSocialLogin("facebook");
    }

    /**
     * In sign-up mode otpCode is ignored; in login mode name is ignored.
     */
    public void signClicked(String name, String email, String password, String otpCode) {
        if (mIsSignUp) {
            mSignListener.onSignUp(name, email, password);
        } else {
            mSignListener.onLogin(email, password, otpCode);
        }
    }
}
