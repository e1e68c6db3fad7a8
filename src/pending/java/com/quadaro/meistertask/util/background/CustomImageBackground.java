/*
 * Represents an uploaded image background identified by a remote model id, with full and thumbnail
 * URL paths copied from that model. getDrawable loads the image asynchronously with Picasso and
 * reports through the callback. toJsonString stores only the id, which the JSON constructor
 * resolves back to a model of the given type.
 */
package com.quadaro.meistertask.util.background;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.quadaro.meistertask.util.DrawableHelper;
import com.quadaro.shared.model.BaseMeisterModel;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CustomImageBackground extends Background {
    private String fullImageURL;
    private String thumbImageURL;
    private long backgroundID;

    /**
     * Picasso holds targets weakly, so each pending Target is kept here until its success or
     * failure callback removes it; without this the target could be collected before the load
     * delivers.
     */
    private List<Target> mTargets = new ArrayList<>();

    public CustomImageBackground(com.quadaro.shared.model.Background background) {
        this.backgroundID = background.getRemoteId();
        this.fullImageURL = background.urlString;
        this.thumbImageURL = background.thumbnailURLString;
    }

    public CustomImageBackground(Class<? extends com.quadaro.shared.model.Background> modelType, JSONObject custombackgroundJSON) throws Exception {
        // toJsonString writes value as quoted digits; getLong reads them as the model's remote id.
        this((com.quadaro.shared.model.Background)BaseMeisterModel.findModelWithId(modelType, custombackgroundJSON.getLong("value")));
    }

    @Override
    public String toJsonString() {
        // Quotes are backslash-escaped to match the unescaping in Background's readers.
        return "{\\\"type\\\":\\\"custom_background\\\",\\\"value\\\":\\\""+backgroundID+"\\\"}";
    }

    @Override
    public void getDrawable(Context context, DrawableSize size, FetchBackgroundCallback callback) {
        // replaceFirst drops the first slash, so a path such as /uploads/a.jpg joins the fixed
        // host prefix as uploads/a.jpg.
        String combinedImageURL = "https://www.taskboard.example/" + fullImageURL.replaceFirst("/", "");
        if (size == DrawableSize.thumb) {
            combinedImageURL =  "https://www.taskboard.example/" + thumbImageURL.replaceFirst("/", "");
        }

        final FetchBackgroundCallback backgroundCallback = callback;

        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                mTargets.remove(this);
                Drawable drawable = new BitmapDrawable(bitmap);
                backgroundCallback.onBackgroundImageLoaded(drawable);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                mTargets.remove(this);
                backgroundCallback.onBackgroundImageLoadFail();
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };

        mTargets.add(target);

        // Thumbnails load at their natural size; full images are resized to the screen and
        // center-cropped.
        if (size == DrawableSize.thumb) {
            Picasso.get()
                    .load(combinedImageURL)
                    .priority(Picasso.Priority.HIGH)
                    .into(target);
        } else {
            Point size1 = DrawableHelper.getScreenSize(context);

            float scale = 1.0f;

            // On API 24 and later the target is scaled to 30%, so a 1080 by 1920 screen requests
            // 324 by 576.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                scale = 0.3f;
            }

            Picasso.get()
                    .load(combinedImageURL)
                    .resize((int)(size1.x * scale), (int)(size1.y * scale))
                    .centerCrop()
                    .priority(Picasso.Priority.HIGH)
                    .into(target);
        }


    }

    @Override
    public boolean equals(Object b) {
        // Equality depends only on the full image URL.
        if (b instanceof CustomImageBackground) {
            return ((CustomImageBackground)b).fullImageURL.equals(fullImageURL);
        } else {
            return false;
        }
    }

    @Override
    public boolean isPro() {
        return true;
    }
}
