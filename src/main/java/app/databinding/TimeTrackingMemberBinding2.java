/*
 * Binds one time-tracking member row to a TimeTrackingMemberViewModel. The avatar comes from the
 * person, the name view is colored by whether an interval is active and shows the elapsed time
 * text, the detail view shows the title, the divider is shown or hidden, and a click on the row
 * goes to the model. setViewModel and observed property changes set bits in dirtyFlags and request
 * a rebind. executeBindings then takes and clears those bits and updates only the views whose mask
 * matches. A single reusable click listener is pointed at the current model on each relevant pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.quadaro.meistertask.ColorResources;
import com.quadaro.meistertask.features.task.timetracking.adapter.TimeTrackingMemberViewModel;
import com.quadaro.meistertask.view.AvatarView;
import com.quadaro.meistertask.view.BindingAdapters;
import com.quadaro.shared.model.Person;

public class TimeTrackingMemberBinding2 extends TimeTrackingMemberBinding {


    /**
     * Both are null because every view is located by binding tag; mapBindings fills five slots,
     * with slot 0 as the root layout.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Created on the first pass that has a model and then reused; only its model is swapped.
     */
    private TimeTrackingMemberClickListener memberClickListener;
    // views
    private final ConstraintLayout rootLayout;
    /**
     * Bit map: 0x1 model replaced or fully changed; 0x2, 0x4, 0x8 and 0x10 single properties with
     * field ids 151, 45, 4 and 198; 0x20 full invalidation set by invalidateAll.
     */
    private long dirtyFlags = -1L;

    public TimeTrackingMemberBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TimeTrackingMemberBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observed local field, used for the view model.
        super(bindingComponent, root, 1
            , (AvatarView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (View) bindings[4]
        );
        avatarView.setTag(null);
        nameView.setTag(null);
        rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        detailView.setTag(null);
        divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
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
        if (251 == variableId) {
            setViewModel((TimeTrackingMemberViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(TimeTrackingMemberViewModel ViewModel) {
        // Local field 0 now observes this model, replacing any earlier one, so its property
        // changes reach onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((TimeTrackingMemberViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(TimeTrackingMemberViewModel ViewModel, int fieldId) {
        // Field id 0 means all properties changed and is treated like a new model, setting 0x1,
        // which every mask in executeBindings includes.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 151) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 45) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 198) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock so changes arriving during the pass set bits for the
        // next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TimeTrackingMemberClickListener viewModelOnItemClickAndroidViewViewOnClickListener = null;
        int nameViewTextColor = 0;
        String titleViewModelTitle = null;
        Person personViewModelPerson = null;
        boolean viewModelHasActiveInterval = false;
        boolean viewModelShowSeparator = false;
        String elapsedTimeTextViewModelElapsedTimeText = null;
        int viewModelShowSeparatorViewVISIBLEViewGONE = 0;
        TimeTrackingMemberViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x3fL) != 0) {


                // Mask 0x29 covers a new model, field id 4 and full invalidation. Example: with an
                // active interval the name view gets colorPrimary, otherwise viewColorXlarge, and
                // a null model reads as no active interval.
                if ((dirtyFlags & 0x29L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.hasActiveInterval
                        viewModelHasActiveInterval = viewModel.getHasActiveInterval();
                    }
                    if (viewModelHasActiveInterval) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                    nameViewTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(this.nameView, viewModelHasActiveInterval ? ColorResources.colorPrimary : ColorResources.viewColorXlarge);
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.showSeparator
                        viewModelShowSeparator = viewModel.getShowSeparator();
                    }
                    // A null model reads as false, so the divider becomes GONE and takes no space.
                    if (viewModelShowSeparator) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                    // read viewModel.showSeparator ? View.VISIBLE : View.GONE
                    viewModelShowSeparatorViewVISIBLEViewGONE = viewModelShowSeparator ? View.VISIBLE : View.GONE;
                }
                // Only mask 0x21, meaning a new model or full invalidation, rebuilds the listener
                // and title. With a null model both stay null, so the root loses its click
                // listener and the detail text is cleared.
                if ((dirtyFlags & 0x21L) != 0) {
                    if (viewModel != null) {
                        viewModelOnItemClickAndroidViewViewOnClickListener = (memberClickListener == null) ? (memberClickListener = new TimeTrackingMemberClickListener()) : memberClickListener;
                        viewModelOnItemClickAndroidViewViewOnClickListener = viewModelOnItemClickAndroidViewViewOnClickListener.withModel(viewModel);
                        // read viewModel.title
                        titleViewModelTitle = viewModel.getTitle();
                    }
                }
                if ((dirtyFlags & 0x23L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.person
                        personViewModelPerson = viewModel.getPerson();
                    }
                }
                if ((dirtyFlags & 0x25L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.elapsedTimeText
                        elapsedTimeTextViewModelElapsedTimeText = viewModel.getElapsedTimeText();
                    }
                }
        }

        if ((dirtyFlags & 0x21L) != 0) {

                this.rootLayout.setOnClickListener(viewModelOnItemClickAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.detailView, titleViewModelTitle);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.nameView.setTextColor(nameViewTextColor);
        }
        // Field id 45 (bit 0x4) refreshes only this text; the name's color follows its own mask
        // 0x29.
        if ((dirtyFlags & 0x25L) != 0) {

            TextViewBindingAdapter.setText(this.nameView,elapsedTimeTextViewModelElapsedTimeText);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // Field id 151 (bit 0x2) refreshes only the avatar.
            BindingAdapters.setPerson(this.avatarView, personViewModelPerson);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.divider.setVisibility(viewModelShowSeparatorViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class TimeTrackingMemberClickListener implements android.view.View.OnClickListener{
        private TimeTrackingMemberViewModel model;

        /**
         * Stores the model and returns this, or null when the model is null, so the result can go
         * straight into setOnClickListener.
         */
        public TimeTrackingMemberClickListener withModel(TimeTrackingMemberViewModel value) {
            this.model = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the stored model; a model must have been set first.
            this.model.onItemClick(arg0);
        }
    }
}
