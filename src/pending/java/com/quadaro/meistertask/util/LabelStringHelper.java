/*
 * Builds a Spannable in which each label's name text is covered by an image span showing a
 * rendered LabelView, so labels appear as coloured chips inside a TextView. getTagsString walks
 * the labels, createTagTextView builds a coloured view with shortened text, and
 * convertViewToDrawable lays that view out at the given height and snapshots it into a
 * BitmapDrawable. Labels with blank names are skipped, and an empty list gives an empty string.
 */
package com.quadaro.meistertask.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.quadaro.meistertask.customview.LabelView;
import com.quadaro.shared.model.Label;

import java.util.List;

/**
 * Helper class for creating the Label string that can be added to TextView's
 */
public class LabelStringHelper {
    /**
     * Get a styled tag string
     *
     * @param tags          Labels to render
     * @param context       Context
     * @param maxLabelSize  max_label_size
     * @param fontSizeSmall font_size_small
     * @return formatted String
     */
    public static Spannable getTagsString(final List<Label> tags,
                                          Context context,
                                          int maxLabelSize,
                                          int fontSizeSmall) {

        // The non-empty branch creates a SpannableStringBuilder, which the casts below rely on.
        Spannable spannable;
        // Empty
        if (tags.size() == 0) {
            spannable = new SpannableString("");
        } else {
            spannable = new SpannableStringBuilder();
            // Starts empty so the first chip has no leading gap.
            String tagPlaceHolder = "";

            int c = tags.size();
            for (int i = 0; i < c; i++) {
                // The trailing space pads the chip, for example "Bug" becomes "Bug "; a null name
                // formats as "null ".
                String thisTag = String.format("%s ", tags.get(i).name);
                // Empty or whitespace-only names are skipped before any separator is appended.
                if (thisTag.trim().equals("")) {
                    continue;
                }

                // Create view and drawable
                LabelView tv = createTagTextView(thisTag,
                                                 context,
                                                 tags.get(i).color,
                                                 maxLabelSize);

                if (null != tv) {
                    // The cast holds because convertViewToDrawable always builds a BitmapDrawable
                    // behind its Object return type.
                    BitmapDrawable bmpDrawable = (BitmapDrawable) convertViewToDrawable(tv,
                                                                                        fontSizeSmall);
                    // Bounds match the bitmap's own size, so the span draws the chip unscaled.
                    bmpDrawable.setBounds(0,
                                          0,
                                          bmpDrawable.getIntrinsicWidth(),
                                          bmpDrawable.getIntrinsicHeight());

                    ((SpannableStringBuilder) spannable).append(tagPlaceHolder);
                    // Every tag after the first is separated by two spaces
                    if (tagPlaceHolder.length() == 0) {
                        tagPlaceHolder = "  ";
                    }
                    ((SpannableStringBuilder) spannable).append(thisTag);
                    ((SpannableStringBuilder) spannable).setSpan(new CenteredImageSpan(bmpDrawable),
                                                                 spannable.length() - thisTag.length(),
                                                                 spannable.length(),
                                                                 Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        return spannable;
    }

    /**
     * Create an LabelView
     * @param content Text Content
     * @param context Context
     * @param color_s String color RRGGBB
     * @param max_label_size Maximum label length
     * @return View
     */
    public static LabelView createTagTextView(String content,
                                              Context context,
                                              String color_s,
                                              int max_label_size) {
        int color;

        try {
            // The stored colour has no leading '#', so "ff0000" becomes "#ff0000"; a
            // NumberFormatException falls back to a fixed colour.
            color = Color.parseColor(String.format("#%s", color_s));
        } catch (NumberFormatException nfe) {
            color = Color.parseColor("#545758");
        }

        // The length includes the trailing space from getTagsString: with a limit of 5, "Release "
        // becomes "Relea... ".
        if (content.length() > max_label_size) {
            content = String.format("%s... ", content.substring(0, max_label_size));
        }

        LabelView tv = new LabelView(context);
        tv.setTextAndColor(content, color);

        return tv;
    }

    /**
     * Convert a view to a drawable
     * @param view View
     * @param viewHeight View's height
     * @return Drawable
     */
    public static Object convertViewToDrawable(View view, int viewHeight) {
        // An UNSPECIFIED spec of size 0 lets the view take its natural size; layout then forces
        // the height to viewHeight.
        int widthMeasSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthMeasSpec, widthMeasSpec);
        view.layout(0, 0, view.getMeasuredWidth(), viewHeight);
        Bitmap b = Bitmap.createBitmap(view.getMeasuredWidth(), viewHeight, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        view.draw(c);

        view.setDrawingCacheEnabled(true);
        Bitmap cacheBmp = view.getDrawingCache();
        // A mutable ARGB_8888 copy is taken before the drawing cache is destroyed, so the returned
        // drawable keeps its own pixels.
        Bitmap viewBmp = cacheBmp.copy(Bitmap.Config.ARGB_8888, true);
        view.destroyDrawingCache();

        return new BitmapDrawable(view.getResources(), viewBmp);
    }
}
