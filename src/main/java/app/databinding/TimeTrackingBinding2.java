/*
 * Binds an automation time-tracking view model to start, toggle and stop views and two state
 * icons. Three observed slots feed onFieldChange: slot 0 is the observable from getStopSelected,
 * slot 1 the one from getStartSelected and slot 2 the view model itself, each setting its own
 * dirty bit. executeBindings snapshots the bits and uses one mask per output, so it recomputes
 * only the end icon, start icon, stop view visibility or click listeners whose inputs changed. The
 * click listener objects are made once and reused, and only their model is replaced on each
 * rebind.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;

import com.quadaro.meistertask.DrawableResources;
import com.quadaro.meistertask.ViewIds;
import com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationTimeTrackingViewModel;

public class TimeTrackingBinding2 extends AutomationTimeTrackingBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by binding tag; each value is the slot that view fills in the
     * bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.headerText, 6);
        sViewsWithIds.put(ViewIds.startLabel, 7);
        sViewsWithIds.put(ViewIds.stopLabel, 8);
    }

    // bit 0: end icon state, bit 1: start icon state, bit 2: view model,
    // bit 3: view model property 207, bit 4: invalidate all
    private long dirtyFlags = -1L;
    /**
     * These four views have no field in the superclass, so they are kept here for executeBindings
     * to set listeners and visibility on.
     */
    private final LinearLayout root;
    private final View startView;
    private final View toggleView;
    private final TextView stopView;
    /**
     * Created lazily in executeBindings and then kept, so later rebinds only swap the view model
     * that they call.
     */
    private ToggleClickListener toggleListener;
    private StartClickListener startListener;
    private StopClickListener stopListener;
    public TimeTrackingBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has 9 slots: 0 to 5 come from tagged views and 6 to 8 from the ids registered
        // in sViewsWithIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TimeTrackingBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots that updateRegistration uses, 0 through 2.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.startView = (android.view.View) bindings[1];
        this.startView.setTag(null);
        this.toggleView = (android.view.View) bindings[3];
        this.toggleView.setTag(null);
        this.stopView = (android.widget.TextView) bindings[5];
        this.stopView.setTag(null);
        this.startIcon.setTag(null);
        this.endIcon.setTag(null);
        setRootTag(root);
        // Sets only bit 4, which every mask in executeBindings includes, so the first pass
        // computes all outputs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts at -1, so this is true even before the constructor's invalidateAll
            // runs.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; ids outside 0 to 2 are ignored and
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeIsBillable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeIsTimerRunning((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModel((com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationTimeTrackingViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 holds the getStopSelected observable whatever this method is named; a field id of 0
     * is how an ObservableBoolean reports that its value changed.
     */
    private boolean onChangeIsBillable(androidx.databinding.ObservableBoolean ViewModelIsBillable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds the getStartSelected observable; as in slot 0, only field id 0 marks it dirty.
     */
    private boolean onChangeIsTimerRunning(androidx.databinding.ObservableBoolean ViewModelIsTimerRunning, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 sets bit 2, which all four masks contain, so every output is redone. 207 sets bit
     * 3, which only 0x1c contains, so only the stop view visibility is recomputed from
     * hasMainModel.
     */
    private boolean onChangeViewModel(com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationTimeTrackingViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 207) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Bits set by a change that arrives during this pass stay in the field and trigger
            // another pass.
            this.dirtyFlags = 0;
        }
        AutomationTimeTrackingViewModel viewModel = mViewModel;
        Drawable startIconDrawable = null;
        Drawable endIconDrawable = null;
        ToggleClickListener toggleClickListener = null;
        StopClickListener stopClickListener = null;
        StartClickListener startClickListener = null;
        int stopViewVisibility = 0;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x15 covers bit 0, the view model and invalidate all. Example: the stop observable
            // flips and onFieldChange sets 0x1; that overlaps only 0x1f and 0x15, so only the end
            // icon drawable is recomputed and set.
            if ((dirtyFlags & 0x15L) != 0) {
                ObservableBoolean viewModelStopSelected = null;
                if (viewModel != null) {
                    viewModelStopSelected = viewModel.getStopSelected();
                }
                // Registers the observable in slot 0 and replaces the previous one there; passing
                // null drops the registration, so flips of an old model's observable stop reaching
                // this binding.
                updateRegistration(0, viewModelStopSelected);
                // A missing view model or observable counts as not selected, which gives the
                // unselected icon.
                boolean viewModelStopSelectedGet = false;
                if (viewModelStopSelected != null) {
                    viewModelStopSelectedGet = viewModelStopSelected.get();
                }
                if ((dirtyFlags & 0x15L) != 0) {
                    dirtyFlags |= viewModelStopSelectedGet ? 1024L : 512L;
                }
                endIconDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(endIcon.getContext(),
                        viewModelStopSelectedGet ? DrawableResources.selectedIcon : DrawableResources.unselectedIcon);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                // A null view model counts as having no main model, so the stop view is hidden.
                boolean viewModelHasMainModel = false;
                if (viewModel != null) {
                    viewModelHasMainModel = viewModel.hasMainModel();
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    dirtyFlags |= viewModelHasMainModel ? 256L : 128L;
                }
                stopViewVisibility = viewModelHasMainModel ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // With no view model the three locals stay null, so the block below removes the click
            // listeners from the views.
            if ((dirtyFlags & 0x14L) != 0 && viewModel != null) {
                // Each listener forwards to its own view model method: the toggle view's to
                // onStopClick, the stop view's to onDeleteClicked and the start view's to
                // onStartClick.
                toggleClickListener = (((toggleListener == null) ? (toggleListener = new ToggleClickListener()) : toggleListener).setModel(viewModel));
                stopClickListener = (((stopListener == null) ? (stopListener = new StopClickListener()) : stopListener).setModel(viewModel));
                startClickListener = (((startListener == null) ? (startListener = new StartClickListener()) : startListener).setModel(viewModel));
            }
            if ((dirtyFlags & 0x16L) != 0) {
                ObservableBoolean viewModelStartSelected = null;
                if (viewModel != null) {
                    viewModelStartSelected = viewModel.getStartSelected();
                }
                // Registers the start observable in slot 1 the same way slot 0 holds the stop one;
                // the start icon then follows its value.
                updateRegistration(1, viewModelStartSelected);
                boolean viewModelStartSelectedGet = false;
                if (viewModelStartSelected != null) {
                    viewModelStartSelectedGet = viewModelStartSelected.get();
                }
                if ((dirtyFlags & 0x16L) != 0) {
                    dirtyFlags |= viewModelStartSelectedGet ? 64L : 32L;
                }
                startIconDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(startIcon.getContext(),
                        viewModelStartSelectedGet ? DrawableResources.selectedIcon : DrawableResources.unselectedIcon);
            }
        }
        // Listeners are replaced only when the view model changed or all were invalidated; flips
        // of either observable leave them in place.
        if ((dirtyFlags & 0x14L) != 0) {
            this.startView.setOnClickListener(startClickListener);
            this.toggleView.setOnClickListener(toggleClickListener);
            this.stopView.setOnClickListener(stopClickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.stopView.setVisibility(stopViewVisibility);
        }
        if ((dirtyFlags & 0x16L) != 0) {
             androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.startIcon, startIconDrawable);
        }
        if ((dirtyFlags & 0x15L) != 0) {
             androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.endIcon, endIconDrawable);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 251 is the id setViewModel passes to notifyPropertyChanged; any other id is refused with
        // false.
        if (251 == variableId) {
            setViewModel((com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationTimeTrackingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationTimeTrackingViewModel ViewModel) {
        // Registering the view model in slot 2 before storing it makes its later property changes
        // arrive in onChangeViewModel; passing null drops the old model's registration.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }

    public static class ToggleClickListener implements android.view.View.OnClickListener{
        private AutomationTimeTrackingViewModel value;
        /**
         * Returns null for a null model so the result can go straight to setOnClickListener and
         * remove the listener.
         */
        public ToggleClickListener setModel(AutomationTimeTrackingViewModel value) {
            this.value = value;
            if (this.value == null) {
                return null;
            }
            return this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // A listener reaches a view only after setModel got a non-null model, so value is set
            // whenever a click can arrive.
            this.value.onStopClick(arg0);
        }
    }
    public static class StopClickListener implements android.view.View.OnClickListener{
        private AutomationTimeTrackingViewModel value;
        public StopClickListener setModel(AutomationTimeTrackingViewModel value) {
            this.value = value;
            if (this.value == null) {
                return null;
            }
            return this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDeleteClicked(arg0);
        }
    }
    public static class StartClickListener implements android.view.View.OnClickListener{
        private AutomationTimeTrackingViewModel value;
        public StartClickListener setModel(AutomationTimeTrackingViewModel value) {
            this.value = value;
            if (this.value == null) {
                return null;
            }
            return this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onStartClick(arg0);
        }
    }
}
