/*
 * Keeps six views of a time-tracking row in step with a TimeTrackingWorkIntervalViewModel. Setting
 * the view model registers it in the single observable slot, and onChangeViewModel turns each
 * property change it reports into a dirty bit. executeBindings then snapshots the bits, reads from
 * the view model only the values whose bits are set, and applies them to the matching views. The
 * full-rebind bit 0x40 and the view-model bit 0x1 are in every mask, so either one refreshes all
 * views. A nested TaskClickListener forwards clicks on the container and the action container to
 * the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.quadaro.meistertask.ColorResources;
import com.quadaro.meistertask.features.task.timetracking.adapter.TimeTrackingWorkIntervalViewModel;

/**
 * Binds a TimeTrackingWorkIntervalViewModel to six views. Each observed view-model property owns one
 * dirty bit, and executeBindings writes a view only when a bit for it is set.
 */
public class TimeTrackingItemBinding2 extends TimeTrackingAdapterItemBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mContainer;
    @NonNull
    private final LinearLayout mSecondaryContainer;
    @NonNull
    private final TextView mTimeText;
    @NonNull
    private final TextView mSubtitleText;
    @NonNull
    private final LinearLayout mActionContainer;
    @NonNull
    private final View mDivider;
    private TaskClickListener mTaskClickListener;

    // One bit per observed view-model property; 0x40 requests a full rebind.
    private long mDirtyFlags = -1L;

    public TimeTrackingItemBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Both static tables are null, so mapBindings does no id lookup, and slots 0 to 5 map to
        // the fields assigned in the other constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TimeTrackingItemBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // One local field slot, slot 0, which setViewModel fills with the view model.
        super(bindingComponent, root, 1);
        this.mContainer = (LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mSecondaryContainer = (LinearLayout) bindings[1];
        this.mSecondaryContainer.setTag(null);
        this.mTimeText = (TextView) bindings[2];
        this.mTimeText.setTag(null);
        this.mSubtitleText = (TextView) bindings[3];
        this.mSubtitleText.setTag(null);
        this.mActionContainer = (LinearLayout) bindings[4];
        this.mActionContainer.setTag(null);
        this.mDivider = (View) bindings[5];
        this.mDivider.setTag(null);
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
            // 0x40 alone is enough because every update mask in executeBindings includes it.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((TimeTrackingWorkIntervalViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(TimeTrackingWorkIntervalViewModel ViewModel, int fieldId) {
        // fieldId 0 means the whole view model reported a change, so it sets 0x1, which every mask
        // contains. The other ids map to single properties, as the masks show: 94 to
        // hasNoWorkInterval (0x2), 45 to durationText (0x4), 4 to isRunning (0x8), 32 to
        // startDateText (0x10) and 198 to showSeparator (0x20).
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 94) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 45) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 4) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 32) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 198) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 251 is accepted; any other id returns false, so the caller knows this
        // binding does not take it.
        if (251 == variableId) {
            setViewModel((TimeTrackingWorkIntervalViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TimeTrackingWorkIntervalViewModel ViewModel) {
        // Moves observation from the previous view model to the new one, so later property changes
        // reach onChangeViewModel through slot 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // Setting 0x1 makes the next pass re-read every property, including the click
            // listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change reported while views are
        // being written sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TimeTrackingWorkIntervalViewModel viewModel = this.viewModel;
        String viewModelStartDateText = null;
        String viewModelDurationText = null;
        int viewModelHasNoWorkIntervalViewPivotAAViewPivotE = 0;
        int colorTextGrayUColorTextGrayH = 0;
        TaskClickListener viewModelViewClickBinding = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelHasNoWorkIntervalViewPivotBAViewPivotE = 0;
        int viewModelIsRunningColorTextGrayUColorTextGrayH = 0;
        boolean viewModelIsRunning = false;
        boolean viewModelShowSeparator = false;

        // 0x7f covers the six property bits plus 0x40; with none of them set, no view-model values
        // are read.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x49L) != 0) {
                viewModelIsRunning = false;
                if (viewModel != null) {
                    viewModelIsRunning = viewModel.isRunning();
                }
                if ((dirtyFlags & 0x49L) != 0) {
                    if (viewModelIsRunning) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }


                // A running interval colours the time text with colorSmallU, otherwise with
                // colorSmallH.
                viewModelIsRunningColorTextGrayUColorTextGrayH = getColorFromResource(this.mTimeText, viewModelIsRunning ? ColorResources.colorSmallU : ColorResources.colorSmallH);
            }
            if ((dirtyFlags & 0x61L) != 0) {
                viewModelShowSeparator = false;
                if (viewModel != null) {
                    viewModelShowSeparator = viewModel.getShowSeparator();
                }
                if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModelShowSeparator) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }


                // Uses View.GONE rather than INVISIBLE, so a hidden divider takes no space.
                androidxDatabindingViewDataBindingSafeUnboxViewModelHasNoWorkIntervalViewPivotBAViewPivotE = (viewModelShowSeparator) ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x43L) != 0) {
                boolean viewModelHasNoWorkInterval = false;
                if (viewModel != null) {
                    viewModelHasNoWorkInterval = viewModel.getHasNoWorkInterval();
                }
                if ((dirtyFlags & 0x43L) != 0) {
                    if (viewModelHasNoWorkInterval) {
                        dirtyFlags |= 0x1400L;
                    } else {
                        dirtyFlags |= 0xa00L;
                    }
                }


                // The secondary container and the action container are shown alternately.
                viewModelHasNoWorkIntervalViewPivotAAViewPivotE = (viewModelHasNoWorkInterval) ? View.GONE : View.VISIBLE;
                colorTextGrayUColorTextGrayH = (viewModelHasNoWorkInterval) ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x51L) != 0) {
                boolean viewModelObjectViewModelNull = false;
                viewModelObjectViewModelNull = viewModel != null;


                // With a null view model the subtitle is set to null text rather than left showing
                // an old value.
                viewModelStartDateText = (viewModelObjectViewModelNull) ? (viewModel.getStartDateText()) : null;
            }
            if ((dirtyFlags & 0x41L) != 0 && viewModel != null) {
                // The listener is created once and reused. When the view model is null this step
                // is skipped, so viewModelViewClickBinding stays null and the click listeners
                // below are removed.
                viewModelViewClickBinding = ((mTaskClickListener == null) ? (mTaskClickListener = new TaskClickListener()) : mTaskClickListener).setViewModel10(viewModel);
            }
            if ((dirtyFlags & 0x45L) != 0) {
                boolean viewModelObjectViewModelNull = false;
                viewModelObjectViewModelNull = viewModel != null;


                viewModelDurationText = (viewModelObjectViewModelNull) ? (viewModel.getDurationText()) : null;
            }
        }
        if ((dirtyFlags & 0x41L) != 0) {

            this.mContainer.setOnClickListener(viewModelViewClickBinding);
            this.mActionContainer.setOnClickListener(viewModelViewClickBinding);
        }
        // Example: hasNoWorkInterval true hides the secondary container (GONE) and shows the
        // action container (VISIBLE); false does the opposite.
        if ((dirtyFlags & 0x43L) != 0) {

            this.mSecondaryContainer.setVisibility(viewModelHasNoWorkIntervalViewPivotAAViewPivotE);
            this.mActionContainer.setVisibility(colorTextGrayUColorTextGrayH);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            // Example: if only durationText changed (fieldId 45), the flags are 0x4. Only this
            // block and its read above run, and only the time text is rewritten.
            TextViewBindingAdapter.setText(this.mTimeText, viewModelDurationText);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            this.mTimeText.setTextColor(viewModelIsRunningColorTextGrayUColorTextGrayH);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            TextViewBindingAdapter.setText(this.mSubtitleText, viewModelStartDateText);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.mDivider.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelHasNoWorkIntervalViewPivotBAViewPivotE);
        }
    }

    public static class TaskClickListener implements View.OnClickListener {
        private TimeTrackingWorkIntervalViewModel value;

        public TaskClickListener setViewModel10(TimeTrackingWorkIntervalViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            // value is non-null whenever executeBindings attached this listener, because
            // setViewModel10 returns null instead of the listener for a null view model.
            this.value.onClick(view);
        }
    }

}
