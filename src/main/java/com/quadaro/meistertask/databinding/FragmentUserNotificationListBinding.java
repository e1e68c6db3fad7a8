/*
 * Connects the notification list layout to a UserNotificationListViewModel by handing the view
 * model and the layout's RecyclerView to ViewModelBindings.setRecyclerViewViewModel. The
 * RecyclerView is found by its id and exposed as a public field. The view model is observed at
 * local id 0, so its changes, like invalidateAll, set bits in mDirtyFlags and request a rebind.
 * executeBindings clears the flags under the lock and passes the current view model to the
 * recycler binding, null included. The static inflate and bind methods build the binding after
 * checking the root's tag.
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
 * Binding of layout/fragment_user_notification_list: the notifications through their view model.
 */
public class FragmentUserNotificationListBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the RecyclerView's id to slot 1 of the bindings array, so mapBindings finds that view
     * by id rather than by a binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.quadaro.meistertask.R.id.notifications_recycler_view, 1);
    }

    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView notificationsRecyclerView;
    // variables
    @Nullable
    private com.quadaro.meistertask.viewmodel.UserNotificationListViewModel mViewModel;

    // General
    private long mDirtyFlags = -1L;

    /**
     * One observed slot is used, and mapBindings fills a two-slot array whose slot 1 is the
     * RecyclerView from the id table; unlike the tagged views in other layouts, its tag is not
     * cleared.
     */
    public FragmentUserNotificationListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.notificationsRecyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        setRootTag(root);
        // All bits start set, so the first pass calls the recycler binding before any view model
        // exists and passes it null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns 0x2, so a pending 0x1 is overwritten, but both bits trigger the
                // same call.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is pending, such as the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 162 is the only one accepted and other ids return false; a value of another type
        // fails the cast.
        if (162 == variableId) {
            setViewModel((com.quadaro.meistertask.viewmodel.UserNotificationListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.quadaro.meistertask.viewmodel.UserNotificationListViewModel ViewModel) {
        // Observation moves to the new view model at local id 0, and its changes then reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // For example, flags of 0 become 0x1, and 0x1 & 0x3 is non-zero, so the next pass
            // calls the recycler binding again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    @Nullable
    public com.quadaro.meistertask.viewmodel.UserNotificationListViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any property change of the view model sets bit 0x1 regardless of fieldId, so the whole
        // view model is passed to the recycler binding again.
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
        // Taking and clearing the flags in one locked step keeps a change that arrives during the
        // pass for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quadaro.meistertask.viewmodel.UserNotificationListViewModel viewModel = mViewModel;
        // Either bit of 0x3 leads to this call, and the view model is passed without a null check.
        if ((dirtyFlags & 0x3L) != 0) {
            com.quadaro.shared.mvvm.viewmodel.ViewModelBindings.setRecyclerViewViewModel(this.notificationsRecyclerView, viewModel);
        }
    }

    @NonNull
    public static FragmentUserNotificationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUserNotificationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root and attaches it when attachToRoot is true.
        return DataBindingUtil.<FragmentUserNotificationListBinding>inflate(inflater, com.quadaro.meistertask.R.layout.fragment_user_notification_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentUserNotificationListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUserNotificationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind and its tag check.
        return bind(inflater.inflate(com.quadaro.meistertask.R.layout.fragment_user_notification_list, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentUserNotificationListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUserNotificationListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag names another layout is rejected with that tag in the message.
        if (!"layout/fragment_user_notification_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUserNotificationListBinding(bindingComponent, view);
    }
}
