/*
 * Renders one section entry from an observed SectionAdapterViewModel: a clickable container, an
 * icon drawn by loadImage from an image id and colour, and the name text. setViewModel and any
 * property change of the model set dirty bit 0x1, and invalidateAll sets 0x2. On either bit,
 * executeBindings reapplies all three views. Taps on the container go back to the model's
 * onItemSelected through one reused listener.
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
 * Binding of layout/adapter_section: a section's icon in its colour and its name; a tap picks it.
 */
public class AdapterSectionBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // variables
    @Nullable
    private com.quadaro.meistertask.viewmodel.adapter.SectionAdapterViewModel mViewModel;
    // listeners
    private OnClickListenerImpl mOnClickListenerImpl;

    // General
    private long mDirtyFlags = -1L;

    public AdapterSectionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable object, the view model, and four tagged views: the root at index 0 and
        // three children at 1 to 3. The root is not kept as a field.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // The build-time tag on each bound child is cleared once it has been found.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit, one above the view model's 0x1, and
                // executeBindings treats it as a reason to refresh every view.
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
            setViewModel((com.quadaro.meistertask.viewmodel.adapter.SectionAdapterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.quadaro.meistertask.viewmodel.adapter.SectionAdapterViewModel ViewModel) {
        // Moves observation in slot 0 to the new view model, so only its property changes reach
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
    public com.quadaro.meistertask.viewmodel.adapter.SectionAdapterViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // All three views depend on the one observed model, so a change to any of its properties
        // sets bit 0x1.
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
        com.quadaro.meistertask.viewmodel.adapter.SectionAdapterViewModel viewModel = mViewModel;
        java.lang.String viewModelName = null;
        // With no view model, loadImage receives 0 for both the image id and the colour.
        int viewModelImageId = 0;
        int viewModelSectionColor = 0;
        android.view.View.OnClickListener viewModelOnItemSelected = null;
        // Example: after setViewModel alone, dirtyFlags is 0x1, and 0x1 & 0x3 = 1, so the block
        // runs; after a pass that cleared the flags it is 0 and the views are left alone.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelName = viewModel.getName();
                viewModelImageId = viewModel.getImageId();
                viewModelSectionColor = viewModel.getSectionColor();
                // The listener object is created on the first pass and then only retargeted;
                // setValue gives null when the model is null.
                viewModelOnItemSelected = (mOnClickListenerImpl == null ? (mOnClickListenerImpl = new OnClickListenerImpl()) : mOnClickListenerImpl).setValue(viewModel);
            }
            // A null listener removes the click handler, so taps on the container go unhandled
            // while there is no model.
            this.mboundView1.setOnClickListener(viewModelOnItemSelected);
            com.quadaro.meistertask.viewmodel.adapter.SectionAdapterViewModel.loadImage(this.mboundView2, viewModelImageId, viewModelSectionColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelName);
        }
    }
    /**
     * Forwards a click to the model's onItemSelected; one instance serves every rebind of this
     * binding.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.viewmodel.adapter.SectionAdapterViewModel value;
        public OnClickListenerImpl setValue(com.quadaro.meistertask.viewmodel.adapter.SectionAdapterViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller clear the click listener in the same
            // expression that sets it.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onItemSelected(arg0);
        }
    }

    @NonNull
    public static AdapterSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<AdapterSectionBinding>inflate(inflater, com.quadaro.meistertask.R.layout.adapter_section, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller adds the root to a
        // container itself.
        return bind(inflater.inflate(com.quadaro.meistertask.R.layout.adapter_section, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterSectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterSectionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only this layout's root carries this tag; any other view throws.
        if (!"layout/adapter_section_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterSectionBinding(bindingComponent, view);
    }
}
