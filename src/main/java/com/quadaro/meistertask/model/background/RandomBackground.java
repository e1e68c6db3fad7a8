/*
 * Stands for a randomly chosen background: any two instances are equal, only the thumbnail size
 * yields a drawable (a fixed resource), and serializing picks a fresh random local image each
 * time, so repeated toJsonString calls can return different JSON.
 */
package com.quadaro.meistertask.model.background;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.quadaro.meistertask.DrawableResources;

public class RandomBackground extends Background {

    @Override public boolean equals(Object obj) {
        if (obj instanceof RandomBackground) {
            return true;
        } else {
            return false;
        }
    }

    @Override public void getDrawable(Context context, DrawableSize size, FetchBackgroundCallback cb) {
        if (size == DrawableSize.thumb) {
            Drawable d = context.getResources().getDrawable(DrawableResources.randomBackgroundThumb);
            cb.onBackgroundImageLoaded(d);
        } else {
            cb.onBackgroundImageLoadFail();
        }
    }

    @Override public String toJsonString() {
        return LocalImageBackground.getRandomImage().toJsonString();
    }
}
