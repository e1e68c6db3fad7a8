/*
 * Binds the time-tracking overview screen to a TimeTrackingOverviewViewModel and a click listener.
 * The model's empty LiveData switches between an empty-state view and the RecyclerView, its
 * active-work-interval flag styles the action button, and the listener is attached to that button.
 * Setters and observed changes mark bits in dirtyFlags and request a rebind, and executeBindings
 * updates only the views whose mask matches. The empty LiveData is registered again on each pass
 * that reads it, so the binding follows whichever LiveData the current model returns.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.quadaro.meistertask.ViewIds;
import com.quadaro.meistertask.features.task.timetracking.viewmodel.TimeTrackingOverviewViewModel;

public class TimeTrackingOverviewBinding2 extends TimeTrackingOverviewBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The four empty-state views are found by id and take slots 4 to 7 of the eight-slot
        // array; slot 0 is the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.emptyView, 4);
        sViewsWithIds.put(ViewIds.emptyImage, 5);
        sViewsWithIds.put(ViewIds.emptyTitle, 6);
        sViewsWithIds.put(ViewIds.emptyDetail, 7);
    }

    // views
    private final ConstraintLayout rootLayout3;
    /**
     * Bit map: 0x1 empty LiveData value changed, 0x2 model replaced or fully changed, 0x4 click
     * listener set, 0x8 model field id 236, 0x10 full invalidation.
     */
    private long dirtyFlags = -1L;

    public TimeTrackingOverviewBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private TimeTrackingOverviewBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves observed local field 0 for the empty LiveData and field 1 for the model.
        super(bindingComponent, root, 2
            , (LinearLayout) bindings[3]
            , (RecyclerView) bindings[1]
            , (FrameLayout) bindings[4]
            , (MaterialButton) bindings[2]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
        );
        rootLayout.setTag(null);
        rootLayout3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        rootLayout3.setTag(null);
        recyclerView.setTag(null);
        actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (143 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        } else if (251 == variableId) {
            setViewModel((TimeTrackingOverviewViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOnClickListener(android.view.View.OnClickListener OnClickListener) {
        // The listener is not observed, so it changes only when this setter is called again; bit
        // 0x4 is tested only by the button mask 0x14.
        this.mOnClickListener = OnClickListener;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    public void setViewModel(TimeTrackingOverviewViewModel ViewModel) {
        // Local field 1 observes the model, replacing any earlier one; the empty LiveData is
        // registered separately inside executeBindings.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmpty((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModel((TimeTrackingOverviewViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmpty(androidx.lifecycle.LiveData<Boolean> ViewModelEmpty, int fieldId) {
        // LiveData updates arrive with field id 0, so any new value sets 0x1 and triggers the
        // visibility mask.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(TimeTrackingOverviewViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 236) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock so changes during this pass set bits for the next.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = this.mOnClickListener;
        androidx.lifecycle.LiveData<Boolean> viewModelEmptyGetValue = null;
        boolean viewModelEmptyGetValueInt0xAFALSEInt0x0 = false;
        int viewModelEmptyGetValueViewModelEmptyViewVISIBLEViewGONE = 0;
        int viewModelEmptyGetValueViewModelEmptyViewGONEViewVISIBLE = 0;
        boolean viewModelHasActiveWorkInterval = false;
        TimeTrackingOverviewViewModel viewModel = this.mViewModel;

        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x13L) != 0) {
                if ((viewModel) != null) {
                    // read viewModel.empty
                    viewModelEmptyGetValue = viewModel.getEmpty();
                }
                // Passing null when the model is null drops the observer on the previous LiveData;
                // observing LiveData needs a lifecycle owner on the binding.
                updateLiveDataRegistration(0, viewModelEmptyGetValue);
                // read viewModel.empty.getValue(), a missing value counts as false
                viewModelEmptyGetValueInt0xAFALSEInt0x0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEmptyGetValue != null ? viewModelEmptyGetValue.getValue() : null);
                if ((dirtyFlags & 0x13L) != 0) {
                    if (viewModelEmptyGetValueInt0xAFALSEInt0x0) {
                            dirtyFlags |= 0x140L;
                    }
                    else {
                            dirtyFlags |= 0xa0L;
                    }
                }
                // read viewModel.empty ? View.VISIBLE : View.GONE
                viewModelEmptyGetValueViewModelEmptyViewVISIBLEViewGONE = viewModelEmptyGetValueInt0xAFALSEInt0x0 ? View.VISIBLE : View.GONE;
                // read viewModel.empty ? View.GONE : View.VISIBLE
                viewModelEmptyGetValueViewModelEmptyViewGONEViewVISIBLE = viewModelEmptyGetValueInt0xAFALSEInt0x0 ? View.GONE : View.VISIBLE;
            }
            // Mask 0x1a covers a new model, field id 236 or full invalidation; a null model reads
            // as no active interval.
            if ((dirtyFlags & 0x1aL) != 0) {
                if ((viewModel) != null) {
                    // read viewModel.activeWorkInterval
                    viewModelHasActiveWorkInterval = viewModel.hasActiveWorkInterval();
                }
            }
        }

        // Example: empty false gives rootLayout GONE and recyclerView VISIBLE, and true reverses
        // both, so exactly one of the two is visible.
        if ((dirtyFlags & 0x13L) != 0) {

            this.rootLayout.setVisibility(viewModelEmptyGetValueViewModelEmptyViewVISIBLEViewGONE);
            this.recyclerView.setVisibility(viewModelEmptyGetValueViewModelEmptyViewGONEViewVISIBLE);
        }
        // Mask 0x14 rebinds only on a listener change or full invalidation; a null listener clears
        // the button's click handling.
        if ((dirtyFlags & 0x14L) != 0) {

            this.actionButton.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Runs on every pass that matches 0x1a, even when the flag has not changed.
            TimeTrackingOverviewViewModel.styleButton(this.actionButton, viewModelHasActiveWorkInterval);
        }
    }
}
