/*
 * Builds one onboarding fragment per supplied class and serves them to a ViewPager. It also acts
 * as the pager's page-change listener, so scroll offsets drive each page's transition animation on
 * a shared overlay. Pages are created once up front, and getItem returns the page stored at the
 * requested index.
 */
package com.quadaro.meisterkit.login;

import android.view.ViewGroupOverlay;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class OnboardingPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {
    List<OnboardingPage> pages;
    ViewGroupOverlay overlay;

    public OnboardingPagerAdapter(FragmentManager fm, List<Class> pages) {
        super(fm);
        this.pages = createPages(pages);
    }

    private List<OnboardingPage> createPages(List<Class> pageClasses) {
        List<OnboardingPage> tmp = new ArrayList<OnboardingPage>(pageClasses.size());
        for (Class pageClass : pageClasses) {
            OnboardingPage page = null;
            try {
                // Uses the public no-argument constructor; a class that fails to instantiate is
                // logged and added as null, which keeps list positions aligned with the class
                // list.
                page = (OnboardingPage) pageClass.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            tmp.add(page);
        }
        return tmp;
    }

    public void setOverlay(ViewGroupOverlay mFooterOverlay) {
        overlay = mFooterOverlay;
    }

    @Override
    public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {
        // Passes the overlay from setOverlay, which is null until that method has been called.
        pages.get(i).animateTransition(positionOffset, overlay);
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages != null ? pages.size() : 0;
    }
}
