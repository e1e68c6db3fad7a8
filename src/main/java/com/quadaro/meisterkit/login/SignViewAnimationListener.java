/*
 * Listener for the slide run by SignViewShowRunnable, reading the view and flag from it. When hide
 * is true, which is the showing case, it sets VISIBLE at the start; otherwise it sets GONE at the
 * end.
 */
package com.quadaro.meisterkit.login;

import android.animation.Animator;
import android.view.View;

class SignViewAnimationListener extends LoginActivity.SimpleAnimatorListener
{

    final SignViewShowRunnable runnable;

    SignViewAnimationListener(SignViewShowRunnable runnable) {
        // Takes the enclosing LoginActivity from the runnable, as the inner base class requires.
        runnable.loginActivity.super();
        this.runnable = runnable;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!runnable.hide) {
            runnable.signView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (runnable.hide) {
            runnable.signView.setVisibility(View.VISIBLE);
        }
    }
}
