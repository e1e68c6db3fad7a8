/*
 * Data-binding model for the login start screen. It exposes the configured background and forwards
 * the three button clicks to a listener, which decides whether to show the login or sign-up view
 * or to create a demo user.
 */
package com.quadaro.meisterkit.login;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.view.View;
import android.widget.ImageView;

public class LoginActivityViewModel extends BaseObservable {
    LoginConfiguration mLoginConfiguration;
    OnShowSignViewListener mOnShowSignViewListener;

    public LoginActivityViewModel(LoginConfiguration loginConfiguration, OnShowSignViewListener listener) {
        this.mLoginConfiguration = loginConfiguration;
        this.mOnShowSignViewListener = listener;
    }

    @Bindable
    public int getMainBackground() {
        return mLoginConfiguration.mainBackground;
    }

    public void login(View view) {
        // false selects login mode; signUp passes true to the same listener method.
        mOnShowSignViewListener.showSignView(false);
    }

    public void signUp(View view) {
        mOnShowSignViewListener.showSignView(true);
    }

    public void createDemoUser(View view) {
        this.mOnShowSignViewListener.createDemoUser();
    }

    /**
     * Lets layouts bind an int resource id to android:src on an ImageView; the binding calls this
     * static adapter, which loads the image with setImageResource.
     */
    @BindingAdapter("android:src")
    public static void setImageViewResource(ImageView imageView, int resource) {
        imageView.setImageResource(resource);
    }

    public interface OnShowSignViewListener {
        void showSignView(boolean isSignup);

        void createDemoUser();
    }
}
