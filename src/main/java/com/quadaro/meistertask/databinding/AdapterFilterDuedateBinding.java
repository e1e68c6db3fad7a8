/*
 * Shows one string resource in a single TextView; the resource id is a plain int variable rather
 * than an observable view model. Nothing is observed, so the text changes only after
 * setStringResource or invalidateAll, which set bits 0x1 and 0x2. executeBindings applies the id
 * when either bit is set, and the static inflate and bind helpers build instances for this layout.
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
 * Binding of layout/adapter_filter_duedate: the due-date filter's name, from its string resource.
 */
public class AdapterFilterDuedateBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.TextView mboundView0;
    // variables
    private int mStringResource;

    // General
    private long mDirtyFlags = -1L;

    public AdapterFilterDuedateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots: nothing is registered for change callbacks.
        super(bindingComponent, root, 0);
        // A single slot: the TextView at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 forces the first pass; with the default id 0, that pass sets no text.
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
        if (139 == variableId) {
            // The value is cast to Integer and unboxed. A null value throws NullPointerException
            // and a non-Integer throws ClassCastException.
            setStringResource((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStringResource(int StringResource) {
        // Stored as given; 0 is allowed and means no text is applied on the next pass.
        this.mStringResource = StringResource;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(139);
        // Deferred: executeBindings reads mStringResource when the pass runs, so only the last id
        // set before then is shown.
        super.requestRebind();
    }
    public int getStringResource() {
        return mStringResource;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int stringResource = mStringResource;
        // Runs for 0x1 (new id) or 0x2 (full refresh), and only for a non-zero id. An id of 0
        // leaves whatever text the view already shows.
        if ((dirtyFlags & 0x3L) != 0 && stringResource != 0) {
            // setText(int) resolves the id against the view's resources, so it must name a string
            // resource or Resources.NotFoundException is thrown.
            this.mboundView0.setText(stringResource);
        }
    }

    @NonNull
    public static AdapterFilterDuedateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterFilterDuedateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<AdapterFilterDuedateBinding>inflate(inflater, com.quadaro.meistertask.R.layout.adapter_filter_duedate, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterFilterDuedateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterFilterDuedateBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.quadaro.meistertask.R.layout.adapter_filter_duedate, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterFilterDuedateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterFilterDuedateBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the view carries this layout's binding tag.
        if (!"layout/adapter_filter_duedate_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterFilterDuedateBinding(bindingComponent, view);
    }
}
