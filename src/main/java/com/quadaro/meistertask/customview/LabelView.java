/*
 * Draws a label as trimmed white text on a tinted background. The constructor sets text size,
 * height, padding and gravity from dimension resources given by three protected getters that
 * subclasses can override. onMeasure adds bottom and end margins once the parent's layout params
 * exist. setLabel turns the label's hex color into an int and passes it, with the name, to
 * setTextAndColor, which tints a mutated copy of the background drawable.
 */
package com.quadaro.meistertask.customview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;

import com.quadaro.meistertask.R;
import com.quadaro.shared.model.Label;

/**
 * Custom View to display a label
 */
public class LabelView extends AppCompatTextView {
    protected int mLabelMargin;
    private boolean mMarginsSet;

    public LabelView(Context context) {
        this(context, null);
    }

    public LabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextColor(ContextCompat.getColor(context, R.color.MT_white));

        Resources resources = context.getResources();
        // getTextSizeDimen can be overridden but runs inside this constructor, so an override must
        // not read subclass fields, which are not yet set.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(getTextSizeDimen()));

        int height = resources.getDimensionPixelSize(getLabelHeight());
        setHeight(height);
        setGravity(Gravity.CENTER);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        int margin8 = resources.getDimensionPixelSize(R.dimen.dimen8dp);
        setPaddingRelative(margin8, 0, margin8, 0);

        mLabelMargin = resources.getDimensionPixelSize(R.dimen.task_label_margin_bottom);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Layout params exist only once the view has a parent, so the margins are set here.
        // requestLayout makes the parent apply them, and the flag stops this from running on each
        // later measure.
        if (!mMarginsSet) {
            // Apply the label margins once, as soon as margin layout params are available
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                setMargins(marginLayoutParams);
                requestLayout();
                mMarginsSet = true;
            }
        }
    }

    protected void setMargins(ViewGroup.MarginLayoutParams marginLayoutParams) {
        marginLayoutParams.setMargins(0, 0, mLabelMargin, mLabelMargin);
        // setMargins sets the right margin, while setMarginEnd also covers right-to-left layouts,
        // where the end is on the left.
        marginLayoutParams.setMarginEnd(mLabelMargin);
    }

    /**
     * Sets the label name and color
     * @param label The label
     */
    public void setLabel(Label label) {
        int color;
        try {
            // label.color is hex without the leading #, so "ff5722" becomes "#ff5722". Text that
            // does not parse, including a null color turned into "#null", falls back to grey.
            color = Color.parseColor( String.format("#%s", label.color) );
        } catch (IllegalArgumentException e) {
            color = ContextCompat.getColor(getContext(), R.color.MT_grey);
        }
        setTextAndColor(label.name, color);
    }

    /**
     * Sets the label text name and background color to the view
     * @param labelText Label text name
     * @param labelColor Label color
     */
    public void setTextAndColor(String labelText, int labelColor) {
        if (labelText != null) {
            labelText = labelText.trim();
        } else {
            labelText = "";
        }
        setText(labelText);

        // mutate gives this view its own drawable state, so setting the color does not change
        // other labels built from the same resource.
        GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(getContext(), getBackgroundDrawable()).mutate();
        drawable.setColor(labelColor);
        setBackground(drawable);
    }

    @DrawableRes
    protected int getBackgroundDrawable() {
        return R.drawable.bg_label;
    }

    @DimenRes
    protected int getLabelHeight() {
        return R.dimen.task_label_height;
    }

    @DimenRes
    protected int getTextSizeDimen() {
        return R.dimen.font_size_very_small;
    }
}
