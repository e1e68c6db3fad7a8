/*
 * Keeps the logo's visibility in step with the slide started by LoginActivity.animateLogo: a show
 * makes the image VISIBLE at the start and starts its frame animation at the end, while a hide
 * sets GONE at the end.
 */
package com.quadaro.meisterkit.login;

import android.animation.Animator;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

class ImageFadeListener extends LoginActivity.SimpleAnimatorListener
{

    final LoginActivity loginActivity;
    final boolean visible;
    final ImageView imageView;

    ImageFadeListener(LoginActivity loginActivity, boolean visible, ImageView imageView) {
        loginActivity.super();
        this.loginActivity = loginActivity;
        this.visible = visible;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {

        // At the end of a show the image's drawable must be an AnimationDrawable, or the cast
        // throws ClassCastException.
        if (!visible) {
            imageView.setVisibility(View.GONE);
        } else {
            ((AnimationDrawable) imageView.getDrawable()).start();
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (visible) {
            imageView.setVisibility(View.VISIBLE);
        }
    }
}
