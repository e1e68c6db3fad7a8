package com.quadaro.shared.mvvm.viewmodel;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quadaro.shared.model.BaseMeisterModel;

/**
 * Passes the fragment of the top back stack entry to onFragmentChanged whenever the back stack
 * changes.
 */
public abstract class FragmentViewModel<T extends BaseMeisterModel> extends BaseViewModel<T> implements FragmentManager.OnBackStackChangedListener {

    protected abstract FragmentManager getFragmentManager();

    protected FragmentViewModel(Bundle savedViewModelState) {
        super(savedViewModelState);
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
        onFragmentChanged(getCurrentFragment());
    }

    /**
     * Called whenever the fragment contents change.
     *
     * @param fragment Current fragment
     */
    protected void onFragmentChanged(Fragment fragment) {}
}
