package com.quadaro.meistertask.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts density-independent and scaled pixels into screen pixels for the given context.
 */
public class UnitConverter {

    public static float convertDpToPixel(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float convertSpToPixel(float sp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
