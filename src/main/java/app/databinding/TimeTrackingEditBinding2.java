/*
 * Concrete binding for the time-tracking edit screen: it pulls its views out of the inflated
 * hierarchy, observes one TimeTrackingEditViewModel plus a shared click listener, and pushes their
 * values into labels, the timer view and a container's visibility. Every change is recorded as a
 * bit in dirtyFlags under the object lock, either by the setters or by onChangeViewModel when the
 * observed model reports a property id, and then a rebind is requested. executeBindings later
 * takes and clears those bits, calls only the getters whose bits are set and writes only the views
 * those bits touch, so one property change updates one view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quadaro.meistertask.ViewIds;
import com.quadaro.meistertask.features.task.timetracking.edit.viewmodel.TimeTrackingEditViewModel;
import com.quadaro.meistertask.features.task.timetracking.ui.customview.TimerView;
import com.quadaro.meistertask.features.task.timetracking.ui.customview.TimerViewBindingsKt;

public class TimeTrackingEditBinding2 extends TimeTrackingEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Places four views found by id at slots 22 to 25 of the array mapBindings returns, after the
     * slots 0 to 21 used by the other views.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.timeTrackingContent, 22);
        viewsWithIds.put(ViewIds.timeTrackingTitle, 23);
        viewsWithIds.put(ViewIds.timeTrackingCaption, 24);
        viewsWithIds.put(ViewIds.timeTrackingSubcaption, 25);
    }
    /**
     * One bit per source of change: 0x1 the whole view model, 0x2 the click listener, 0x4 to 0x100
     * single view-model properties, 0x200 a full invalidation. Starting at -1 marks every bit
     * pending until the constructor's invalidateAll replaces the value.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout containerLayout;
    @Nullable
    private final SecondaryRootBinding durationBinding;
    @Nullable
    private final PlainRootBinding dateBinding;
    @Nullable
    private final SimpleItemBinding includedBinding13;
    @NonNull
    private final LinearLayout timeContainer;
    @Nullable
    private final PlainRootBinding endTimeBinding;
    @Nullable
    private final SecondaryRootBinding startTimeBinding;
    @NonNull
    private final ScrollView scrollView;
    @Nullable
    private final SimpleItemBinding manualEntryBinding;
    @Nullable
    private final SecondaryRootBinding breakTimeBinding;
    @NonNull
    private final TimerView timerView;
    @Nullable
    private final PlainRootBinding breakDateBinding;
    @Nullable
    private final SimpleItemBinding breakBinding;

    public TimeTrackingEditBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the total number of slots, covering both the views found by tag and the four found
        // by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, includes, viewsWithIds));
    }

    private TimeTrackingEditBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Hands the views the abstract base exposes to its constructor; the 1 is the number of
        // observed fields, here only the view model at local field 0.
        super(bindingComponent, root, 1, (TextView) bindings[23], (RelativeLayout) bindings[12], (RelativeLayout) bindings[7], (TextView) bindings[8],
                (TextView) bindings[3], (ImageButton) bindings[2], (TextView) bindings[4], (ImageButton) bindings[6], (ConstraintLayout) bindings[22],
                (TextView) bindings[24], (TextView) bindings[25], (RelativeLayout) bindings[9], (TextView) bindings[10]);
        // Setting the tags to null clears the binding markers the layout left on these views.
        this.titleText.setTag(null);
        this.endRow.setTag(null);
        this.startLabel.setTag(null);
        this.endLabel.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.containerLayout = (LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        // Slots 13 to 21 are wrapped in their own binding objects only when the slot is non-null;
        // an absent view leaves the field null instead of throwing.
        this.includedBinding13 = (bindings[13] != null) ? SimpleItemBinding.bind((View) bindings[13]) : null;
        this.timeContainer = (LinearLayout) bindings[11];
        this.timeContainer.setTag(null);
        this.manualEntryBinding = (bindings[19] != null) ? SimpleItemBinding.bind((View) bindings[19]) : null;
        this.dateBinding = (bindings[20] != null) ? PlainRootBinding.bind((View) bindings[20]) : null;
        this.durationBinding = (bindings[21] != null) ? SecondaryRootBinding.bind((View) bindings[21]) : null;
        this.endTimeBinding = (bindings[14] != null) ? PlainRootBinding.bind((View) bindings[14]) : null;
        this.startTimeBinding = (bindings[15] != null) ? SecondaryRootBinding.bind((View) bindings[15]) : null;
        this.breakBinding = (bindings[16] != null) ? SimpleItemBinding.bind((View) bindings[16]) : null;
        this.breakDateBinding = (bindings[17] != null) ? PlainRootBinding.bind((View) bindings[17]) : null;
        this.breakTimeBinding = (bindings[18] != null) ? SecondaryRootBinding.bind((View) bindings[18]) : null;
        this.timerView = (TimerView) bindings[5];
        this.timerView.setTag(null);
        this.startButton.setTag(null);
        this.durationText.setTag(null);
        this.endButton.setTag(null);
        this.footerRow.setTag(null);
        this.footerText.setTag(null);
        // Registers this binding on the root view so a later bind of the same root can find it,
        // then marks everything dirty so the first pass fills all views.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x200 appears in every mask used by executeBindings, so
            // this one bit forces every getter read and every view write on the next pass.
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit, even a single property bit, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id not handled here returns false, so callers can tell an unknown variable from one
        // that was set.
        if (143 == variableId) {

            setOnClickListener((View.OnClickListener) variable);
        }
        else if (251 == variableId) {

            setViewModel((TimeTrackingEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        // Only the listener bit 0x2 is set, so the next pass re-attaches the listener to the five
        // clickable views and reads nothing from the view model.
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable TimeTrackingEditViewModel ViewModel) {
        // Moves the observer registration at local field 0 to the new model so its property
        // changes reach onFieldChange; passing null only drops the old registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every view-model mask, so replacing the model refreshes every bound
            // value; with a null model the strings become null, the times 0.0 and the container
            // visible.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field; any other id reports no change.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModel((TimeTrackingEditViewModel) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for all properties of the view model
    private boolean onChangeViewModel(TimeTrackingEditViewModel ViewModel, int fieldId) {
        // Each property id maps to one bit: 84 to 0x4 end date text, 129 to 0x8 hours, 66 to 0x10
        // end time, 240 to 0x20 start time, 67 to 0x40 start date text, 241 to 0x80 minutes, 134
        // to 0x100 the new-interval flag; returning true makes the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 84) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 129) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 66) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 240) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 67) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 241) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 134) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        // Unknown property ids are ignored and no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a change arriving while this pass
        // runs sets fresh bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener onClickListener = this.mOnClickListener;
        // The model is read once into a local; when it is null every value below keeps its
        // default.
        TimeTrackingEditViewModel viewModel = this.mViewModel;

        // read viewModel.getDurationHours()
        java.lang.String viewModelEntryHours = null;
        // read viewModel.getEndTime()
        double viewModelEndMillis = 0.0;
        // read viewModel.isNewWorkInterval() ? View.GONE : View.VISIBLE
        int viewModelManualEntryGONEViewVISIBLE = 0;
        // read viewModel.getStartDateText()
        java.lang.String viewModelStartDate = null;
        // read viewModel != null ? viewModel.isNewWorkInterval() : false
        boolean viewModelManualEntry = false;
        // read viewModel.getDurationMinutes()
        java.lang.String viewModelDurationText = null;
        // read viewModel != null ? viewModel.getEndDateText() : null
        java.lang.String viewModelEntryDate = null;
        // read viewModel.getStartTime()
        double viewModelStartMillis = 0.0;

        // 0x3fd is every bit except the listener's, so a listener-only change skips all model
        // reads.
        if ((dirtyFlags & 0x3fdL) != 0) {

                // Each mask is 0x200 | 0x1 | the property's own bit, here 0x40 for the start date
                // text; a change to field 84 (bit 0x4), for example, leaves this read skipped.
                if ((dirtyFlags & 0x241L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getStartDateText()
                            viewModelStartDate = viewModel.getStartDateText();
                        }
                }
                if ((dirtyFlags & 0x211L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getEndTime()
                            viewModelEndMillis = viewModel.getEndTime();
                        }
                }
                // A new work interval hides the time container; false, including the null-model
                // default, keeps it visible.
                if ((dirtyFlags & 0x301L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isNewWorkInterval()
                            viewModelManualEntry = viewModel.isNewWorkInterval();
                        }
                    if((dirtyFlags & 0x301L) != 0) {
                        if(viewModelManualEntry) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                    // read viewModel.isNewWorkInterval() ? View.GONE : View.VISIBLE
                    viewModelManualEntryGONEViewVISIBLE = ((viewModelManualEntry) ? (View.GONE) : (View.VISIBLE));
                }
                if ((dirtyFlags & 0x205L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getEndDateText()
                            viewModelEntryDate = viewModel.getEndDateText();
                        }
                }
                if ((dirtyFlags & 0x281L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getDurationMinutes()
                            viewModelDurationText = viewModel.getDurationMinutes();
                        }
                }
                if ((dirtyFlags & 0x209L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getDurationHours()
                            viewModelEntryHours = viewModel.getDurationHours();
                        }
                }
                if ((dirtyFlags & 0x221L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getStartTime()
                            viewModelStartMillis = viewModel.getStartTime();
                        }
                }
        }
        // Runs for the listener bit or a full invalidation; a null listener is passed through as
        // is.
        if ((dirtyFlags & 0x202L) != 0) {
            this.titleText.setOnClickListener(onClickListener);
            this.endRow.setOnClickListener(onClickListener);
            this.startButton.setOnClickListener(onClickListener);
            this.endButton.setOnClickListener(onClickListener);
            this.footerRow.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            TextViewBindingAdapter.setText(this.startLabel, viewModelStartDate);
        }
        if ((dirtyFlags & 0x205L) != 0) {
            TextViewBindingAdapter.setText(this.endLabel, viewModelEntryDate);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            this.timeContainer.setVisibility(viewModelManualEntryGONEViewVISIBLE);
        }
        // The callback is tied to which model is bound, so only a new model or a full invalidation
        // rebinds it, never a property change.
        if ((dirtyFlags & 0x201L) != 0) {
            TimerViewBindingsKt.bindCallback(this.timerView, viewModel);
        }
        // Example: field 66 sets 0x10; 0x211 matches it, so only the timer's end is rebound while
        // the start mask 0x221 and the text masks stay unmatched.
        if ((dirtyFlags & 0x211L) != 0) {
            TimerViewBindingsKt.bindTo(this.timerView, viewModelEndMillis);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            TimerViewBindingsKt.bindFrom(this.timerView, viewModelStartMillis);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            TextViewBindingAdapter.setText(this.durationText, viewModelEntryHours);
        }
        // Minutes go to the footer label, while hours (mask 0x209) go to the duration label above.
        if ((dirtyFlags & 0x281L) != 0) {
            TextViewBindingAdapter.setText(this.footerText, viewModelDurationText);
        }
    }
}
