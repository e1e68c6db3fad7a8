/*
 * A single-line, ellipsized, centered text chip whose rounded background is tinted with a label's
 * color. The constructor applies sizes from resource hooks that subclasses can override. setLabel
 * parses the hex color and sets the trimmed text. onMeasure adds end and bottom margins once the
 * view has layout params that support margins.
 */
package com.quadaro.meistertask.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.quadaro.meistertask.ColorResources;
import com.quadaro.meistertask.DimenResources;
import com.quadaro.meistertask.DrawableResources;
import com.quadaro.shared.model.Label;

public class LabelView extends AppCompatTextView {

    private boolean marginsApplied;

    protected int margin;

    public LabelView(Context context) {
        this(context, null);
    }

    public LabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * getTextSizeDimen and getLabelHeight are called from here, so a subclass override runs before
     * the subclass's own fields are initialized and must not rely on them.
     */
    public LabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setTextColor(ContextCompat.getColor(context, ColorResources.labelText));

        final Resources res = context.getResources();
        setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(getTextSizeDimen()));
        setHeight(res.getDimensionPixelSize(getLabelHeight()));

        setGravity(Gravity.CENTER);

        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(1);

        int horizontalPadding = res.getDimensionPixelSize(DimenResources.labelHorizontalPadding);
        setPaddingRelative(horizontalPadding, 0, horizontalPadding, 0);

        this.margin = res.getDimensionPixelSize(DimenResources.labelMargin);
    }

    protected int parseColorOrDefault(String color) {
        int colorVal;
        try {
            // A "#" is added in front, so "ff5722" parses, while "#ff5722" becomes "##ff5722" and
            // falls back; null becomes "#null" and also falls back.
            colorVal = Color.parseColor(String.format("#%s", color));
        } catch (IllegalArgumentException e) {
            //Fallback, if the color cannot be parsed.
            colorVal = ContextCompat.getColor(getContext(), ColorResources.labelFallback);
        }
        return colorVal;
    }

    public void setTextAndBackground(String text, int colorVal) {
        // Null text becomes an empty string, and surrounding whitespace is trimmed.
        setText(text != null ? text.trim() : "");
        setColorBackground(colorVal);
    }

    protected int getBackgroundDrawable() {
        return DrawableResources.labelBackground;
    }

    protected int getTextSizeDimen() {
        return DimenResources.labelTextSize;
    }

    protected int getLabelHeight() {
        return DimenResources.labelHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The flag makes this run once, so the requestLayout below does not re-apply margins on
        // every pass; if the params are not MarginLayoutParams it tries again on later measures.
        if (! marginsApplied) {
            final ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                setMargins((ViewGroup.MarginLayoutParams) lp);
                requestLayout();

                marginsApplied = true;
            }

        }
    }

    protected void setColorBackground(int colorVal) {
        // mutate gives this view its own drawable state, so setColor does not tint other views
        // that use the same resource; the resource must be a GradientDrawable for the cast to
        // succeed.
        GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(getContext(), getBackgroundDrawable()).mutate();
        drawable.setColor(colorVal);
        setBackground(drawable);
    }

    public void setLabel(final Label label) {
        setTextAndBackground(label.name, parseColorOrDefault(label.color));
    }

    protected void setMargins(ViewGroup.MarginLayoutParams lp) {
        // Right and bottom margins get the value, and the end margin is also set for layouts that
        // resolve start and end.
        lp.setMargins(0, 0, margin, margin);
        lp.setMarginEnd(margin);
    }
}
