package com.quadaro.meistertask.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class BitmapUtils {

    /**
     * Decodes a bitmap resource sampled down by a power of two while both sides stay at least
     * the requested size.
     */
    public static Bitmap decodeSampledBitmap(Resources resources, int resId, int reqHeight, int reqWidth) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resId, options);
        int sampleSize = 1;
        while (options.outHeight / (sampleSize * 2) >= reqHeight && options.outWidth / (sampleSize * 2) >= reqWidth) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeResource(resources, resId, options);
    }

    /**
     * Uses Drawable.getIntrinsicWidth() and Drawable.getIntrinsicHeight().
     */
    public static Bitmap toBitmap(Drawable drawable) {
        // Drawables without an intrinsic size report -1, so they end up drawn into a 1x1 bitmap.
        return toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    /**
     * Draws the drawable into a bitmap of the given size, or into a 1x1 bitmap when the size is not positive.
     * A BitmapDrawable's own bitmap is returned instead, scaled down when it is larger than the given size.
     */
    public static Bitmap toBitmap(Drawable drawable, int width, int height) {
        try {
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                Bitmap bitmap = bitmapDrawable.getBitmap();
                // reuse the drawable's own bitmap
                if (bitmap != null) {
                    // When no scaling is needed, this is the drawable's own bitmap, shared with
                    // the drawable rather than a copy.
                    return scaleBitmap(bitmap, width, height);
                }
            }

            Bitmap bitmap;
            if (width > 0 && height > 0) {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            } else {
                bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);

            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Only ever downscales. It uses the larger of the two ratios, so the result covers the target
     * and one side may exceed it. For example, 400x200 to 100x100 gives ratios 0.25 and 0.5, so
     * the result is 200x100.
     */
    private static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        // A non-positive target size returns the original bitmap unchanged.
        if (newHeight > 0 && newWidth > 0) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            if (width > newWidth && height > newHeight) {
                float scaleWidth = ((float) newWidth) / width;
                float scaleHeight = ((float) newHeight) / height;
                // CENTER_CROP
                float scale;
                if (scaleHeight > scaleWidth) {
                    scale = scaleHeight;
                    newWidth = (int) (scale * width);
                } else if (scaleWidth > scaleHeight) {
                    scale = scaleWidth;
                    newHeight = (int) (scale * height);
                }
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
                return scaledBitmap;
            }
        }
        return bitmap;
    }
}
