/*
 * Binds the layout's root, a SectionOverviewView, to an observed SectionOverviewAdapterViewModel.
 * setViewModel and any property change of the model set dirty bit 0x1, and invalidateAll sets 0x2.
 * On either bit, executeBindings hands the whole model, which may be null, to the static
 * setSectionInfo. It then points the view's click listener at the model's onClick.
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
 * Binding of layout/adapter_section_overview: a section's bar in the overview; a tap selects it.
 */
public class AdapterSectionOverviewBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final com.quadaro.meistertask.features.project.ui.view.SectionOverviewView mboundView0;
    // variables
    @Nullable
    private com.quadaro.meistertask.viewmodel.adapter.SectionOverviewAdapterViewModel mViewModel;
    // listeners
    private OnClickListenerImpl mOnClickListenerImpl;

    // General
    private long mDirtyFlags = -1L;

    public AdapterSectionOverviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable object and one tagged view: the root SectionOverviewView at index 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (com.quadaro.meistertask.features.project.ui.view.SectionOverviewView) bindings[0];
        // Clears the build-time tag on the root before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit; with the model's 0x1 it forms the mask 0x3
                // checked in executeBindings.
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
        // 162 is the view model's variable id here; any other id returns false and leaves the
        // binding as it is.
        if (162 == variableId) {
            setViewModel((com.quadaro.meistertask.viewmodel.adapter.SectionOverviewAdapterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.quadaro.meistertask.viewmodel.adapter.SectionOverviewAdapterViewModel ViewModel) {
        // Moves observation in slot 0 to the new model, so only its property changes reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding that the view model variable changed, then schedules
        // a rebind.
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    @Nullable
    public com.quadaro.meistertask.viewmodel.adapter.SectionOverviewAdapterViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any property change of the observed model sets 0x1, so setSectionInfo runs again with
        // the whole model.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quadaro.meistertask.viewmodel.adapter.SectionOverviewAdapterViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnClick = null;
        // Example: after setViewModel, dirtyFlags is 0x1, and 0x1 & 0x3 = 1, so both the section
        // info and the listener are reapplied.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // The listener object is created on the first pass and then only retargeted; it
                // stays null when the model is null.
                viewModelOnClick = (mOnClickListenerImpl == null ? (mOnClickListenerImpl = new OnClickListenerImpl()) : mOnClickListenerImpl).setValue(viewModel);
            }
            // setSectionInfo receives the model object itself, null included, instead of values
            // read from it, so each pass passes the current model as a whole.
            com.quadaro.meistertask.viewmodel.adapter.SectionOverviewAdapterViewModel.setSectionInfo(this.mboundView0, viewModel);
            // A null listener clears any click handler left from an earlier model.
            this.mboundView0.setOnClickListener(viewModelOnClick);
        }
    }
    /**
     * Forwards a click on the overview view to the model's onClick; this binding reuses one
     * instance across rebinds.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.viewmodel.adapter.SectionOverviewAdapterViewModel value;
        public OnClickListenerImpl setValue(com.quadaro.meistertask.viewmodel.adapter.SectionOverviewAdapterViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller clear the click listener in the same
            // expression that sets it.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }

    @NonNull
    public static AdapterSectionOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterSectionOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<AdapterSectionOverviewBinding>inflate(inflater, com.quadaro.meistertask.R.layout.adapter_section_overview, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterSectionOverviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterSectionOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller adds the root to a
        // container itself.
        return bind(inflater.inflate(com.quadaro.meistertask.R.layout.adapter_section_overview, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterSectionOverviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterSectionOverviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only this layout's root carries this tag; any other view throws instead of being cast to
        // SectionOverviewView.
        if (!"layout/adapter_section_overview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterSectionOverviewBinding(bindingComponent, view);
    }
}
