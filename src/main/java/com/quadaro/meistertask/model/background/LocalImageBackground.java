/*
 * Represents a background stored as a bundled image resource identified by a name. The name comes
 * from the value of a JSON object or from a fixed list of pickable names. getDrawable resolves
 * that name to a resource id through getImageId, then loads it asynchronously with ImageLoader and
 * reports the outcome to the FetchBackgroundCallback. toJsonString writes the name back under
 * value, and isRandom is a plain flag kept only on the instance.
 */
package com.quadaro.meistertask.model.background;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.quadaro.meistertask.util.image.ImageCallback;
import com.quadaro.meistertask.util.image.ImageLoader;
import com.quadaro.meistertask.util.image.Priority;
import com.quadaro.shared.util.MenuItemUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;

public class LocalImageBackground extends Background {
    private final String imageName;
    private boolean isRandom = false;

    public LocalImageBackground(JSONObject object) throws JSONException {
        // Reads the same value key that toJsonString writes, and throws JSONException when it is
        // missing.
        this.imageName = object.getString("value");
    }

    public LocalImageBackground(String imageName) {
        this.imageName = imageName;
    }

    public static LocalImageBackground getRandomImage() {
        // A new list is built on every call and the pick is uniform over its twenty entries; the
        // returned instance has isRandom false.
        List<LocalImageBackground> possibleBackgrounds = getUserPickableLocalImageBackgrounds();
        return possibleBackgrounds.get(new Random().nextInt(possibleBackgrounds.size()));
    }

    public static List<LocalImageBackground> getUserPickableLocalImageBackgrounds() {
        List<LocalImageBackground> images = new ArrayList<>();
        images.add(new LocalImageBackground("55623844"));
        images.add(new LocalImageBackground("76515247"));
        images.add(new LocalImageBackground("85251745"));
        images.add(new LocalImageBackground("87489082"));
        images.add(new LocalImageBackground("95858824"));
        images.add(new LocalImageBackground("98284103"));
        images.add(new LocalImageBackground("102800126"));
        images.add(new LocalImageBackground("106504736"));
        images.add(new LocalImageBackground("107881022"));
        images.add(new LocalImageBackground("129868538"));
        images.add(new LocalImageBackground("132533219"));
        images.add(new LocalImageBackground("150731447"));
        images.add(new LocalImageBackground("169037579"));
        images.add(new LocalImageBackground("169297610"));
        images.add(new LocalImageBackground("192460559"));
        images.add(new LocalImageBackground("207635413"));
        images.add(new LocalImageBackground("220021975"));
        images.add(new LocalImageBackground("225329644"));
        images.add(new LocalImageBackground("246981643"));
        images.add(new LocalImageBackground("ihcjcqBn"));
        return images;
    }

    @Override public boolean equals(Object obj) {
        if (obj instanceof LocalImageBackground) {
            return ((LocalImageBackground) obj).imageName.equals(imageName);
        } else {
            return false;
        }
    }

    @Override public Category getCategory() {
        return Category.Meister;
    }

    @Override public void getDrawable(Context context, DrawableSize size, final FetchBackgroundCallback originalCallback) {
        int imageResId = getImageId(context, size);
        // getImageId returns a non-positive id when the name is null or no matching resource
        // exists, and then the callback fails at once without any loading.
        if (imageResId > 0) {
            ImageCallback callback = new ImageCallback() {
                @Override public void onError(Exception e) {
                    // A null exception still reports failure; only the log line is skipped.
                    if (e != null) {
                        Logger.d("LocalImageBackground not loaded: %s", e.getMessage());
                    }
                    originalCallback.onBackgroundImageLoadFail();
                }

                @Override public void onSuccess(Drawable d) {
                    originalCallback.onBackgroundImageLoaded(d);
                }
            };

            // No target view is passed, so the loaded drawable reaches the caller only through the
            // callback.
            ImageLoader.get()
                .forContext(context)
                .loadResource(imageResId)
                .priority(Priority.HIGH)
                .into(null, callback);
        } else {
            originalCallback.onBackgroundImageLoadFail();
        }
    }

    @Override public int getImageId(Context context, DrawableSize size) {
        if (imageName == null) {
            return -1;
        } else {
            // Resource names are the lowercased image name with a bg_ prefix and, for thumbnails,
            // a _thumb suffix; e.g. name Abc at thumb size looks up bg_abc_thumb.
            String imageName = "bg_" + this.imageName.toLowerCase();

            if (size == DrawableSize.thumb) {
                imageName += "_thumb";
            }

            return MenuItemUtils.getResourceId(context, imageName);
        }
    }

    @Override public boolean isPro() {
        return true;
    }

    public boolean isRandom() {
        return isRandom;
    }

    public void setIsRandom(boolean random) {
        isRandom = random;
    }

    @Override public String toJsonString() {
        // Writes the name under value, the key the JSONObject constructor reads back.
        return "{\"type\": \"mt_image\", \"value\": \"" + this.imageName + "\"}";
    }
}
