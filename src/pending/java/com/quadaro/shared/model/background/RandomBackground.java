/*
 * Stands for "pick a bundled image at random". It has only a thumbnail drawable, and when saved it
 * becomes a concrete, randomly chosen bundled image.
 */
package com.quadaro.shared.model.background;

import android.content.Context;

import com.quadaro.shared.DrawableResources;

import androidx.core.content.res.ResourcesCompat;

public class RandomBackground extends Background {

    public boolean equals(Object o) {
        if (o instanceof RandomBackground) {
            return true;
        }
        return false;
    }

    public String toJsonString() {
        // Makes a new random pick on every call, so two saves can store different images.
        return LocalImageBackground.getRandomImage().toJsonString();
    }

    public void getDrawable(Context context, DrawableSize drawableSize, FetchBackgroundCallback fetchBackgroundCallback) {

        if (drawableSize == DrawableSize.thumb) {
            fetchBackgroundCallback.onBackgroundImageLoaded(ResourcesCompat.getDrawable(context.getResources(), DrawableResources.RANDOM_BACKGROUND, context.getTheme()));
        } else {
            fetchBackgroundCallback.onBackgroundImageLoadFail();
        }
    }
}
