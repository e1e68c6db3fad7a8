/*
 * Stands for the section-colors option. All instances are equal, the JSON is a fixed string with
 * dark set to "true", and the drawable is a solid color from a color resource, delivered at once.
 */
package com.quadaro.shared.model.background;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import com.quadaro.shared.ColorResources;

import androidx.core.content.ContextCompat;

public class SectionColorBackground extends Background {

    public boolean equals(Object o) {
        if (o instanceof SectionColorBackground) {
            return true;
        }
        return false;
    }

    public String toJsonString() {
        return "{\"type\": \"sections-backgrounds\",\"dark\": \"true\",\"value\": { \"id\": \"sections-backgrounds\" }}";
    }

    public void getDrawable(Context context, DrawableSize drawableSize, FetchBackgroundCallback fetchBackgroundCallback) {
        fetchBackgroundCallback.onBackgroundImageLoaded(new ColorDrawable(ContextCompat.getColor(context, ColorResources.SECTION_BACKGROUND)));
    }

}
