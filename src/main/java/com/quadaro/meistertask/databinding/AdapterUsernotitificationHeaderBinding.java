/*
 * Keeps one day-header row in step with its NotificationHeaderAdapterViewModel. Setting the view
 * model, or a change the observed view model reports, raises a bit in mDirtyFlags. The next
 * executeBindings pass copies the title into the text view and points the icon's click at
 * markSectionAsRead. The flags are read and written only under the binding's own lock, so setters
 * and the rebind pass agree on what is pending. The static inflate and bind methods are the only
 * ways in, and bind rejects any view whose tag is not this layout's.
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
 * Binding of layout/adapter_usernotitification_header: a day's title; its icon marks the
 * day's notifications read.
 */
public class AdapterUsernotitificationHeaderBinding extends ViewDataBinding {

    /**
     * No included layouts and no views looked up by id, so every bound view is found through the
     * tag the layout gave it.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    // variables
    @Nullable
    private com.quadaro.meistertask.viewmodel.adapter.NotificationHeaderAdapterViewModel mViewModel;
    // listeners
    private OnClickListenerImpl mOnClickListenerImpl;

    // General
    private long mDirtyFlags = -1L;

    public AdapterUsernotitificationHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed objects; slot 0 is the view model, registered in
        // setViewModel and reported back through onFieldChange.
        super(bindingComponent, root, 1);
        // Three slots: index 0 belongs to the root, 1 to the title text and 2 to the icon; the two
        // child views then have their layout tags cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Starts fully dirty so that the first pass binds even before any view model is set,
        // clearing the row.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means refresh everything; it is assigned rather than ORed, which is
                // harmless because executeBindings rebinds every view whenever either bit is set.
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
        // 162 is the only variable id this binding takes; any other id returns false so the caller
        // can tell the variable was not set here.
        if (162 == variableId) {
            setViewModel((com.quadaro.meistertask.viewmodel.adapter.NotificationHeaderAdapterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.quadaro.meistertask.viewmodel.adapter.NotificationHeaderAdapterViewModel ViewModel) {
        // Moves observed slot 0 to the new view model, dropping the old one, so later changes on
        // it arrive in onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the view model as changed; ORing keeps a pending 0x2 from
            // invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(162);
        // Schedules executeBindings rather than running it, so several setter calls before the
        // pass still end in one bind.
        super.requestRebind();
    }
    @Nullable
    public com.quadaro.meistertask.viewmodel.adapter.NotificationHeaderAdapterViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change on slot 0, whatever field id it names, dirties the whole row; returning true
        // reports the change as taken.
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
            // Reading and clearing happen under one lock, so a change arriving during the pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quadaro.meistertask.viewmodel.adapter.NotificationHeaderAdapterViewModel viewModel = mViewModel;
        java.lang.String viewModelTitle = null;
        android.view.View.OnClickListener viewModelMarkSectionAsRead = null;
        // 0x3 covers both bits: flags 0x1 after setViewModel give 0x1 & 0x3 = 1 and bind, while
        // flags 0 skip every view.
        if ((dirtyFlags & 0x3L) != 0) {
            // With no view model, title and listener stay null, so the text is cleared and the
            // icon loses its click handler.
            if (viewModel != null) {
                viewModelTitle = viewModel.getTitle();
                // One listener per binding is created on first use and re-aimed at the current
                // view model on each pass; setValue hands back that listener, or null for a null
                // view model.
                viewModelMarkSectionAsRead = (mOnClickListenerImpl == null ? (mOnClickListenerImpl = new OnClickListenerImpl()) : mOnClickListenerImpl).setValue(viewModel);
            }
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTitle);
            this.mboundView2.setOnClickListener(viewModelMarkSectionAsRead);
        }
    }
    /**
     * Forwards the clicked view to the view model it was last given.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.viewmodel.adapter.NotificationHeaderAdapterViewModel value;
        public OnClickListenerImpl setValue(com.quadaro.meistertask.viewmodel.adapter.NotificationHeaderAdapterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.markSectionAsRead(arg0);
        }
    }

    @NonNull
    public static AdapterUsernotitificationHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterUsernotitificationHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this binding for it, attaching to root
        // only when attachToRoot is true.
        return DataBindingUtil.<AdapterUsernotitificationHeaderBinding>inflate(inflater, com.quadaro.meistertask.R.layout.adapter_usernotitification_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterUsernotitificationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterUsernotitificationHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then goes through bind so the tag check still
        // applies.
        return bind(inflater.inflate(com.quadaro.meistertask.R.layout.adapter_usernotitification_header, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterUsernotitificationHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterUsernotitificationHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout's root carries this tag; a view from another layout, or one with no tag,
        // throws here.
        if (!"layout/adapter_usernotitification_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterUsernotitificationHeaderBinding(bindingComponent, view);
    }
}
