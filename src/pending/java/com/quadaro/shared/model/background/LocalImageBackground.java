/*
 * Represents one of a fixed set of images bundled as drawable resources, named by a short key.
 * getImageId turns the key into a resource name, and getDrawable resolves that name and loads it
 * through ImageLoader. The JSON form is an "mt_image" entry that carries the key, and the isRandom
 * flag marks instances parsed from a "random" entry.
 */
package com.quadaro.shared.model.background;

import logging.Logger;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.quadaro.shared.image.ImageLoadListener;
import com.quadaro.shared.image.ImageLoader;
import com.quadaro.shared.image.Priority;
import com.quadaro.shared.util.MenuItemUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalImageBackground extends Background {
    private final String imageName;
    /**
     * Set only through setIsRandom. toJsonString does not write it, so a parsed "random"
     * background is saved back as "mt_image".
     */
    private boolean isRandom = false;

    public LocalImageBackground(String _imageName) {
        imageName = _imageName;
    }

    public LocalImageBackground(JSONObject jsonObject) throws JSONException {
        imageName = jsonObject.getString("value");
    }

    public String toJsonString() {
        // No "dark" key is written, so parsing this back keeps the default of true.
        return "{\"type\": \"mt_image\", \"value\": \"" + imageName + "\"}";
    }

    public boolean equals(Object o) {
        if (o instanceof LocalImageBackground) {
            // Two instances are equal when their keys match; isRandom is not compared.
            return ((LocalImageBackground) o).imageName.equals(imageName);
        }
        return false;
    }

    public boolean isPro() {
        return true;
    }

    public static List<LocalImageBackground> getUserPickableLocalImageBackgrounds() {
        // Builds a new list of 20 entries on each call, in a fixed order that sets the order of
        // the bundled group in both choice lists.
        List<LocalImageBackground> list = new ArrayList<>();
        list.add(new LocalImageBackground("55623844"));
        list.add(new LocalImageBackground("76515247"));
        list.add(new LocalImageBackground("85251745"));
        list.add(new LocalImageBackground("87489082"));
        list.add(new LocalImageBackground("95858824"));
        list.add(new LocalImageBackground("98284103"));
        list.add(new LocalImageBackground("102800126"));
        list.add(new LocalImageBackground("106504736"));
        list.add(new LocalImageBackground("107881022"));
        list.add(new LocalImageBackground("129868538"));
        list.add(new LocalImageBackground("132533219"));
        list.add(new LocalImageBackground("150731447"));
        list.add(new LocalImageBackground("169037579"));
        list.add(new LocalImageBackground("169297610"));
        list.add(new LocalImageBackground("192460559"));
        list.add(new LocalImageBackground("207635413"));
        list.add(new LocalImageBackground("220021975"));
        list.add(new LocalImageBackground("225329644"));
        list.add(new LocalImageBackground("246981643"));
        list.add(new LocalImageBackground("ihcjcqBn"));
        return list;
    }

    public static LocalImageBackground getRandomImage() {
        List<LocalImageBackground> imageBackgrounds = getUserPickableLocalImageBackgrounds();
        // A uniform pick among the 20 pickable images, with a new Random created on each call.
        return imageBackgrounds.get(new Random().nextInt(imageBackgrounds.size()));
    }

    @Override
    public Category getCategory() {
        return Category.Meister;
    }

    @Override
    public int getImageId(Context context, DrawableSize drawableSize) {
        // Returns -1 for a missing key, which getDrawable treats as a failure.
        if (imageName == null) return -1;
        // The resource name is "bg_" plus the lower-cased key, with "_thumb" appended for
        // thumbnails. Example: the key "Sky" at thumb size looks up "bg_sky_thumb".
        String imageDrawableName = "bg_" + imageName.toLowerCase();

        if (drawableSize == DrawableSize.thumb) {
            imageDrawableName = imageDrawableName + "_thumb";
        }

        return MenuItemUtils.getResourceId(context, imageDrawableName);
    }

    public void getDrawable(Context context, DrawableSize drawableSize, FetchBackgroundCallback fetchBackgroundCallback) {
        int id = getImageId(context, drawableSize);
        // Any id that is not above zero, including the -1 from a missing key, reports failure at
        // once without calling the loader.
        if (id > 0) {
            ImageLoadListener listener = new ImageLoadListener() {
                @Override
                public void onSuccess(Drawable drawable) {
                    fetchBackgroundCallback.onBackgroundImageLoaded(drawable);
                }

                @Override
                public void onError(Exception exception) {
                    if (exception != null) {
                        Logger.d("LocalImageBackground not loaded: %s", exception.getMessage());
                    }
                    fetchBackgroundCallback.onBackgroundImageLoadFail();
                }
            };
            ImageLoader.get().withContext(context).loadResource(id).fitCenter().priority(Priority.HIGH).into(null, listener);
        } else {
            fetchBackgroundCallback.onBackgroundImageLoadFail();
        }
    }

    public boolean isRandom() {
        return isRandom;
    }

    public void setIsRandom(boolean isRandom) {
        this.isRandom = isRandom;
    }
}
