/*
 * Picasso transformation that draws an uppercased name in white, centered, on a mutable copy of
 * the loaded bitmap and returns that copy in place of the source.
 */
package com.quadaro.meistertask.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.squareup.picasso.Transformation;

public class NameAvatarTransform implements Transformation {

    String mName;
    float mTextSize;

    public NameAvatarTransform(String name, float textSize) {
        this.mName = name.toUpperCase();
        this.mTextSize = textSize;
    }

    @Override
    public Bitmap transform(Bitmap sourceBitmap) {
        if (sourceBitmap == null) {
            return null;
        }
        Bitmap.Config cfg = sourceBitmap.getConfig();
        // getConfig may return null, in which case ARGB_8888 is used; the copy must be mutable so
        // a Canvas can draw on it.
        Bitmap bitmap = sourceBitmap.copy(cfg == null ? Bitmap.Config.ARGB_8888 : cfg, true);
        Canvas tempCanvas = new Canvas(bitmap);

        // prepare the paint for the text.
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize((int) mTextSize);

        // calculate the positions
        Rect textRect = new Rect();
        textPaint.getTextBounds(mName, 0, mName.length(), textRect);

        // center the text in the bitmap
        int textX = (bitmap.getWidth() - textRect.width()) / 2;
        int textY = (bitmap.getHeight() + textRect.height()) / 2;

        tempCanvas.drawText(mName, textX, textY, textPaint);

        // Picasso expects the source bitmap to be recycled when a different bitmap is returned.
        sourceBitmap.recycle();
        return bitmap;
    }

    @Override
    public String key() {
        // The key includes the name and the text size, so each combination is cached separately.
        return String.format("NameAvatarTransform(%s,%s)", mName, mTextSize);
    }
}
