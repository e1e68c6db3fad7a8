/*
 * Stands for a background tinted with the sections color. Any two instances are equal, the
 * thumbnail size loads a fixed drawable resource, and every other size gets a solid ColorDrawable
 * of the sectionsBackground color. The JSON it writes is a constant.
 */
package com.quadaro.meistertask.model.background;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.quadaro.meistertask.ColorResources;
import com.quadaro.meistertask.DrawableResources;

public class SectionColorBackground extends Background {

    @Override public boolean equals(Object obj) {
        if (obj instanceof SectionColorBackground) {
            return true;
        } else {
            return false;
        }
    }

    @Override public void getDrawable(Context context, DrawableSize size, FetchBackgroundCallback cb) {
        if (size == DrawableSize.thumb) {
            Drawable d = context.getResources().getDrawable(DrawableResources.sectionColorBackgroundThumb);
            cb.onBackgroundImageLoaded(d);
        } else {
            Drawable drawable = new ColorDrawable(ContextCompat.getColor(context, ColorResources.sectionsBackground));
            cb.onBackgroundImageLoaded(drawable);
        }
    }

    @Override public String toJsonString() {
        // The dark flag is always true here, unlike gradients, where it follows the instance.
        return "{" +
            "\"type\": \"sections-backgrounds\"," +
            "\"dark\": \"true\"," +
            "\"value\": { " +
            "\"id\": \"sections-backgrounds\" " +
            "}" +
            "}";
    }
}
