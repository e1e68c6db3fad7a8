/*
 * Represents a two-color diagonal gradient given as color strings. It serializes to a "gradient"
 * JSON object whose nested value holds the from and to colors, and fromJson reads those colors
 * back. getDrawable builds the drawable synchronously and hands it to the callback at once.
 */
package com.quadaro.shared.model.background;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

import org.json.JSONObject;

public class GradientBackground extends Background {
    private String from;
    private String to;

    public GradientBackground(String from, String to, boolean isDark) {
        this.from = from;
        this.to = to;
        mUseDarkFont = isDark;
    }

    /**
     * Parses the nested value object, and any failure, including a missing from or to, returns
     * null. The dark flag is always false here; parseBackgroundFromJSON then overwrites it from
     * the outer object.
     */
    static public GradientBackground fromJson(String gradientData) {
        try {
            JSONObject jsonData = new JSONObject(gradientData);
            String from = jsonData.getString("from");
            String to = jsonData.getString("to");

            return new GradientBackground(from, to, false);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Only the two color strings are compared; the dark flag is ignored.
     */
    public boolean equals(Object o) {
        if (o instanceof GradientBackground) {
            GradientBackground gradientBackground = (GradientBackground) o;
            if (gradientBackground.from.equals(this.from) && gradientBackground.to.equals(this.to)) {
                return true;
            }
        }
        return false;
    }

    public Category getCategory() {
        return Category.Gradient;
    }

    @Override
    public void getDrawable(Context context, DrawableSize drawableSize, FetchBackgroundCallback fetchBackgroundCallback) {
        fetchBackgroundCallback.onBackgroundImageLoaded(getGradientDrawable(this));
    }

    @Override
    public String toJsonString() {
        try {
            JSONObject dimensions = new JSONObject();
            dimensions.put("from", from);
            dimensions.put("to", to);
            // The constant deg of -45 and stop of "100%" are written out but never read back by
            // fromJson.
            dimensions.put("deg", -45);
            dimensions.put("stop", "100%");

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", "gradient");
            jsonObject.put("dark", mUseDarkFont ? "true" : "false");
            jsonObject.put("value", dimensions);
            return jsonObject.toString();
        } catch (Exception e) {
            // If JSONObject.put throws, this fallback builds the same JSON by hand.
            return "{\"type\": \"gradient\",\"dark\": \"" + (mUseDarkFont ? "true" : "false") + "\",\"value\": { \"from\": \"" + from + "\",  \"to\": \"" + to + "\", \"deg\": -45, \"stop\": \"100%\" }}";
        }
    }


    private static Drawable getGradientDrawable(GradientBackground background) {
        try {
            // The colors are ordered to, then from, so the gradient starts with the to color at
            // the top-left corner and ends with the from color at the bottom-right. An unparseable
            // color string makes Color.parseColor throw IllegalArgumentException, and the
            // resulting null is what getDrawable hands to the callback.
            final int[] colors = {Color.parseColor(background.to), Color.parseColor(background.from)};
            ShapeDrawable.ShaderFactory shaderFactory = new ShapeDrawable.ShaderFactory() {
                @Override
                public Shader resize(int width, int height) {
                    // Runs on every resize, so the gradient always spans the current bounds
                    // diagonally; CLAMP holds the end colors beyond the line.
                    return new LinearGradient(0, 0, width, height, colors, new float[]{0f, 1f}, Shader.TileMode.CLAMP);
                }
            };

            ShapeDrawable _shapeDrawable = new PaintDrawable();
            _shapeDrawable.setShape(new RectShape());
            _shapeDrawable.setShaderFactory(shaderFactory);
            return new LayerDrawable(new Drawable[]
                    {
                            _shapeDrawable
                    });
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
