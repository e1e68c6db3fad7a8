/*
 * Drives a SwipeRefreshLayout's refreshing indicator from the loading LiveData of a
 * UserNotificationListViewModel. The binding observes two slots: the view model in slot 1 and its
 * loading LiveData in slot 0. A change in either sets a dirty bit. executeBindings then re-reads
 * getLoading, re-registers the LiveData it returns and passes its current value to
 * BindingAdapters.setRefreshing. The recycler view is only located by id and receives no bindings
 * here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quadaro.meistertask.ViewIds;
import com.quadaro.meistertask.features.dashboard.usernotifications.viewmodel.UserNotificationListViewModel;
import com.quadaro.meistertask.view.BindingAdapters;

public class UserNotificationListBinding2 extends UserNotificationListBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.notifications_recycler_view, 1);
    }

    // 0x1: loading state, 0x2: view model, 0x4: full rebind.
    private long mDirtyFlags = -1L;

    public UserNotificationListBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root, cast to SwipeRefreshLayout, and 1 is the recycler view found
        // through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private UserNotificationListBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The local field count of 2 matches the two ids that onFieldChange handles.
        super(bindingComponent, root, 2
                , (RecyclerView) bindings[1], (SwipeRefreshLayout) bindings[0]);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLoading((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModel((UserNotificationListViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoading(LiveData<Boolean> Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(UserNotificationListViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (251 == variableId) {
            setViewModel((UserNotificationListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UserNotificationListViewModel ViewModel) {
        // Slot 1 holds the view model. Slot 0 is left for the LiveData, which executeBindings
        // registers because it must first be fetched from the view model.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Boolean> loading = null;
        Boolean viewModelGetLoadingValue = null;
        UserNotificationListViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                loading = viewModel.getLoading();
            }
            // Re-registering on every pass moves observation to whatever LiveData getLoading now
            // returns, or drops it when the view model is null.
            updateLiveDataRegistration(0, loading);

            if (loading != null) {
                // getValue is null before the LiveData has a value, so setRefreshing may receive
                // null.
                viewModelGetLoadingValue = loading.getValue();
            }
        }
        // Every dirty bit leads here. Example: a loading change sets 0x1 in onChangeLoading, 0x1 &
        // 0x7 is non-zero, and the indicator is updated with the new value.
        if ((dirtyFlags & 0x7L) != 0) {

            BindingAdapters.setRefreshing(this.refreshLayout, viewModelGetLoadingValue);
        }
    }

}
