package com.quadaro.shared.mvvm.viewmodel;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Shows the fragment of the extending class in a container: the first one in place, each later one
 * on the back stack. Passes the fragment of the top back stack entry to onFragmentDidUpdate
 * whenever the back stack changes.
 */
public abstract class FragmentViewModel extends ViewModel implements FragmentManager.OnBackStackChangedListener {

    protected abstract FragmentManager getFragmentManager();

    /**
     * The fragment to show next.
     */
    protected abstract Fragment getFragment();

    /**
     * True when the fragment to show is the first one, which is not put on the back stack.
     */
    protected boolean isFirst() {
        return false;
    }

    protected FragmentViewModel(Bundle savedViewModelState) {
        super(savedViewModelState);
    }

    /**
     * Puts the current fragment into the container, unless it is already shown.
     */
    public void changeFragment(int containerId) {
        FragmentManager fm = getFragmentManager();
        Fragment fragment = getFragment();
        if (fm == null || fragment == null || fragment.isAdded()) {
            return;
        }
        fm.removeOnBackStackChangedListener(this);
        fm.addOnBackStackChangedListener(this);
        String tag = fragment.getClass().getName() + fm.getBackStackEntryCount();
        if (isFirst()) {
            fm.beginTransaction().replace(containerId, fragment, tag).commit();
        } else {
            fm.beginTransaction().replace(containerId, fragment, tag).addToBackStack(tag).commit();
        }
        onFragmentDidUpdate(fragment);
    }

    /**
     * Returns null when there is no fragment manager.
     */
    private Fragment getCurrentFragment() {
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return null;
        }
        if (fm.getBackStackEntryCount() == 0) {
            return null;
        }
        return fm.findFragmentByTag(fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName());
    }

    /**
     * Called whenever the contents of the back stack change.
     */
    @Override
    public void onBackStackChanged() {
        // The fragment passed on may be null.
        onFragmentDidUpdate(getCurrentFragment());
    }

    /**
     * Called whenever the fragment contents change.
     *
     * @param fragment Current fragment
     */
    protected void onFragmentDidUpdate(Fragment fragment) {}
}
