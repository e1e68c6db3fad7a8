/*
 * Sets the social scroll view VISIBLE when a show animation starts and GONE when a hide animation
 * ends, for the slide run by setSocialLoginVisible. It reaches the view through the activity's
 * binding rather than a stored view.
 */
package com.quadaro.meisterkit.login;

import android.animation.Animator;
import android.view.View;

class SocialLoginFadeListener extends LoginActivity.SimpleAnimatorListener
{

    final LoginActivity loginActivity;
    final boolean visible;

    SocialLoginFadeListener(LoginActivity loginActivity, boolean visible) {
        loginActivity.super();
        this.loginActivity = loginActivity;
        this.visible = visible;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!visible) {
            loginActivity.binding.scrollView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (visible) {
            loginActivity.binding.scrollView.setVisibility(View.VISIBLE);
        }
    }
}
