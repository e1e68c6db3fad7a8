/*
 * View binding for the section pager layout, whose root is itself the ViewPager2, so rootView and
 * pager hold the same object. inflate never lets the inflater attach the view and adds it to
 * parent itself when attachToParent is true, which needs a non-null parent. bind casts the given
 * root and throws a NullPointerException for null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.quadaro.meistertask.LayoutIds;

public final class SectionPagerBinding implements androidx.viewbinding.ViewBinding {

    private final ViewPager2 rootView;

    public final ViewPager2 pager;

    private SectionPagerBinding(ViewPager2 rootView, ViewPager2 pager) {
        this.rootView = rootView;
        this.pager = pager;
    }

    @Override
    public ViewPager2 getRoot() {
        return rootView;
    }

    public static SectionPagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SectionPagerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.sectionPager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SectionPagerBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        ViewPager2 pager = (ViewPager2) rootView;
        return new SectionPagerBinding((ViewPager2) rootView, pager);
    }
}
