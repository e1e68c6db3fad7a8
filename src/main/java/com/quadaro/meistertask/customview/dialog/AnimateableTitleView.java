/*
 * Cross-fades four title labels, stacked in one inflated layout, in step with a pager's scrolling.
 * The constructors inflate the layout and collect the labels into an array indexed by page. Each
 * onPageScrolled call then places and fades every label by how far the scroll position is from
 * that label's page. Only the page-scroll callback does any work; the other pager and tab
 * callbacks are empty, so nothing moves unless the view is registered as the pager's page-change
 * listener.
 */
package com.quadaro.meistertask.customview.dialog;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.quadaro.meistertask.R;

/**
 * A custom view that shows 4 labels depending on what the {@link ViewPager} has set.
 * The {@link ViewPager} needs to be assigned.
 */
public class AnimateableTitleView extends FrameLayout implements ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {

    int mViewSize;

    /**
     * Labels by page index: slot i is fully shown when the pager rests on page i, so every slot
     * must be filled before scrolling starts.
     */
    private View[] mTitleLabels = new View[4];

    public AnimateableTitleView(Context context) {
        this(context, null);
    }

    public AnimateableTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimateableTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true returns this FrameLayout itself, so the labels are
        // found among its newly added children.
        FrameLayout view = (FrameLayout) inflater.inflate(R.layout.animateable_title_view, this, true);
        bindViews(view);
    }

    private void bindViews(FrameLayout layout) {
        mTitleLabels[0] = layout.findViewById(R.id.header_whats_new);
        mTitleLabels[1] = layout.findViewById(R.id.header_projects);
        mTitleLabels[2] = layout.findViewById(R.id.header_trending);
        mTitleLabels[3] = layout.findViewById(R.id.header_my_tasks);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mViewSize = getMeasuredWidth();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        float containerWidth = getMeasuredWidth();

        // fade out the effect
        for (int i = 0; i < mTitleLabels.length; i++) {
            View label = mTitleLabels[i];

            float index = (float) i;

            // Example: position 1 with offset 0.5 gives 1.5, so labels 1 and 2 are each 0.5 away,
            // at alpha 0.75 and shifted width/8 left and right; labels 0 and 3 are 1.5 away and
            // hidden.
            float scrollPosition = position + positionOffset;
            float progress = scrollPosition - index;

            // the view is not visible anyway
            if (Math.abs(progress) > 1) {
                label.setAlpha(0);
                label.setVisibility(View.GONE);
                continue;
            }

            // The offset grows with the square of the distance, reaching half the width at
            // distance 1; labels behind the scroll position move left, labels ahead of it move
            // right.
            float translationX = (float) (containerWidth / 2f * Math.pow(Math.abs(progress), 2) * (progress < 0 ? 1 : -1));
            label.setTranslationX(translationX);

            // y = 1 - x^2
            float alpha = (float) (1 - Math.pow(Math.abs(progress), 2));
            label.setAlpha(alpha);
            label.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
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
}
