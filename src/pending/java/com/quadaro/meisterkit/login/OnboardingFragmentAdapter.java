/*
 * Pager adapter that turns a list of page classes into fragment instances once, at construction,
 * and serves them by position. As the pager scrolls, it forwards each scroll offset to the current
 * page along with an overlay the caller sets.
 */
package com.quadaro.meisterkit.login;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.ViewGroupOverlay;

import java.util.ArrayList;
import java.util.List;

public class OnboardingFragmentAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

    List<OnboardingFragmentPage> mOnboaringPages;
    /**
     * Stays null until setViewGroupOverlay is called; pages receive whatever value it holds at
     * scroll time.
     */
    ViewGroupOverlay mViewGroupOverlay;

    public OnboardingFragmentAdapter (FragmentManager fragmentManager,  List<Class> pages) {
        super(fragmentManager);

        mOnboaringPages = getInstancesFromClasses(pages);
    }

    private List<OnboardingFragmentPage> getInstancesFromClasses(List<Class> pages) {
        List<OnboardingFragmentPage> instances = new ArrayList<>(pages.size());
        for(Class pageClass : pages) {
            OnboardingFragmentPage page = null;
            try {
                // Each class needs an accessible no-argument constructor. On an instantiation or
                // access failure, null is added so positions still match the class list. A class
                // that is not an OnboardingFragmentPage throws ClassCastException out of the
                // constructor.
                page = (OnboardingFragmentPage) pageClass.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            instances.add(page);
        }
        return instances;
    }
    
    public void setViewGroupOverlay (ViewGroupOverlay viewGroupOverlay) {
        mViewGroupOverlay = viewGroupOverlay;
    }

    @Override
    public Fragment getItem(int position) {
        return mOnboaringPages.get(position);
    }

    @Override
    public int getCount() {
        // The null branch yields zero pages; the constructor always assigns the list.
        return mOnboaringPages != null ? mOnboaringPages.size() : 0;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Log.d("onPageScrolled", String.format("%s, %s, %s", position, positionOffset, positionOffsetPixels));
        // position is the leftmost visible page and positionOffset runs from 0 toward 1 as the
        // next page slides in. Halfway from page 0 to page 1 gives position 0 and offset 0.5, so
        // only page 0 is told.
        mOnboaringPages.get(position).scrollingPosition(positionOffset, mViewGroupOverlay);
    }

    @Override
    public void onPageSelected(int position) {}

    @Override
    public void onPageScrollStateChanged(int state) {}
}
