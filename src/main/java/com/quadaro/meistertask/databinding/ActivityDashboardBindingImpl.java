/*
 * Drives the dashboard views from a DashboardViewModel, with finer dirty tracking than a single
 * bit. setViewModel and whole-model changes set 0x1, two specific property changes set 0x2 or 0x4,
 * and invalidateAll sets 0x8. executeBindings then refreshes the background images only for bits
 * in 0xb and the dimming alpha only for bits in 0xd, so a change to one of those two properties
 * leaves the other property's views untouched.
 */
package com.quadaro.meistertask.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Binding of layout/activity_dashboard: both background images show the view model's background,
 * the dimming view takes its alpha.
 */
public class ActivityDashboardBindingImpl extends ActivityDashboardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public ActivityDashboardBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans for eleven slots, of which slots 1 to 3 become the two images and the
        // dimming view passed to the parent constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityDashboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (android.widget.ImageView) bindings[1], (android.widget.ImageView) bindings[2],
                (android.view.View) bindings[3]);
        this.dashboardIvBackground.setTag(null);
        this.dashboardIvBackgroundBlur.setTag(null);
        this.dimmingView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (162 == variableId) {
            setViewModel((com.quadaro.meistertask.viewmodel.DashboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.quadaro.meistertask.viewmodel.DashboardViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field id 0 is BR._all, meaning every property changed, so it maps to 0x1 like a
                // new view model. Ids 5 and 26 map to the bits that only the background branch and
                // only the alpha branch read.
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                else if (fieldId == 5) {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                else if (fieldId == 26) {
                    synchronized(this) {
                            mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                // Other property ids set no bit, since this layout reads only the background and
                // the alpha.
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quadaro.meistertask.viewmodel.DashboardViewModel viewModel = mViewModel;
        com.quadaro.meistertask.model.background.Background viewModelBackground = null;
        float viewModelDimmingViewAlpha = 0f;
        // Example: 0xb is 0x8|0x2|0x1, so after a change with field id 26 the flags are 0x4, and
        // 0x4 & 0xb is 0, so the images are not reloaded.
        if ((dirtyFlags & 0xbL) != 0) {
            if (viewModel != null) {
                // Both images load the same background; with no view model, loadImage receives
                // null.
                viewModelBackground = viewModel.getBackground();
            }
            com.quadaro.meistertask.viewmodel.DashboardViewModel.loadImage(this.dashboardIvBackground, viewModelBackground);
            com.quadaro.meistertask.viewmodel.DashboardViewModel.loadImage(this.dashboardIvBackgroundBlur, viewModelBackground);
        }
        // 0xd is 0x8|0x4|0x1. Without a view model the alpha stays at its 0f default, so the
        // dimming view becomes fully transparent.
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                viewModelDimmingViewAlpha = viewModel.getDimmingViewAlpha();
            }
            this.dimmingView.setAlpha(viewModelDimmingViewAlpha);
        }
    }
}
