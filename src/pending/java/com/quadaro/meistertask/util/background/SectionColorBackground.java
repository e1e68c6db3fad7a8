/*
 * Stands for using section colours as the background: a fixed thumbnail in pickers and a solid
 * default section colour at full size, both delivered synchronously.
 */
package com.quadaro.meistertask.util.background;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.quadaro.meistertask.R;

public class SectionColorBackground extends Background {
    @Override
    public void getDrawable(Context context, DrawableSize size, FetchBackgroundCallback callback) {
        if (size ==  DrawableSize.thumb) {
            Drawable thumb = context.getResources().getDrawable(R.drawable.bg_section_color_thumb);
            callback.onBackgroundImageLoaded(thumb);
        } else {
            Drawable fill = new ColorDrawable(ContextCompat.getColor(context, R.color.section_default_background));
            callback.onBackgroundImageLoaded(fill);
        }
    }

    @Override
    public boolean equals(Object b) {
        // All instances are equal, since the type holds no state.
        if (b instanceof SectionColorBackground) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String toJsonString() {
        // The escaped JSON always records dark font; for this kind parseBackgroundFromJSON reads
        // only type and dark and ignores value.
        return "{\\\"type\\\": \\\"sections-backgrounds\\\",\\\"dark\\\": \\\"true\\\",\\\"value\\\": { \\\"id\\\": \\\"sections-backgrounds\\\" }}";
    }
}
