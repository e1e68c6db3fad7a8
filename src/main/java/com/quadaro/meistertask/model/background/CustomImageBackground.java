/*
 * Shows an uploaded background image, built either from a stored background model or from its id
 * in parsed JSON. getDrawable picks the full or thumbnail address and checks the full address
 * alone to decide whether both are files in app storage. It then hands the load to ImageLoader and
 * relays the result through FetchBackgroundCallback. toJsonString writes the id in the form that
 * the custom_background branch of parseBackgroundFromJSON reads back.
 */
package com.quadaro.meistertask.model.background;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Patterns;

import com.quadaro.meisterkit.utils.AccountEnvironment;
import com.quadaro.meistertask.util.image.ImageCallback;
import com.quadaro.meistertask.util.image.ImageLoader;
import com.quadaro.meistertask.util.image.Priority;
import com.quadaro.shared.model.BaseMeisterModel;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;

public class CustomImageBackground extends Background {

    private final String fullImageURL;
    private final String thumbImageURL;
    private final long backgroundID;

    /**
     * Looks up the stored model whose id is the JSON "value" and delegates to the model
     * constructor, which copies its remote id and both URLs.
     */
    public CustomImageBackground(Class<? extends com.quadaro.shared.model.Background> backgroundClass, JSONObject backgroundObject) throws JSONException {
        this(BaseMeisterModel.findModelWithId(backgroundClass, backgroundObject.getLong("value")));
    }

    public CustomImageBackground(com.quadaro.shared.model.Background scope) {
        this.backgroundID = scope.getRemoteId();
        this.fullImageURL = scope.urlString;
        this.thumbImageURL = scope.thumbnailURLString;
    }

    @Override
    public void getDrawable(final Context context, DrawableSize drawableSize, final FetchBackgroundCallback callback) {
        String prefix = context.getFilesDir().getPath();
        // Only the full URL is tested against the app's files directory, and the outcome applies
        // to the thumbnail as well.
        boolean isLocalFile = fullImageURL.startsWith(prefix);

        String imageUrl;
        if (drawableSize == DrawableSize.thumb) {
            imageUrl = getFullImageUrl(isLocalFile, thumbImageURL);
        } else {
            imageUrl = getFullImageUrl(isLocalFile, fullImageURL);
        }

        ImageCallback imageCallback = new ImageCallback() {
            @Override
            public void onSuccess(Drawable drawable) {
                callback.onBackgroundImageLoaded(drawable);
            }

            @Override
            public void onError(Exception e) {
                // The failure callback fires even when no exception is given; only the log line
                // depends on it.
                if (e != null) {
                    Logger.d("CustomImageBackground not loaded: %s", e.getMessage());
                }
                callback.onBackgroundImageLoadFail();
            }
        };

        // Thumbnails are queued at high priority, while full images use the loader's default. No
        // target view is passed, so the drawable reaches the caller only through the callback.
        if (drawableSize == DrawableSize.thumb) {
            ImageLoader.get().forContext(context)
                    .loadUrl(imageUrl)
                    .priority(Priority.HIGH)
                    .into(null, imageCallback);
        } else {
            ImageLoader.get().forContext(context)
                    .loadUrl(imageUrl)
                    .into(null, imageCallback);
        }
    }

    private String getFullImageUrl(boolean isLocalFile, String url) {
        if (isLocalFile) {
            return "file://" + url;
        } else if (!Patterns.WEB_URL.matcher(url).matches()) {
            String domain = AccountEnvironment.current().resolveBaseUrl("https://www.app.example");
            return domain + url;
        } else {
            return url;
        }
    }

    @Override
    public boolean isPro() {
        return true;
    }

    @Override
    public Category getCategory() {
        return Category.Custom;
    }

    @Override
    public String toJsonString() {
        // For id 42 this yields {"type":"custom_background","value":42}.
        return "{\"type\":\"custom_background\",\"value\":" + String.valueOf(backgroundID) + "}";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CustomImageBackground) {
            CustomImageBackground cImg = (CustomImageBackground) obj;
            // Equality looks only at the full image URL, so two instances with different ids but
            // the same URL compare equal.
            return cImg.fullImageURL.equals(fullImageURL);
        }
        return false;
    }

    public long getBackgroundID() {
        return backgroundID;
    }
}
