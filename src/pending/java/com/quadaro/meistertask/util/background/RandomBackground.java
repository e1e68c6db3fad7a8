/*
 * Stands for picking a random bundled image: it renders only a fixed thumbnail and, when
 * serialised, becomes one randomly chosen LocalImageBackground.
 */
package com.quadaro.meistertask.util.background;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.quadaro.meistertask.R;

public class RandomBackground extends Background {

    @Override
    public void getDrawable(Context context, DrawableSize size, FetchBackgroundCallback callback) {
        if (size ==  DrawableSize.thumb) {
            Drawable thumb = context.getResources().getDrawable(R.drawable.bg_bg_random_thumb);
            callback.onBackgroundImageLoaded(thumb);
        } else {
            // The full size has no image of its own and reports failure.
            callback.onBackgroundImageLoadFail();
        }
    }

    @Override
    public String toJsonString() {
        // Each call may pick a different image.
        return LocalImageBackground.getRandomImage().toJsonString();
    }

    @Override
    public boolean equals(Object b) {
        if (b instanceof RandomBackground) {
            return true;
        } else {
            return false;
        }
    }
}
