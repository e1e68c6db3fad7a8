/*
 * Shows nine color swatches in a row and enlarges the selected one. initColors turns the color
 * resources into ARGB values during construction. initView builds the swatches only in a posted
 * Runnable, because their size comes from the measured height. Every selection goes through
 * setColor, whether it comes from a tap, from setPosWithColor or from code. It animates the old
 * and new swatches and reports both the resource id and the resolved color to the listener. A
 * selection made before initView has run is only stored in currentColor, and initView applies it
 * at its end.
 */
package com.quadaro.meistertask.customview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.quadaro.meistertask.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom View to show color options and display which one is currently selected
 */
public class ColorPickerView extends LinearLayout implements View.OnClickListener {
    private static final int[] sColorsRes = {
            R.color.picker_1, R.color.picker_2, R.color.picker_3,
            R.color.picker_4, R.color.picker_5, R.color.picker_6,
            R.color.picker_7, R.color.picker_8, R.color.picker_9
    };
    List<Integer> mColors;
    OnColorChangeListener mOnColorChangeListener;
    List<LinearLayout> views;
    /**
     * Index of the selected swatch, or -1 while nothing is selected.
     */
    int currentColor = -1;


    public ColorPickerView(Context context) {
        super(context);
        initColors(context);
        post(new Runnable() {

            @Override
            public void run() {
                initView();
            }
        });
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initColors(context);
        post(new Runnable() {

            @Override
            public void run() {
                initView();
            }
        });
    }

    public ColorPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initColors(context);
        post(new Runnable() {

            @Override
            public void run() {
                initView();
            }
        });
    }

    public void setOnColorChangeListener(OnColorChangeListener onColorChangeListener) {
        this.mOnColorChangeListener = onColorChangeListener;
    }

    public void setPosWithColor(int colorRes) {
        setColor(getColorPos(colorRes));
    }


    /**
     * Matches a resolved ARGB value, not a resource id, against mColors; an unknown color gives
     * -1, which setColor ignores.
     */
    private int getColorPos(int colorRes) {
        for (int i = 0; i < sColorsRes.length; i++) {
            if (mColors.get(i) == colorRes) {
                return i;
            }
        }
        return -1;
    }

    private void initColors(Context context) {
        mColors = new ArrayList<>();
        Resources res = context.getResources();
        for (int i = 0; i < sColorsRes.length; i++) {
            int colorRes = res.getColor(sColorsRes[i]);
            mColors.add(colorRes);
        }
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        views = new ArrayList<>();

        // Swatches take a third of the inner height. For a height of 120 px with 15 px padding
        // above and below, each swatch is (120 - 30) / 3 = 30 px square.
        int circleH = (getHeight() - getPaddingTop() - getPaddingBottom()) / 3; //1/3 of the height
        int length = sColorsRes.length;

        LayoutParams circleParam = new LayoutParams(circleH, circleH);
        // Zero width with weight 1 splits the row evenly among the nine cells.
        LayoutParams viewParam = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        viewParam.weight = 1;

        Resources res = getContext().getResources();

        removeAllViews();

        for (int i = 0; i < length; i++) {

            Drawable circle = res.getDrawable(R.drawable.circle_view);
            circle.setColorFilter(mColors.get(i), PorterDuff.Mode.SRC_ATOP);

            //Circle
            View v = new View(getContext());
            v.setBackground(circle);
            v.setLayoutParams(circleParam);

            //View that contains de circle
            LinearLayout layout = new LinearLayout(getContext());
            layout.setLayoutParams(viewParam);
            layout.addView(v);
            layout.setOnClickListener(this);
            layout.setGravity(Gravity.CENTER);
            views.add(layout);
            this.addView(layout);
        }

        //Show current selected color
        if (currentColor > -1) {
            setColor(currentColor);
        }
    }

    @Override
    public void onClick(View view) {
        // The tapped cell's index in views is the color position; a view that is not in the list
        // gives -1, which setColor rejects.
        int pos = views.indexOf(view);
        setColor(pos);
    }

    public void setColor(int pos) {
        if (pos < 0 || pos > sColorsRes.length - 1) {
            return;
        }

        // Calls made before initView has run only store the position, and initView applies it.
        if (views == null || views.size() == 0) {
            currentColor = pos;
            return;
        }

        // Shrinks the previous swatch back to normal size. When the same position is chosen again,
        // the enlarging animation started next on that view replaces this one.
        if (currentColor > -1) {
            views.get(currentColor).getChildAt(0).animate()
                    .scaleX(1).scaleY(1).setDuration(200).start();
        }
        views.get(pos).getChildAt(0).animate()
                .scaleX(2.7f).scaleY(2.7f).setDuration(200).start();

        currentColor = pos;
        if (mOnColorChangeListener != null) {
            // The listener gets the resource id from sColorsRes and the resolved ARGB value at the
            // same index.
            mOnColorChangeListener.colorChanged(sColorsRes[pos], mColors.get(pos));
        }
    }

    //-----------------------
    // Inner classes
    //-----------------------

    /**
     * Listener to get notifications if the selected color change
     */
    public interface OnColorChangeListener {
        void colorChanged(int resId, int color);
    }
}
