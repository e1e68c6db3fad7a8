/*
 * Represents a two-color diagonal gradient background. fromJson builds one from a color pair, and
 * getDrawable hands the callback a rectangle painted with a linear gradient built from the two
 * color strings. toJsonString writes the pair back out with a fixed angle and stop. The dark-font
 * flag comes from the constructor, or is false when parsed, and a color string that
 * Color.parseColor rejects makes the drawable null instead of throwing.
 */
package com.quadaro.meistertask.model.background;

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

    public GradientBackground(String from, String to, boolean useDarkFont) {
        this.from = from;
        this.to = to;
        this.mUseDarkFont = useDarkFont;
    }

    /**
     * Reads from and to at the top level of the given object, the shape toJsonString nests under
     * value; a missing key or malformed JSON returns null, and the dark-font flag is always false.
     */
    public static GradientBackground fromJson(String json) {
        try {
            JSONObject data = new JSONObject(json);

            String from = data.getString("from");
            String to = data.getString("to");
            return new GradientBackground(from, to, false);
        } catch (Exception e) {
            return null;
        }
    }

    private static Drawable getGradientDrawable(final GradientBackground background) {
        try {
            // The to color is placed first, so the gradient runs from the to color at the top-left
            // corner to the from color at the bottom-right.
            final int[] colors = new int[] { Color.parseColor(background.to), Color.parseColor(background.from) };

            ShapeDrawable.ShaderFactory sf = new ShapeDrawable.ShaderFactory() {
                // Called with the drawable's current size, so the gradient always spans the full
                // diagonal; e.g. a 400x200 area gets a line from (0,0) to (400,200).
                public Shader resize(int width, int height) {
                    return new LinearGradient(0, 0, width, height, colors, new float[] { 0, 1 }, Shader.TileMode.CLAMP);
                }
            };

            PaintDrawable p = new PaintDrawable();
            p.setShape(new RectShape());
            p.setShaderFactory(sf);
            Drawable[] contentLayers = { p };
            return new LayerDrawable(contentLayers);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override public boolean equals(Object o) {
        if (o instanceof GradientBackground) {
            GradientBackground gradientBG = (GradientBackground) o;
            return gradientBG.from.equals(from) && gradientBG.to.equals(to);
        } else {
            return false;
        }
    }

    @Override public Category getCategory() {
        return Category.Gradient;
    }

    @Override public void getDrawable(Context c, DrawableSize size, FetchBackgroundCallback cb) {
        // The callback runs synchronously and can receive null when either color fails to parse.
        cb.onBackgroundImageLoaded(getGradientDrawable(this));
    }

    @Override public String toJsonString() {
        try {
            JSONObject output = new JSONObject();
            output.put("type", "gradient");
            output.put("dark", mUseDarkFont ? "true" : "false");

            JSONObject value = new JSONObject();
            value.put("from", from);
            value.put("to", to);
            value.put("deg", -45);
            value.put("stop", "100%");
            output.put("value", value);
            return output.toString();
        } catch (Exception e) {
            // Reached only if building the JSONObject throws; it produces the same keys and fixed
            // values by hand.
            return "{" +
                "\"type\": \"gradient\"," +
                "\"dark\": \"" + (mUseDarkFont ? "true" : "false") + "\"," +
                "\"value\": { " +
                "\"from\": \"" + from + "\", " +
                " \"to\": \"" + to + "\", " +
                "\"deg\": -45, \"stop\": \"100%\" " +
                "}" +
                "}";
        }
    }
}
