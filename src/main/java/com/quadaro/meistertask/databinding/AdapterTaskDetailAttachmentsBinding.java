/*
 * Binds the attachments row: the view model's attachment list and its OnTaskEditRequestListener
 * are handed together to the view model's static setAttachment, which works on the root
 * LinearLayout. The state is one view model plus mDirtyFlags, where bit 0x1 marks a new or changed
 * view model and bit 0x2 a full invalidation. Both bits schedule a rebind, and executeBindings
 * reads and clears the flags under the object lock. Static inflate and bind methods create the
 * binding from the layout and check the root tag.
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
 * Binding of layout/adapter_task_detail_attachments: the task's attachments, each opening through
 * the edit listener.
 */
public class AdapterTaskDetailAttachmentsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are looked up by id; the only view this binding sets is the root in slot 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterAttachmentViewModel mViewModel;

    // General
    private long mDirtyFlags = -1L;

    public AdapterTaskDetailAttachmentsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, index 0, which holds the view model.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flags to 0x2 and schedules the first bind, so setAttachment runs once with a null
        // list and a null listener before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of ORing, since 0x2 alone passes the 0x3 test in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any flag bit is set.
     */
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
        // Accepts only id 162 and returns false for other ids; passing another type under 162
        // fails the cast.
        if (162 == variableId) {
            setViewModel((com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterAttachmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterAttachmentViewModel ViewModel) {
        // Re-registers local field 0 on the new view model so its property changes reach
        // onFieldChange; null just drops the old registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the new value under id 162 and schedules a rebind rather than binding at once.
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    @Nullable
    public com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterAttachmentViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change of any property of the view model marks 0x1 and returns true, requesting a
        // rebind; fieldId is not consulted.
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
            // Taking and zeroing the flags under the lock leaves changes made during this pass set
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterAttachmentViewModel viewModel = mViewModel;
        java.util.List<com.quadaro.shared.model.Attachment> viewModelAttachments = null;
        com.quadaro.meistertask.viewmodel.taskdetail.OnTaskEditRequestListener viewModelOnTaskEditRequestListener = null;
        // Runs when either bit of 0x3 is set; for example 0x1 after setViewModel gives 0x1 & 0x3 =
        // 1.
        if ((dirtyFlags & 0x3L) != 0) {
            // Both values come from the same view model; with none, both stay null.
            if (viewModel != null) {
                viewModelAttachments = viewModel.getAttachments();
                viewModelOnTaskEditRequestListener = viewModel.getOnTaskEditRequestListener();
            }
            // setAttachment always receives both current values, even when only one of them
            // changed.
            com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterAttachmentViewModel.setAttachment(this.mboundView0, viewModelAttachments, viewModelOnTaskEditRequestListener);
        }
    }

    @NonNull
    public static AdapterTaskDetailAttachmentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the layout into root and returns the binding for it.
     */
    @NonNull
    public static AdapterTaskDetailAttachmentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<AdapterTaskDetailAttachmentsBinding>inflate(inflater, com.quadaro.meistertask.R.layout.adapter_task_detail_attachments, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterTaskDetailAttachmentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, then calls bind, which checks the root tag.
     */
    @NonNull
    public static AdapterTaskDetailAttachmentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.quadaro.meistertask.R.layout.adapter_task_detail_attachments, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterTaskDetailAttachmentsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterTaskDetailAttachmentsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's _0 tag is accepted; otherwise a RuntimeException
        // names the tag found.
        if (!"layout/adapter_task_detail_attachments_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterTaskDetailAttachmentsBinding(bindingComponent, view);
    }
}
