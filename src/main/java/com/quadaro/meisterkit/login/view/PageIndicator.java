/*
 * Contract for an indicator bound to a ViewPager; as an OnPageChangeListener it also receives the
 * pager's scroll and selection callbacks.
 */
package com.quadaro.meisterkit.login.view;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {

	void setViewPager(ViewPager view);

	void setViewPager(ViewPager view, int initialPosition);

	void setCurrentItem(int item);

	void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

	void notifyDataSetChanged();
}
