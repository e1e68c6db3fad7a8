/*
 * Custom FrameLayout that inflates a layout holding four text views and animates them while a
 * ViewPager scrolls. onPageScrolled gives each view a horizontal shift and an alpha taken from its
 * distance to the current scroll position. Per-view base alphas, text size and gravity come from
 * styled attributes at construction and from setters, which both store the value and push it to
 * the views. The views must be inflated and bound before attributes are read, because applying
 * them touches every view. Tab callbacks, page selection and scroll state changes do nothing.
 */
package com.quadaro.meistertask.features.dashboard.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quadaro.meistertask.Styleable;

/**
 * A custom view holding four title text views.
 * Provides a parallax and fade animation for them while the pager scrolls.
 */
public class AnimateableTitleView extends FrameLayout implements ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {

    private int gravity;
    private float fourthViewAlpha;
    private float firstViewAlpha;
    private float secondViewAlpha;
    private float textSize;
    private float thirdViewAlpha;
    /**
     * Indices 0 to 3 are the first to fourth views; every setter indexes into this array, so it
     * must be filled before any setter runs.
     */
    private View[] views = new View[4];
    /**
     * Fallback text size in pixels, used when the text size attribute is absent.
     */
    private final int defaultTextSize = getResources().getDimensionPixelSize(2131165394);

    public AnimateableTitleView(Context context) {
        this(context, null);
    }

    public AnimateableTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimateableTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Default only; readAttributes replaces it right after inflation.
        gravity = Gravity.CENTER_VERTICAL;
        // Must come before readAttributes, whose setters dereference the bound views.
        inflateLayout(context);
        readAttributes(context, attrs, defStyleAttr);
    }

    private void setAllAlphas(float alpha1, float alpha2, float alpha3, float alpha4) {
        setFirstViewAlpha(alpha1);
        setSecondViewAlpha(alpha2);
        setThirdViewAlpha(alpha3);
        setFourthViewAlpha(alpha4);
    }

    //region Helper

    private void inflateLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns the root, so the cast yields this view and
        // bindViews searches inside it.
        FrameLayout view = (FrameLayout) inflater.inflate(2131558525, this, true);
        bindViews(view);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.AnimateableTitleView, defStyle, 0);
        try {
            // Each alpha defaults to 1 (fully opaque) and gravity to CENTER_VERTICAL when its
            // attribute is absent.
            textSize = a.getDimensionPixelSize(4, defaultTextSize);
            gravity = a.getInteger(0, Gravity.CENTER_VERTICAL);
            firstViewAlpha = a.getFloat(1, 1.0f);
            secondViewAlpha = a.getFloat(3, 1.0f);
            thirdViewAlpha = a.getFloat(5, 1.0f);
            fourthViewAlpha = a.getFloat(2, 1.0f);

            // The setters store the values again and apply them to all four views.
            setAllAlphas(firstViewAlpha, secondViewAlpha, thirdViewAlpha, fourthViewAlpha);
            setTextSize(textSize);
            setGravity(gravity);
        } catch (Exception e) {
            // Any exception is logged, and fields keep whatever was set before it; finally
            // recycles the TypedArray either way.
            o.a.a.a(e);
        } finally {
            a.recycle();
        }
    }

    private void bindViews(FrameLayout rootView) {
        int index = 0;
        // Binding order fixes which view counts as first, second, third and fourth.
        views[index++] = rootView.findViewById(2131362200);
        views[index++] = rootView.findViewById(2131362199);
        views[index++] = rootView.findViewById(2131362198);
        views[index] = rootView.findViewById(2131362197);
    }

    //endregion


    //region Setter

    public void setTextAt(int i, String title) {
        ((TextView) views[i]).setText(title);
    }

    public void setFourthViewAlpha(float fourthViewAlpha) {
        this.fourthViewAlpha = fourthViewAlpha;
        // The stored alpha is the base value that onPageScrolled subtracts from during a scroll.
        views[3].setAlpha(fourthViewAlpha);
    }

    public void setFirstViewAlpha(float firstViewAlpha) {
        this.firstViewAlpha = firstViewAlpha;
        views[0].setAlpha(firstViewAlpha);
    }

    public void setSecondViewAlpha(float secondViewAlpha) {
        this.secondViewAlpha = secondViewAlpha;
        views[1].setAlpha(secondViewAlpha);
    }

    public void setThirdViewAlpha(float thirdViewAlpha) {
        this.thirdViewAlpha = thirdViewAlpha;
        views[2].setAlpha(thirdViewAlpha);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        for (View view : views) {
            TextView textView = (TextView) view;
            textView.setGravity(gravity);
            textView.invalidate();
        }
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        for (View view : views) {
            TextView textView = (TextView) view;
            // Pixel units match the pixel value read by getDimensionPixelSize.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            textView.invalidate();
        }
    }

    // endregion

    //region Getter


    public float getFirstViewAlpha() {
        return firstViewAlpha;
    }

    public float getFourthViewAlpha() {
        return fourthViewAlpha;
    }

    public int getGravity() {
        return gravity;
    }

    public float getSecondViewAlpha() {
        return secondViewAlpha;
    }

    public float getTextSize() {
        return textSize;
    }

    public float getThirdViewAlpha() {
        return thirdViewAlpha;
    }

    // endregion

    // region Listeners

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // Continuous page position: position 1 with offset 0.25 gives 1.25.
        float offsets = (position + positionOffset);
        // The measured width is the largest shift, reached at distance 1; before measuring it is
        // 0, so views fade without moving.
        float yMax = getMeasuredWidth();

        for (int i = 0; i < views.length; i++) {
            View view = views[i];
            // Signed distance of view i from the scroll position. At 1.25: view 0 is 1.25, view 1
            // is 0.25, view 2 is -0.75, view 3 is -1.75.
            float offsetCurrent = offsets - i;
            float offsetCurrentAbsolute = Math.abs(offsetCurrent);

            float alpha;

            // Views more than one page away are hidden; at 1.25 those are views 0 and 3.
            if (offsetCurrentAbsolute > 1) {
                view.setAlpha(0);
                view.setVisibility(View.INVISIBLE);
            } else {
                // ------ Translation ------
                double xCurrent = offsetCurrentAbsolute;
                // The shift grows with the square of the distance. With width 400, view 2 at -0.75
                // gets 225 px and view 1 at 0.25 gets 25 px.
                double yValue = yMax * Math.pow(xCurrent, 2);
                // Views ahead of the scroll position (negative distance) move right, views behind
                // move left, so view 1 at 0.25 shifts by -25 px.
                double yFixed = yValue * (offsetCurrent < 0 ? 1 : -1);
                view.setTranslationX((float) yFixed);

                // Alpha
                alpha = (float) (1 - Math.pow(offsetCurrentAbsolute, 2));
                // Each index uses its own stored base alpha minus the squared distance. With base
                // 1, view 1 at 0.25 gets 0.9375 and view 2 at 0.75 gets 0.4375.
                switch (i) {
                    case 0:
                        alpha = (float) (getFirstViewAlpha() - Math.pow(offsetCurrentAbsolute, 2));
                        break;
                    case 1:
                        alpha = (float) (getSecondViewAlpha() - Math.pow(offsetCurrentAbsolute, 2));
                        break;
                    case 2:
                        alpha = (float) (getThirdViewAlpha() - Math.pow(offsetCurrentAbsolute, 2));
                        break;
                    case 3:
                        alpha = (float) (getFourthViewAlpha() - Math.pow(offsetCurrentAbsolute, 2));
                        break;
                    default:
                        break;
                }

                view.setAlpha(alpha);
                // Restores visibility for views hidden on an earlier scroll step.
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * These scroll-state, page and tab callbacks are empty; only onPageScrolled drives the
     * animation.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {

    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    // endregion

}
