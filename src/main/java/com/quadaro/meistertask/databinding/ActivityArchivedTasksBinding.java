/*
 * Hands an ArchivedTasksViewModel to the screen's single RecyclerView. setViewModel, or a change
 * reported by the view model, sets a dirty bit and asks for a rebind. executeBindings later reads
 * the bits and passes the current view model, null included, to
 * ViewModelBindings.setRecyclerViewViewModel. The dirty bits are the only state the setters share
 * with the binding pass, and they are read and written under this object's lock.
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
 * Binding of layout/activity_archived_tasks: the project's archived tasks through its view model.
 */
public class ActivityArchivedTasksBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    // variables
    @Nullable
    private com.quadaro.meistertask.viewmodel.ArchivedTasksViewModel mViewModel;

    // General
    private long mDirtyFlags = -1L;

    public ActivityArchivedTasksBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, the view model. mapBindings yields a single slot, and slot 0
        // is the layout's root view, so the recycler view and the root are the same view.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[0];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind and 0x1 a new or changed view model; the mask 0x3 in
                // executeBindings acts on either.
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
        // Only id 162 is handled, by casting to ArchivedTasksViewModel; any other id returns
        // false.
        if (162 == variableId) {
            setViewModel((com.quadaro.meistertask.viewmodel.ArchivedTasksViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.quadaro.meistertask.viewmodel.ArchivedTasksViewModel ViewModel) {
        // Observes the new model as local field 0, so its changes reach onFieldChange, which again
        // sets bit 0x1.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    @Nullable
    public com.quadaro.meistertask.viewmodel.ArchivedTasksViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        // Copy and clear under the lock, so a change arriving mid-pass sets a fresh bit and
        // schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quadaro.meistertask.viewmodel.ArchivedTasksViewModel viewModel = mViewModel;
        // Example: a property change on the view model yields flags 0x1, and 0x1 & 0x3 is nonzero,
        // so the whole model is handed over again, since no finer change is tracked.
        if ((dirtyFlags & 0x3L) != 0) {
            com.quadaro.shared.mvvm.viewmodel.ViewModelBindings.setRecyclerViewViewModel(this.recyclerView, viewModel);
        }
    }

    @NonNull
    public static ActivityArchivedTasksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityArchivedTasksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityArchivedTasksBinding>inflate(inflater, com.quadaro.meistertask.R.layout.activity_archived_tasks, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityArchivedTasksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityArchivedTasksBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, then checked and bound by bind.
        return bind(inflater.inflate(com.quadaro.meistertask.R.layout.activity_archived_tasks, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityArchivedTasksBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityArchivedTasksBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag does not name this layout's default variant, so a binding is
        // never built over another layout.
        if (!"layout/activity_archived_tasks_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityArchivedTasksBinding(bindingComponent, view);
    }
}
