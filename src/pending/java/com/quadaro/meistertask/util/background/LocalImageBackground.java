/*
 * Represents a bundled image background named by a string that maps to a drawable resource. The
 * catalogue of 20 pickable names feeds the pickers and the random choice. getDrawable decodes the
 * matching resource synchronously, and toJsonString stores the name for parseBackgroundFromJSON to
 * rebuild.
 */
package com.quadaro.meistertask.util.background;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.quadaro.meistertask.util.DrawableHelper;
import com.quadaro.meistertask.util.ImageLoadingUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

public class LocalImageBackground extends Background {
    private String imageName;

    public LocalImageBackground(String resourceName) {
        this.imageName = resourceName;
    }

    public LocalImageBackground(JSONObject localImageBackgroundJSON) throws Exception {
        this.imageName = localImageBackgroundJSON.getString("value");
    }

    @Override
    public String toJsonString() {
        // Backslash-escaped quotes match the unescaping done when Background reads stored values.
        return "{\\\"type\\\": \\\"mt_image\\\", \\\"value\\\": \\\""+imageName+"\\\"}";
    }

    /**
     * Builds the resource name bg_ plus the lowercase image name, adding _thumb for previews; a
     * name Abc gives bg_abc_thumb. A null name returns -1.
     */
    public int getImageId(Context context, DrawableSize size) {
        if (imageName == null) {
            return -1;
        }
        String imageIdentifier = "bg_"+ imageName.toLowerCase();

        if (size == DrawableSize.thumb) {
            imageIdentifier += "_thumb";
        }

        return DrawableHelper.getResourceByName(context, imageIdentifier);
    }

    @Override
    public void getDrawable(Context context, DrawableSize size, FetchBackgroundCallback callback) {
        int imageID = getImageId(context, size);
        // Only a positive id counts as found; -1 or any other non-positive result goes to the fail
        // callback.
        if (imageID > 0) {
            Point size1 = DrawableHelper.getScreenSize(context);

            int width = size1.x;
            int height = size1.y;

            Resources resources = context.getResources();
            // Decoded at 40% of screen height and width, as in the fallback drawable.
            Bitmap bitmap = ImageLoadingUtils.decodeSampledBitmapFromResource(resources, imageID, (int)((float)height * 0.4), (int)((float)width * 0.4));

            Drawable drawable = new BitmapDrawable(resources, bitmap);

            callback.onBackgroundImageLoaded(drawable);
        } else {
            callback.onBackgroundImageLoadFail();
        }
    }

    @Override
    public boolean equals(Object b) {
        if (b instanceof LocalImageBackground) {
            // Equal when the image names match.
            return ((LocalImageBackground)b).imageName.equals(imageName);
        } else {
            return false;
        }
    }

    /**
     * Builds a new list of 20 entries on every call, so a caller may change it without affecting
     * others.
     */
    public static List<LocalImageBackground> getUserPickableLocalImageBackgrounds() {
        List<LocalImageBackground> result = new ArrayList<>();
        result.add(new LocalImageBackground("55623844"));
        result.add(new LocalImageBackground("76515247"));
        result.add(new LocalImageBackground("85251745"));
        result.add(new LocalImageBackground("87489082"));
        result.add(new LocalImageBackground("95858824"));
        result.add(new LocalImageBackground("98284103"));
        result.add(new LocalImageBackground("102800126"));
        result.add(new LocalImageBackground("106504736"));
        result.add(new LocalImageBackground("107881022"));
        result.add(new LocalImageBackground("129868538"));
        result.add(new LocalImageBackground("132533219"));
        result.add(new LocalImageBackground("150731447"));
        result.add(new LocalImageBackground("169037579"));
        result.add(new LocalImageBackground("169297610"));
        result.add(new LocalImageBackground("192460559"));
        result.add(new LocalImageBackground("207635413"));
        result.add(new LocalImageBackground("220021975"));
        result.add(new LocalImageBackground("225329644"));
        result.add(new LocalImageBackground("246981643"));
        result.add(new LocalImageBackground("ihcjcqBn"));

        return result;
    }

    public static LocalImageBackground getRandomImage() {
        List<LocalImageBackground> images = LocalImageBackground.getUserPickableLocalImageBackgrounds();
        // Uniform pick over the 20 entries.
        int i = new Random().nextInt(images.size());

        return images.get(i);
    }

    @Override
    public boolean isPro() {
        return true;
    }
}
