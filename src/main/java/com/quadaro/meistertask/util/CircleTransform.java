/*
 * Crops the bitmap to its centre square, then paints that square through a shader as a circle on a
 * new bitmap, recycling the inputs it replaces.
 */
package com.quadaro.meistertask.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

/**
 * A Picasso transformation that crops the centre square of the source bitmap into a circle.
 */
public class CircleTransform implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // E.g. a 200 x 100 source gives size 100, x 50, y 0, trimming equal strips from the longer
        // side.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        // createBitmap can return the source itself, which must not be recycled then.
        if (squared != source) {
            source.recycle();
        }

        Bitmap.Config cfg = squared.getConfig();
        // getConfig can return null, hence the ARGB_8888 fallback.
        Bitmap bitmap = Bitmap.createBitmap(size, size, cfg == null ? Bitmap.Config.ARGB_8888 : cfg);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        squared.recycle();
        return bitmap;
    }

    @Override
    public String key() {
        return "circle";
    }
}
