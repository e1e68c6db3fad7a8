/*
 * Wraps a pager so that a flag, on by default, decides whether touch gestures reach the pager's
 * own swipe handling.
 */
package com.quadaro.meistertask.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A pager whose swiping can be turned off; its pages then change only through setCurrentItem.
 */
public class ControllesViewPager extends ViewPager {

    private boolean mPagingEnabled = true;

    public ControllesViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        mPagingEnabled = pagingEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With the flag off, the && skips super entirely, so the pager neither takes touches from
        // its children nor reports handling them.
        return mPagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mPagingEnabled && super.onTouchEvent(event);
    }
}
