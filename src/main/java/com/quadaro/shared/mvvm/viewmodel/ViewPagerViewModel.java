package com.quadaro.shared.mvvm.viewmodel;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * Sets up a ViewPager with the adapter of the extending class; the tab bar and the page listener
 * are hooks for it.
 */
public abstract class ViewPagerViewModel extends ViewModel {

    protected ViewPagerViewModel(Bundle savedViewModelState) {
        super(savedViewModelState);
    }

    protected abstract PagerAdapter getAdapter();

    /**
     * Null means no page change listener is added.
     */
    public ViewPager.OnPageChangeListener getOnPageChangeListener() {
        return null;
    }

    public void setupViewPager(ViewPager viewPager) {
        viewPager.setAdapter(getAdapter());
        ViewPager.OnPageChangeListener listener = getOnPageChangeListener();
        if (listener != null) {
            viewPager.addOnPageChangeListener(listener);
        }
        setViewPager(viewPager);
    }

    /**
     * Called once the pager has its adapter.
     */
    public void setViewPager(ViewPager viewPager) {}

    protected void setTabBar(ViewPager viewPager) {}

    public void setViewPagerListener(ViewPager viewPager) {}
}
