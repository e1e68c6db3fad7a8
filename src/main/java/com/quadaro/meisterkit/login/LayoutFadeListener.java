/*
 * Keeps the sync footer's visibility in step with the slide run by
 * LoginActivity.showSyncInProgress: a show sets it VISIBLE when the animation starts and a hide
 * sets it GONE when it ends, so the footer stays on screen for the whole slide.
 */
package com.quadaro.meisterkit.login;

import android.animation.Animator;
import android.view.View;
import android.widget.LinearLayout;

class LayoutFadeListener extends LoginActivity.SimpleAnimatorListener
{

    final LoginActivity loginActivity;
    final boolean visible;
    final LinearLayout layout;

    LayoutFadeListener(LoginActivity loginActivity, boolean visible, LinearLayout layout) {
        loginActivity.super();
        this.loginActivity = loginActivity;
        this.visible = visible;
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {

        if (!visible) {
            layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (visible) {
            layout.setVisibility(View.VISIBLE);
        }
    }
}
