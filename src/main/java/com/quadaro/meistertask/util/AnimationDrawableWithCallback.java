package com.quadaro.meistertask.util;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;

/**
 * Plays the frames of the given animation once and calls onAnimationFinish when the last frame's
 * time is over (the task detail's like animation).
 */
public abstract class AnimationDrawableWithCallback extends AnimationDrawable {
    public AnimationDrawableWithCallback(AnimationDrawable animation) {
        for (int i = 0; i < animation.getNumberOfFrames(); i++) {
            addFrame(animation.getFrame(i), animation.getDuration(i));
        }
        setOneShot(true);
    }

    @Override
    public void start() {
        super.start();
        int duration = 0;
        for (int i = 0; i < getNumberOfFrames(); i++) {
            duration += getDuration(i);
        }
        new Handler(Looper.getMainLooper()).postDelayed(this::onAnimationFinish, duration);
    }

    public abstract void onAnimationFinish();
}
