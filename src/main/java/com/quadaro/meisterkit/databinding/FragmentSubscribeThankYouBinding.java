/*
 * Data binding for the thank-you page, which has no variables. The constructor finds the close
 * button through the id table, tags the root and marks the binding dirty. invalidateAll sets bit
 * 0x1 and requests a rebind, and executeBindings only takes and clears the flags, so
 * hasPendingBindings is false after the first pass. Every static inflate and bind overload ends in
 * the constructor; bind first requires the root's tag to name this layout.
 */
package com.quadaro.meisterkit.databinding;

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
 * Binding of layout/fragment_subscribe_thank_you: the thank-you page and its close button.
 */
public class FragmentSubscribeThankYouBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The close button goes to slot 1, the index the constructor casts; slot 0 is part of the
        // two slots requested below.
        sViewsWithIds.put(com.quadaro.meisterkit.R.id.close_button, 1);
    }

    // views
    @NonNull
    public final android.widget.Button closeButton;
    // variables

    // General
    private long mDirtyFlags = -1L;

    public FragmentSubscribeThankYouBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        // Throws a ClassCastException if the view with that id in the layout is not a Button.
        this.closeButton = (android.widget.Button) bindings[1];
        setRootTag(root);
        // Makes hasPendingBindings true until the first executeBindings pass clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only flag bit; it replaces rather than ORs, which is harmless because there
                // is just one.
                mDirtyFlags = 0x1L;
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
        // Nothing is stored: any variableId is reported as set and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock; with no bound values, clearing them is the
        // pass's whole effect.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentSubscribeThankYouBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSubscribeThankYouBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentSubscribeThankYouBinding>inflate(inflater, com.quadaro.meisterkit.R.layout.fragment_subscribe_thank_you, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSubscribeThankYouBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSubscribeThankYouBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then runs the same tag check as bind(View) before constructing
        // the binding.
        return bind(inflater.inflate(com.quadaro.meisterkit.R.layout.fragment_subscribe_thank_you, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentSubscribeThankYouBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSubscribeThankYouBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from another layout, or one without a binding tag, fails here with a
        // RuntimeException instead of a later cast error.
        if (!"layout/fragment_subscribe_thank_you_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSubscribeThankYouBinding(bindingComponent, view);
    }
}
