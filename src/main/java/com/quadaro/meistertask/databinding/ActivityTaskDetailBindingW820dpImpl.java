/*
 * Applies a TaskDetailActivityViewModel to the task-detail container in the w820dp layout by
 * handing both to the shared pager helper whenever the model is set or changes. Dirty bit 0x1
 * comes from setViewModel and onFieldChange, and 0x2 from invalidateAll. executeBindings takes and
 * clears the mask atomically, then runs the helper once.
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
 * Binding of layout-w820dp/activity_task_detail: the view model puts its fragments into the container.
 */
public class ActivityTaskDetailBindingW820dpImpl extends ActivityTaskDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The container is located by its id and placed at index 1 of the array that mapBindings
        // returns.
        sViewsWithIds.put(com.quadaro.meistertask.R.id.fragmentContainer, 1);
    }

    // views
    // variables

    // General
    private long mDirtyFlags = -1L;

    public ActivityTaskDetailBindingW820dpImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityTaskDetailBindingW820dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 1 is handed to the base class as loginContainer. The 1 reserves a single
        // observable slot for the model.
        super(bindingComponent, root, 1, (android.widget.FrameLayout) bindings[1]);
        setRootTag(root);
        // The initial invalidate makes the helper run on the first pass with whatever model is
        // set, null included.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than or-ing 0x2 resets pending bits, and it falls within the
                // 0x3 mask.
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
        // Any variable id other than the view model's returns false without touching the binding.
        if (162 == variableId) {
            setViewModel((com.quadaro.meistertask.viewmodel.taskdetail.TaskDetailActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.quadaro.meistertask.viewmodel.taskdetail.TaskDetailActivityViewModel ViewModel) {
        // Moves slot 0's observation to the given model so its changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The field id is ignored, and any reported change marks the model bit.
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
            // The snapshot and reset happen under one lock, so no change slips between them.
            mDirtyFlags = 0;
        }
        com.quadaro.meistertask.viewmodel.taskdetail.TaskDetailActivityViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs on a full invalidate or any model change, and gives the helper the container
            // and the model even when the model is null.
            com.quadaro.shared.mvvm.viewmodel.ViewModelBindings.setViewPagerViewModel(this.loginContainer, viewModel);
        }
    }
}
