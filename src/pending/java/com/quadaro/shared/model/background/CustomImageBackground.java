/*
 * Represents a background image backed by a database model row whose full and thumbnail addresses
 * are loaded through ImageLoader. It is built from a model row or from JSON that holds the row's
 * remote id, and it serializes back to that id. getDrawable resolves the address for the requested
 * size, and the loader's listener forwards success or failure to FetchBackgroundCallback.
 */
package com.quadaro.shared.model.background;

import logging.Logger;

import com.quadaro.meisterkit.utils.AccountEnvironment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Patterns;

import com.quadaro.shared.image.ImageLoadListener;
import com.quadaro.shared.image.ImageLoader;
import com.quadaro.shared.image.Priority;
import com.quadaro.shared.model.BaseMeisterModel;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomImageBackground extends Background {
    private final long backgroundID;
    private final String fullImageURL;
    private final String thumbImageURL;

    public CustomImageBackground(Class<? extends com.quadaro.shared.model.Background> _imageClass, JSONObject jsonObject) throws JSONException {
        // Reads the numeric "value" as the row's remote id and looks it up in the table of the
        // given model class.
        this(BaseMeisterModel.findModelWithId(_imageClass, jsonObject.getLong("value")));
    }

    public CustomImageBackground(com.quadaro.shared.model.Background databaseModel) {
        backgroundID = databaseModel.getRemoteId();
        fullImageURL = databaseModel.urlString;
        thumbImageURL = databaseModel.thumbnailURLString;
    }

    /**
     * Handles three address forms. A local cache path gets a "file:/" prefix, a full web URL is
     * used as it is, and any other string is treated as a relative path and appended to the
     * current environment's base URL.
     */
    private String getFullImageUrl(Boolean isLocalSource, String imageUriString) {
        if (isLocalSource) {
            return "file:/" + imageUriString;
        } else if (Patterns.WEB_URL.matcher(imageUriString).matches()) {
            return imageUriString;
        } else {
            final String baseUrl = AccountEnvironment.current().resolveBaseUrl("https://www.app.example");
            return baseUrl + imageUriString;
        }
    }

    public String toJsonString() {
        // Only the id is written, with no "dark" key, so parsing this back leaves the dark flag at
        // its default of true.
        return "{\"type\":\"custom_background\",\"value\":" + backgroundID + "}";
    }

    public boolean isPro() {
        return true;
    }

    public boolean equals(Object o) {
        if (o instanceof CustomImageBackground) {
            // Equality depends on the full image URL alone; the id and the thumbnail URL are not
            // compared.
            return ((CustomImageBackground) o).fullImageURL.equals(fullImageURL);
        }
        return false;
    }

    public Category getCategory() {
        return Category.Custom;
    }

    public long getBackgroundID() {
        return backgroundID;
    }

    public void getDrawable(Context context, DrawableSize drawableSize, FetchBackgroundCallback fetchBackgroundCallback) {
        String imageUrl;
        String basePath = context.getFilesDir().getPath();
        // Whether the image lies under the app's files directory is judged from the full URL only,
        // and the result is applied to the thumbnail URL as well.
        boolean isLocalImageInCache = fullImageURL.startsWith(basePath);

        if (drawableSize == DrawableSize.thumb) {
            imageUrl =  getFullImageUrl(isLocalImageInCache, thumbImageURL);
        } else {
            imageUrl =  getFullImageUrl(isLocalImageInCache, fullImageURL);
        }

        ImageLoadListener listener = new ImageLoadListener() {
            @Override
            public void onSuccess(Drawable bitmap) {
                fetchBackgroundCallback.onBackgroundImageLoaded(bitmap);
            }

            @Override
            public void onError(Exception exception) {
                if (exception != null) {
                    Logger.d("CustomImageBackground not loaded: %s", exception.getMessage());
                }
                fetchBackgroundCallback.onBackgroundImageLoadFail();
            }
        };

        // Thumbnails load at high priority, and full images are fit-centered. No target view is
        // passed, so the result arrives only through the listener.
        if (drawableSize == DrawableSize.thumb) {
            ImageLoader.get().withContext(context).loadUrl(imageUrl).priority(Priority.HIGH).into(null, listener);
        } else {
            ImageLoader.get().withContext(context).loadUrl(imageUrl).fitCenter().into(null, listener);
        }
    }
}
