/*
 * Connects the attachment ViewPager to an AttachmentOverviewModel through
 * ViewModelBindings.setViewPagerViewModel. setViewModel and change notices from the observed model
 * set bits in mDirtyFlags under the binding's lock. executeBindings takes those bits in one step
 * and, if any is set, passes the current model, null included, to the pager. The static inflate
 * methods create the binding, and bind accepts only a root tagged for this layout.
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
 * Binding of layout/fragment_attachment_overview: the task's attachments as pages of its view model.
 */
public class FragmentAttachmentOverviewBinding extends ViewDataBinding {

    /**
     * Neither included layouts nor id lookups are used; the pager is found as the root.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    public final android.support.v4.view.ViewPager viewPager;
    // variables
    @Nullable
    private com.quadaro.meistertask.viewmodel.AttachmentOverviewModel mViewModel;

    // General
    private long mDirtyFlags = -1L;

    public FragmentAttachmentOverviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The model occupies observed slot 0, the only one.
        super(bindingComponent, root, 1);
        // One slot only: index 0 is the root, which is itself the ViewPager, and its layout tag is
        // cleared after it is taken.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.viewPager = (android.support.v4.view.ViewPager) bindings[0];
        this.viewPager.setTag(null);
        setRootTag(root);
        // Begins dirty so that the first pass binds the pager, even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the refresh bit 0x2; executeBindings rebinds on it just as on 0x1.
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
        // The only variable id handled is 162; anything else is refused with false.
        if (162 == variableId) {
            setViewModel((com.quadaro.meistertask.viewmodel.AttachmentOverviewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.quadaro.meistertask.viewmodel.AttachmentOverviewModel ViewModel) {
        // Moves observation to the new model in slot 0, so changes on the old one no longer reach
        // this binding.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is ORed in so that an unhandled 0x2 stays set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(162);
        // Only requests a rebind; the pager is updated later, in executeBindings.
        super.requestRebind();
    }
    @Nullable
    public com.quadaro.meistertask.viewmodel.AttachmentOverviewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change on slot 0 re-dirties the binding, whatever property it names, and the next
        // pass hands the model to the pager again.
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
            // The swap to 0 happens under the same lock as the setters, so no bit set meanwhile is
            // dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quadaro.meistertask.viewmodel.AttachmentOverviewModel viewModel = mViewModel;
        // Either bit is enough: after invalidateAll, 0x2 & 0x3 = 2, so the pager is bound; only
        // flags 0 skip it.
        if ((dirtyFlags & 0x3L) != 0) {
            com.quadaro.shared.mvvm.viewmodel.ViewModelBindings.setViewPagerViewModel(this.viewPager, viewModel);
        }
    }

    @NonNull
    public static FragmentAttachmentOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAttachmentOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Builds the binding through DataBindingUtil, attaching the inflated view to root only
        // when attachToRoot is true.
        return DataBindingUtil.<FragmentAttachmentOverviewBinding>inflate(inflater, com.quadaro.meistertask.R.layout.fragment_attachment_overview, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentAttachmentOverviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAttachmentOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then lets bind verify the tag.
        return bind(inflater.inflate(com.quadaro.meistertask.R.layout.fragment_attachment_overview, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentAttachmentOverviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAttachmentOverviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this layout's root tag causes a RuntimeException instead of a binding.
        if (!"layout/fragment_attachment_overview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAttachmentOverviewBinding(bindingComponent, view);
    }
}
