/*
 * Connects the layout fragment_new_section to a NewSectionViewModel, so that clicking the one
 * bound view calls addSection on the model. setViewModel, or setVariable with id 162, stores the
 * model, observes it as field 0 and sets bit 0x1. invalidateAll sets bit 0x2, and model change
 * notices set 0x1 through onFieldChange. executeBindings takes and clears those bits under the
 * lock; if any bit in 0x3 is set, it installs a click listener, which is a reused
 * OnClickListenerImpl aimed at the current model, or null when there is no model. The static
 * factories inflate or accept a view, check its root tag and build the binding.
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
 * Binding of layout/fragment_new_section: the button adds a section through the view model.
 */
public class FragmentNewSectionBinding extends ViewDataBinding {

    /**
     * No included layouts and no id-only views are declared, so only tagged views are mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.view.View mboundView1;
    // variables
    @Nullable
    private com.quadaro.meistertask.viewmodel.NewSectionViewModel mViewModel;
    // listeners
    private OnClickListenerImpl mOnClickListenerImpl;

    // General
    private long mDirtyFlags = -1L;

    /**
     * The superclass is told there is one observed field, the model registered in slot 0.
     */
    public FragmentNewSectionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Two slots are mapped; the clickable view is taken from slot 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView1 = (android.view.View) bindings[1];
        // Clears the binding marker tag from the view once it has been found.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Bit 0x2 makes the first pass set the listener state even before a model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, which still matches the 0x3 mask in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Starts true, because -1 has every bit set, and stays true until executeBindings
            // zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Matches only id 162 and returns false for any other id; a wrong value type fails the
        // cast.
        if (162 == variableId) {
            setViewModel((com.quadaro.meistertask.viewmodel.NewSectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.quadaro.meistertask.viewmodel.NewSectionViewModel ViewModel) {
        // Moves observation of field 0 to the new model before storing it, so later notices come
        // from this model.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the id 162 change to listeners on this binding and asks for a rebind.
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    @Nullable
    public com.quadaro.meistertask.viewmodel.NewSectionViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any property change on the observed model marks bit 0x1, whatever fieldId it names;
        // returning true makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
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
        // The flags are taken and cleared atomically, so bits set while binding runs trigger
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quadaro.meistertask.viewmodel.NewSectionViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelAddSection = null;
        // Example: a fresh invalidateAll leaves 0x2, and 0x2 & 0x3 = 2, so the listener is
        // reinstalled.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // One listener object is created on first use and reused. setValue aims it at the
                // current model and returns it because the model is non-null here.
                viewModelAddSection = (mOnClickListenerImpl == null ? (mOnClickListenerImpl = new OnClickListenerImpl()) : mOnClickListenerImpl).setValue(viewModel);
            }
            // This also runs with a null model, so clearing the model removes the click listener
            // instead of leaving one bound to the old model.
            this.mboundView1.setOnClickListener(viewModelAddSection);
        }
    }
    /**
     * Forwards clicks to the model it holds. setValue returns null for a null model, so the caller
     * installs no listener in that case.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.viewmodel.NewSectionViewModel value;
        public OnClickListenerImpl setValue(com.quadaro.meistertask.viewmodel.NewSectionViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is installed, because executeBindings
            // installs it only after setValue with a non-null model.
            this.value.addSection(arg0);
        }
    }

    @NonNull
    public static FragmentNewSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and delegates to DataBindingUtil, which inflates,
        // attaches and binds.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNewSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentNewSectionBinding>inflate(inflater, com.quadaro.meistertask.R.layout.fragment_new_section, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentNewSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNewSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent or layout params and relies on bind for the tag check.
        return bind(inflater.inflate(com.quadaro.meistertask.R.layout.fragment_new_section, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentNewSectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNewSectionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose root tag differs from this layout's, including a null tag, throws with the
        // tag it carries.
        if (!"layout/fragment_new_section_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNewSectionBinding(bindingComponent, view);
    }
}
