// Stand-in for biz.laenger.android:vpbs (no registry serves it), written from this project's callers.
package biz.laenger.android.vpbs;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lets a bottom sheet that holds a ViewPager scroll the page that is shown: a bottom sheet's
 * behavior drags with the first nested-scrolling view it finds when it lays the sheet out, so only
 * the current page keeps nested scrolling and the sheet is laid out again after each page change.
 */
public final class BottomSheetUtils {

    private BottomSheetUtils() {
    }

    public static void setupViewPager(final ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                viewPager.post(() -> {
                    markCurrentPage(viewPager);
                    viewPager.requestLayout();
                });
            }
        });
        viewPager.post(() -> markCurrentPage(viewPager));
    }

    private static void markCurrentPage(ViewPager viewPager) {
        int pageWidth = viewPager.getWidth() - viewPager.getPaddingLeft() - viewPager.getPaddingRight()
                + viewPager.getPageMargin();
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View page = viewPager.getChildAt(i);
            if (((ViewPager.LayoutParams) page.getLayoutParams()).isDecor) {
                continue;
            }
            // Pages stand side by side, one page width apart, from the left padding.
            int index = pageWidth > 0 ? Math.round((float) (page.getLeft() - viewPager.getPaddingLeft()) / pageWidth) : i;
            setNestedScrolling(page, index == viewPager.getCurrentItem());
        }
    }

    private static void setNestedScrolling(View view, boolean enabled) {
        ViewCompat.setNestedScrollingEnabled(view, enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setNestedScrolling(group.getChildAt(i), enabled);
            }
        }
    }
}
