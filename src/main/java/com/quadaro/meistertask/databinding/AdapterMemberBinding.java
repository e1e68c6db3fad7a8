/*
 * Binds one member row from four independent inputs: a MemberViewModel and three plain variables
 * for the delete button's visibility and the two click listeners. Each input owns a dirty bit (0x1
 * view model, 0x2 showDeleteItem, 0x4 row listener, 0x8 delete listener), and invalidateAll sets
 * 0x10. executeBindings tests each view against its own bit plus 0x10, so setting one variable
 * refreshes only the views it drives. Only the view model is observed, and all of its property
 * changes fall on 0x1.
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
 * Binding of layout/adapter_member: a member's avatar and name; the row and its delete
 * button call the listeners set on the binding, the button shows only with showDeleteItem.
 */
public class AdapterMemberBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.view.View mboundView0;
    @NonNull
    private final com.quadaro.meistertask.view.AvatarView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    // variables
    @Nullable
    private com.quadaro.meistertask.viewmodel.adapter.MemberViewModel mViewModel;
    /**
     * Plain fields, not observables: a change to them shows only after the matching setter sets
     * its bit.
     */
    private boolean mShowDeleteItem;
    @Nullable
    private android.view.View.OnClickListener mOnItemClickListener;
    @Nullable
    private android.view.View.OnClickListener mOnDeleteItemClickListener;

    // General
    private long mDirtyFlags = -1L;

    public AdapterMemberBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, used only for the view model.
        super(bindingComponent, root, 1);
        // Four slots: row root, avatar, name text and the delete ImageView.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.quadaro.meistertask.view.AvatarView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask below, so a full refresh reapplies all four inputs,
                // including false visibility and null listeners before any are set.
                mDirtyFlags = 0x10L;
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
        // Four ids map to the four setters; any other returns false. Wrong value types throw
        // ClassCastException.
        if (162 == variableId) {
            setViewModel((com.quadaro.meistertask.viewmodel.adapter.MemberViewModel) variable);
        }
        else if (128 == variableId) {
            // Unboxed from Boolean, so a null value throws NullPointerException.
            setShowDeleteItem((Boolean) variable);
        }
        else if (94 == variableId) {
            setOnItemClickListener((android.view.View.OnClickListener) variable);
        }
        else if (91 == variableId) {
            setOnDeleteItemClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.quadaro.meistertask.viewmodel.adapter.MemberViewModel ViewModel) {
        // Only the view model is registered for change callbacks; the other three inputs take
        // effect through their setters alone.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    @Nullable
    public com.quadaro.meistertask.viewmodel.adapter.MemberViewModel getViewModel() {
        return mViewModel;
    }

    public void setShowDeleteItem(boolean ShowDeleteItem) {
        // Sets only 0x2, so the next pass touches the delete button's visibility and nothing else.
        this.mShowDeleteItem = ShowDeleteItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(128);
        super.requestRebind();
    }
    public boolean getShowDeleteItem() {
        return mShowDeleteItem;
    }

    public void setOnItemClickListener(@Nullable android.view.View.OnClickListener OnItemClickListener) {
        // The caller's listener is kept as is, not wrapped; null removes the row's listener on the
        // next pass.
        this.mOnItemClickListener = OnItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnDeleteItemClickListener(@Nullable android.view.View.OnClickListener OnDeleteItemClickListener) {
        this.mOnDeleteItemClickListener = OnDeleteItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getOnDeleteItemClickListener() {
        return mOnDeleteItemClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Every view-model property change sets 0x1, refreshing avatar and name together.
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
            // Flags are copied and reset together under the lock, so a setter running during the
            // pass gets a fresh bit.
            mDirtyFlags = 0;
        }
        com.quadaro.meistertask.viewmodel.adapter.MemberViewModel viewModel = mViewModel;
        // All four inputs are copied into locals once, so every view in this pass sees the same
        // values.
        boolean showDeleteItem = mShowDeleteItem;
        android.view.View.OnClickListener onItemClickListener = mOnItemClickListener;
        android.view.View.OnClickListener onDeleteItemClickListener = mOnDeleteItemClickListener;
        com.quadaro.shared.model.Person viewModelPerson = null;
        java.lang.String viewModelTitle = null;
        // 0x11 means view model or full refresh. After setShowDeleteItem(true) alone, the flags
        // are 0x2: they fail this test, 0x14 and 0x18 but pass 0x12, so only the delete button
        // changes.
        if ((dirtyFlags & 0x11L) != 0) {
            // With no view model, the avatar gets a null person and the name null text.
            if (viewModel != null) {
                viewModelPerson = viewModel.getPerson();
                viewModelTitle = viewModel.getTitle();
            }
            com.quadaro.meistertask.view.BindingAdapters.setPerson(this.mboundView1, viewModelPerson);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTitle);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // GONE when false, so the button takes no space and cannot be tapped.
            this.mboundView3.setVisibility(showDeleteItem ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.mboundView0.setOnClickListener(onItemClickListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The delete listener sits on the same ImageView that showDeleteItem hides.
            this.mboundView3.setOnClickListener(onDeleteItemClickListener);
        }
    }

    @NonNull
    public static AdapterMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates into root, attaching only when attachToRoot is true.
        return DataBindingUtil.<AdapterMemberBinding>inflate(inflater, com.quadaro.meistertask.R.layout.adapter_member, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given; the new root is checked and bound through bind.
        return bind(inflater.inflate(com.quadaro.meistertask.R.layout.adapter_member, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterMemberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterMemberBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view lacking this layout's binding tag throws RuntimeException.
        if (!"layout/adapter_member_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterMemberBinding(bindingComponent, view);
    }
}
