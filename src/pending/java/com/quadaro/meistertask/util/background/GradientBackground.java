/*
 * Draws a two-colour diagonal gradient from hex colour strings and serialises those colours into
 * the gradient JSON that Background reads. getDrawable builds the drawable synchronously and calls
 * back at once. fromJson reads the nested value object that toJsonString writes.
 */
package com.quadaro.meistertask.util.background;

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
    /**
     * Hex colour strings as Color.parseColor accepts them, such as #A3BECC.
     */
    private String from;
    private String to;

    private String stop;
    private String title;
    private int deg;

    public GradientBackground(String from, String to, boolean darkFont) {
        this.from = from;
        this.to = to;
        this.mUseDarkFont = darkFont;
    }

    @Override
    public void getDrawable(Context context, DrawableSize size, FetchBackgroundCallback callback) {
        Drawable drawable = getGradientDrawable(this);
        callback.onBackgroundImageLoaded(drawable);
    }

    /**
     * Parses the value object; bad JSON or a missing key gives null. The font flag starts false,
     * and parseBackgroundFromJSON overwrites it.
     */
    public static GradientBackground fromJson(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            String from = jsonObject.getString("from");
            String to = jsonObject.getString("to");

            return new GradientBackground(from, to, false);
        } catch (Exception e) {
            return null;
        }
    }

    private static Drawable getGradientDrawable(final GradientBackground data) {
        int[] colors = new int[2];
        // to is placed first, so it sits at the top-left corner and from at the bottom-right.
        colors[0] = Color.parseColor(data.to);
        colors[1] = Color.parseColor(data.from);

        final int[] finalColor = colors;
        // The factory is asked for a new shader whenever the drawable's size changes, so the
        // gradient spans the current bounds from (0,0) to (width,height).
        ShapeDrawable.ShaderFactory shaderFactory = new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {

                LinearGradient linearGradient = new LinearGradient(0, 0, width, height, finalColor, new float[]{0.0f, 1.0f}, Shader.TileMode.CLAMP);
                return linearGradient;
            }
        };

        PaintDrawable paint = new PaintDrawable();
        paint.setShape(new RectShape());
        paint.setShaderFactory(shaderFactory);

        Drawable[] drawables = new Drawable[1];
        drawables[0] = paint;

        LayerDrawable layerDrawable = new LayerDrawable(drawables);

        return layerDrawable;
    }

    @Override
    public String toJsonString() {
        try {
            JSONObject object = new JSONObject();
            object.put("type", "gradient");
            // Unlike the other subclasses, this JSON is not backslash-escaped, and the unescaping
            // in Background leaves it unchanged. deg and stop are written as fixed values that the
            // drawable does not read.
            object.put("dark", mUseDarkFont ? "true" : "false");

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("from", from);
            jsonObject.put("to", to);
            jsonObject.put("deg", -45);
            jsonObject.put("stop", "100%");

            object.put("value", jsonObject);

            return object.toString();
        } catch (Exception e) {
            // Used if building the JSONObject throws; writes the same keys by string
            // concatenation.
            return "{\"type\": \"gradient\",\"dark\": \""+ (mUseDarkFont ? "true" : "false") +"\",\"value\": { \"from\": \""+from+"\",  \"to\": \""+to+"\", \"deg\": -45, \"stop\": \"100%\" }}";
        }
    }

    @Override
    public boolean equals(Object b) {
        if (b instanceof GradientBackground) {
            GradientBackground g = (GradientBackground)b;
            // Equal when both colours match; the font flag is not compared.
            return g.from.equals(from) && g.to.equals(to);
        } else {
            return false;
        }
    }
}
