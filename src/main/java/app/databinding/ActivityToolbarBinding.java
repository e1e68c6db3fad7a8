/*
 * Binds the views of a toolbar layout whose root is a LinearLayout holding an app bar, a fragment
 * container and a toolbar. Both inflate overloads inflate the layout, attach it to a parent when
 * asked, and pass the root to bind. bind looks up the three children by id in a fixed order and
 * wraps them. It throws a NullPointerException naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.ViewIds;

public final class ActivityToolbarBinding implements androidx.viewbinding.ViewBinding {


    @NonNull
    public final AppBarLayout mAppBar;

    @NonNull
    public final FragmentContainerView mFragmentContainer;

    @NonNull
    public final Toolbar mToolbar;

    private final LinearLayout mRoot;

    /**
     * Private, so instances come only from bind, after all three child views have been found.
     */
    private ActivityToolbarBinding(@NonNull LinearLayout mRoot, @NonNull AppBarLayout mAppBar, @NonNull FragmentContainerView mFragmentContainer, @NonNull Toolbar toolbar) {
        this.mRoot = mRoot;
        this.mAppBar = mAppBar;
        this.mFragmentContainer = mFragmentContainer;
        this.mToolbar = toolbar;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return mRoot;
    }

    @NonNull
    public static ActivityToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the inflated root gets no layout params from a parent and is not
        // attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach set to false and added by hand afterwards, so root is
        // always the layout's own root and never the parent. A true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(LayoutIds.activity_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityToolbarBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a failure it still holds the id that
        // failed. For example, if app_bar is found but fragment_container is not, the message
        // names fragment_container.
        int id;
        id = ViewIds.app_bar;
        AppBarLayout mAppBar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (mAppBar != null) {
            id = ViewIds.fragment_container;
            FragmentContainerView mFragmentContainer = (FragmentContainerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (mFragmentContainer != null) {
                id = ViewIds.toolbar;
                Toolbar mToolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (mToolbar != null) {
                    // The cast requires the layout root to be a LinearLayout; any other root type
                    // throws ClassCastException here.
                    return new ActivityToolbarBinding((LinearLayout) rootView, mAppBar, mFragmentContainer, mToolbar);
                }
            }
        }
        // getResourceName turns the numeric id into a readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
