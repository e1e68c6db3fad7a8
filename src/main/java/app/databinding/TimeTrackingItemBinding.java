/*
 * Shows a task's time-tracking duration and makes the row clickable only while a timer is active.
 * The duration is a LiveData registered as local field 0, so each emission sets bit 0 and rebinds
 * only the text. The view model itself is not registered, so the timer-active state is read only
 * when a view model is set or everything is invalidated. executeBindings takes and clears the
 * dirty bits under the lock before reading either value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.quadaro.meistertask.ViewIds;
import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterTimeTrackingViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class TimeTrackingItemBinding extends TimeTrackingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // The icon and container have no binding tag, so they are found by id and placed at slots
        // 2 and 3, after the root and the title.
        viewsWithIds.put(ViewIds.time_tracking_icon, 2);
        viewsWithIds.put(ViewIds.time_tracking_container, 3);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView titleView;
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0, the duration LiveData registered in executeBindings, is tracked.
                return onTitleChanged((LiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0 marks a duration emission, bit 1 a new view model and bit 2 a full invalidation. The
     * all-ones start keeps hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = -1L;
    public TimeTrackingItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }
    private TimeTrackingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[3]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Handles the duration LiveData in slot 0; only fieldId 0 marks it dirty.
     */
    private boolean onTitleChanged(LiveData<String> viewModelDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 251 is accepted and any other id returns false. A value of another type
            // fails the cast.
            if (251 == variableId) {
                setViewModel((TaskDetailAdapterTimeTrackingViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TaskDetailAdapterTimeTrackingViewModel ViewModel) {
        // No registration is made for the view model, so later changes to its timer state reach
        // the view only through another setViewModel or invalidateAll.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TaskDetailAdapterTimeTrackingViewModel viewModel = this.mViewModel;
        long durationFlags = dirtyFlags & 0x7L;
        boolean viewModelTimeTrackingViewModelIsTimerActive = false;
        String viewModelDurationValue = null;

        if (durationFlags != 0L) {
                // Timer state is read only under 0x6, when a view model is set or everything is
                // invalidated. A duration emission alone leaves it false, but then the clickable
                // block below is skipped as well.
                viewModelTimeTrackingViewModelIsTimerActive = (dirtyFlags & 0x6L) != 0L && viewModel != null ? viewModel.getTimerActive() : false;
                LiveData<String> viewModelDuration;
                if (viewModel != null) {
                    viewModelDuration = viewModel.getDuration();
                } else {
                    viewModelDuration = null;
                }
                // Passing null when no view model is set removes the observer from any previous
                // duration LiveData.
                updateLiveDataRegistration(0, viewModelDuration);
                if (viewModelDuration != null) {
                    viewModelDurationValue = viewModelDuration.getValue();
                }
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            // Example: an active timer makes the root clickable and focusable, and a null view
            // model gives false for both.
            this.rootLayout.setClickable(viewModelTimeTrackingViewModelIsTimerActive);
            this.rootLayout.setFocusable(viewModelTimeTrackingViewModelIsTimerActive);
        }
        if (durationFlags != 0L) {
            // A null view model, or a LiveData without a value, writes null into the title.
            TextViewBindingAdapter.setText(this.titleView, viewModelDurationValue);
        }
    }
}
