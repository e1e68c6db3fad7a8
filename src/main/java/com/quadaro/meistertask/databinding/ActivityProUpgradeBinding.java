/*
 * Binds a ProUpgradeViewModel to the upgrade button by installing a click listener that forwards
 * clicks to the model's onUpgradeClick. The model is observed through local field slot 0. A new
 * model or any change notice sets dirty bit 0x1, and invalidateAll sets 0x2. executeBindings
 * clears the mask and reinstalls the listener. One OnClickListenerImpl is created lazily and
 * reused, with its target replaced on each pass.
 */
package com.quadaro.meistertask.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binding of layout/activity_pro_upgrade: the upgrade button asks its view model to open the paywall.
 */
public class ActivityProUpgradeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    public final android.widget.Button upgradeButton;
    // variables
    @Nullable
    private com.quadaro.meistertask.viewmodel.ProUpgradeViewModel mViewModel;
    // listeners
    private OnClickListenerImpl mOnClickListenerImpl;

    // General
    private long mDirtyFlags = -1L;

    public ActivityProUpgradeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // A two-slot array, in which slot 0 is the root and slot 1 the upgrade button.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.upgradeButton = (android.widget.Button) bindings[1];
        this.upgradeButton.setTag(null);
        setRootTag(root);
        // The first pass installs the listener, or clears it while the model is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces any pending bits, and the 0x3 mask in executeBindings
                // covers it.
                mDirtyFlags = 0x2L;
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
        // Only the view model's variable id is accepted; any other id returns false.
        if (162 == variableId) {
            setViewModel((com.quadaro.meistertask.viewmodel.ProUpgradeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.quadaro.meistertask.viewmodel.ProUpgradeViewModel ViewModel) {
        // Observes the new model in slot 0 in place of any earlier one.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    @Nullable
    public com.quadaro.meistertask.viewmodel.ProUpgradeViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Any field change of the model reruns the listener step, whatever the field id.
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the mask inside the lock lets changes made during the pass mark the next
            // pass.
            mDirtyFlags = 0;
        }
        com.quadaro.meistertask.viewmodel.ProUpgradeViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnUpgradeClick = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // Runs only for a non-null model, so setValue returns the shared listener itself,
                // now pointing at this model. The listener is built once and reused.
                viewModelOnUpgradeClick = (mOnClickListenerImpl == null ? (mOnClickListenerImpl = new OnClickListenerImpl()) : mOnClickListenerImpl).setValue(viewModel);
            }
            // With a null model the value stays null, so the button is left without a click
            // handler.
            this.upgradeButton.setOnClickListener(viewModelOnUpgradeClick);
        }
    }
    /**
     * Holds the model that clicks go to. setValue returns null for a null model, so its result can
     * be passed straight to setOnClickListener.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.viewmodel.ProUpgradeViewModel value;
        public OnClickListenerImpl setValue(com.quadaro.meistertask.viewmodel.ProUpgradeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model that was set most recently.
            this.value.onUpgradeClick(arg0);
        }
    }

    @NonNull
    public static ActivityProUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityProUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the pro-upgrade layout and returns its binding, attaching to
        // root as requested.
        return DataBindingUtil.<ActivityProUpgradeBinding>inflate(inflater, com.quadaro.meistertask.R.layout.activity_pro_upgrade, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityProUpgradeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityProUpgradeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not tagged as this layout's root, including one with a null tag, by
        // throwing with the tag it found.
        if (!"layout/activity_pro_upgrade_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityProUpgradeBinding(bindingComponent, view);
    }
}
