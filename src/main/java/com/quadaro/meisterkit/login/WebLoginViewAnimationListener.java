/*
 * Does for the web login view what SignViewAnimationListener does for the sign view: with hide
 * true, the showing case, it sets VISIBLE at the start; otherwise it sets GONE at the end of the
 * slide.
 */
package com.quadaro.meisterkit.login;

import android.animation.Animator;
import android.view.View;

class WebLoginViewAnimationListener extends LoginActivity.SimpleAnimatorListener
{

    final WebLoginViewShowRunnable runnable;

    WebLoginViewAnimationListener(WebLoginViewShowRunnable runnable) {
        runnable.loginActivity.super();
        this.runnable = runnable;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!runnable.hide) {
            runnable.webLoginView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (runnable.hide) {
            runnable.webLoginView.setVisibility(View.VISIBLE);
        }
    }
}
