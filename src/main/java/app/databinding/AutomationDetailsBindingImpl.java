/*
 * Binds an AutomationStatusViewModel to a row with three status icons, three tap targets and a
 * delete text. The view model and three of its ObservableBooleans are registered in local slots 0
 * to 3. Their change callbacks pass through onFieldChange into per-slot handlers that set dirty
 * bits. executeBindings reads and clears those bits and refreshes only the icons, listeners and
 * visibility that depend on them. Each icon shows selectedIcon or unselectedIcon according to its
 * boolean, and the four click listeners are cached and re-pointed at the current view model.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.DrawableResources;
import com.quadaro.meistertask.ViewIds;
import com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationStatusViewModel;

public class AutomationDetailsBindingImpl extends AutomationDetailsBinding4 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have no expression but still need references: the trigger view and the three
     * labels take indices 8 to 11 of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.automation_trigger, 8);
        sViewsWithIds.put(ViewIds.trigger_label, 9);
        sViewsWithIds.put(ViewIds.automations_label, 10);
        sViewsWithIds.put(ViewIds.actions_label, 11);
    }
    /**
     * These four listeners are created on first need in executeBindings and reused on later
     * rebinds.
     */
    private ActionClickListener mActionClickListener;
    private SecondaryClickListener mSecondaryClickListener;
    private TertiaryClickListener mTertiaryClickListener;
    private QuaternaryClickListener mQuaternaryClickListener;
    // dirty bits: 0x1 open, 0x2 done, 0x4 in progress observable, 0x8 view model, 0x10 its property 207, 0x20 full rebind
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final View mboundView1;
    @NonNull
    private final View mboundView3;
    @NonNull
    private final View mboundView5;
    @NonNull
    private final TextView mboundView7;

    /**
     * bind returns null for a null view model, so the view is left with no listener. Each of the
     * four listener classes follows this pattern and differs only in which view-model method
     * onClick calls.
     */
    public static class ActionClickListener implements View.OnClickListener {
        private AutomationStatusViewModel mViewModel;

        public ActionClickListener bind(AutomationStatusViewModel viewModel) {
            this.mViewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // mViewModel is non-null whenever this listener is attached to a view, because bind
            // returns null otherwise.
            this.mViewModel.onDoneClick(arg0);
        }
    }
    public static class SecondaryClickListener implements View.OnClickListener {
        private AutomationStatusViewModel mViewModel;

        public SecondaryClickListener bind(AutomationStatusViewModel viewModel) {
            this.mViewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.mViewModel.onInProgressClick(arg0);
        }
    }
    public static class TertiaryClickListener implements View.OnClickListener {
        private AutomationStatusViewModel mViewModel;

        public TertiaryClickListener bind(AutomationStatusViewModel viewModel) {
            this.mViewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.mViewModel.onOpenClick(arg0);
        }
    }
    public static class QuaternaryClickListener implements View.OnClickListener {
        private AutomationStatusViewModel mViewModel;

        public QuaternaryClickListener bind(AutomationStatusViewModel viewModel) {
            this.mViewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.mViewModel.onDeleteClicked(arg0);
        }
    }

    public AutomationDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve views: root at 0, tap targets at 1, 3 and 5, icons at 2, 4 and 6, the delete text
        // at 7, and the id-only views at 8 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private AutomationDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots: 0 openSelected, 1 doneSelected, 2 inProgressSelected, 3 the view
        // model itself.
        super(bindingComponent, root, 4, (TextView) bindings[8], (ImageView) bindings[6], (ImageView) bindings[4],
                (ImageView) bindings[2], (TextView) bindings[11], (TextView) bindings[10], (TextView) bindings[9]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.iconLeft.setTag(null);
        this.iconRight.setTag(null);
        this.iconCenter.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * fieldId 0 means the whole view model notified (0x8). Property 207 sets only 0x10, which is
     * part of mask 0x38 alone, so it re-reads hasMainModel and updates the delete text's
     * visibility and nothing else.
     */
    private boolean onViewModelChanged(AutomationStatusViewModel Obj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 207) {
            synchronized(this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Despite its name, this handler serves slot 1, which executeBindings registers with
     * doneSelected.
     */
    private boolean onEnabledChanged(ObservableBoolean Obj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Serves slot 2, which executeBindings registers with inProgressSelected.
     */
    private boolean onEditableChanged(ObservableBoolean Obj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Serves slot 0, which executeBindings registers with openSelected.
     */
    private boolean onSelectedChanged(ObservableBoolean Obj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The field is read once, so the whole pass works against a single view model.
        AutomationStatusViewModel viewModel = this.viewModel;
        ActionClickListener viewModelOnDoneClick = null;
        SecondaryClickListener viewModelOnInProgressClick = null;
        TertiaryClickListener viewModelOnOpenClick = null;
        QuaternaryClickListener viewModelOnDeleteClicked = null;
        int viewModelMainModelVISIBLEGONE = 0;
        Drawable iconCenterDrawable = null;
        Drawable iconLeftDrawable = null;
        Drawable iconRightDrawable = null;

        // 0x3f covers all six tracked bits; with none set, no view is touched.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x29 is openSelected (0x1), the view model (0x8) or a full rebind (0x20).
            if ((dirtyFlags & 0x29L) != 0) {
                ObservableBoolean viewModelOpenSelected = null;
                if(viewModel != null) {
                    viewModelOpenSelected = viewModel.getOpenSelected();
                }
                // Points slot 0 at the current view model's observable. This stops observation of
                // the previous one when the view model changes, and clears the slot when the value
                // is null.
                updateRegistration(0, viewModelOpenSelected);
                // A missing view model or observable counts as not selected, so the unselected
                // icon is shown.
                boolean openSelected = false;
                if(viewModelOpenSelected != null) {
                    openSelected = viewModelOpenSelected.get();
                }
                if((dirtyFlags & 0x29L) != 0) {
                    if(openSelected) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // The drawable is resolved through AppCompatResources with the icon's own context.
                iconCenterDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.iconCenter.getContext(), openSelected?DrawableResources.selectedIcon:DrawableResources.unselectedIcon);
            }
            // Listeners change only when the view model is replaced (0x8) or on a full rebind
            // (0x20). Example: setViewModel(null) sets 0x8, this block is skipped, all four locals
            // stay null, and the views' listeners are cleared below.
            if ((dirtyFlags & 0x28L) != 0 && viewModel != null) {
                if (mActionClickListener == null) {
                    mActionClickListener = new ActionClickListener();
                }
                viewModelOnDoneClick = mActionClickListener.bind(viewModel);
                if (mSecondaryClickListener == null) {
                    mSecondaryClickListener = new SecondaryClickListener();
                }
                viewModelOnInProgressClick = mSecondaryClickListener.bind(viewModel);
                if (mTertiaryClickListener == null) {
                    mTertiaryClickListener = new TertiaryClickListener();
                }
                viewModelOnOpenClick = mTertiaryClickListener.bind(viewModel);
                if (mQuaternaryClickListener == null) {
                    mQuaternaryClickListener = new QuaternaryClickListener();
                }
                viewModelOnDeleteClicked = mQuaternaryClickListener.bind(viewModel);
            }
            // 0x2a is doneSelected (0x2), the view model (0x8) or a full rebind (0x20).
            if ((dirtyFlags & 0x2aL) != 0) {
                ObservableBoolean viewModelDoneSelected = null;
                if(viewModel != null) {
                    viewModelDoneSelected = viewModel.getDoneSelected();
                }
                updateRegistration(1, viewModelDoneSelected);
                boolean doneSelected = false;
                if(viewModelDoneSelected != null) {
                    doneSelected = viewModelDoneSelected.get();
                }
                if((dirtyFlags & 0x2aL) != 0) {
                    if(doneSelected) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                iconLeftDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.iconLeft.getContext(), doneSelected?DrawableResources.selectedIcon:DrawableResources.unselectedIcon);
            }
            // 0x38 also contains 0x10, so a notification for property 207 alone re-reads
            // hasMainModel.
            if ((dirtyFlags & 0x38L) != 0) {
                boolean hasMainModel = false;
                if(viewModel != null) {
                    hasMainModel = viewModel.hasMainModel();
                }
                if((dirtyFlags & 0x38L) != 0) {
                    if(hasMainModel) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                viewModelMainModelVISIBLEGONE = hasMainModel ? View.VISIBLE : View.GONE;
            }
            // 0x2c is inProgressSelected (0x4), the view model (0x8) or a full rebind (0x20).
            if ((dirtyFlags & 0x2cL) != 0) {
                ObservableBoolean viewModelInProgressSelected = null;
                if(viewModel != null) {
                    viewModelInProgressSelected = viewModel.getInProgressSelected();
                }
                updateRegistration(2, viewModelInProgressSelected);
                boolean inProgressSelected = false;
                if(viewModelInProgressSelected != null) {
                    inProgressSelected = viewModelInProgressSelected.get();
                }
                if((dirtyFlags & 0x2cL) != 0) {
                    if(inProgressSelected) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                iconRightDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.iconRight.getContext(), inProgressSelected?DrawableResources.selectedIcon:DrawableResources.unselectedIcon);
            }
        }
        // Tap target 1 opens, 3 sets in progress, 5 sets done, and the text at 7 deletes.
        if ((dirtyFlags & 0x28L) != 0) {
            this.mboundView1.setOnClickListener(viewModelOnOpenClick);
            this.mboundView3.setOnClickListener(viewModelOnInProgressClick);
            this.mboundView5.setOnClickListener(viewModelOnDoneClick);
            this.mboundView7.setOnClickListener(viewModelOnDeleteClicked);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The delete text is visible only when hasMainModel returns true; otherwise it is
            // GONE.
            this.mboundView7.setVisibility(viewModelMainModelVISIBLEGONE);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            // iconLeft follows doneSelected, iconRight follows inProgressSelected, and iconCenter
            // follows openSelected.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconLeft, iconLeftDrawable);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconRight, iconRightDrawable);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconCenter, iconCenterDrawable);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration; unknown slots report no
        // change.
        switch (localFieldId) {
            case 0:
                return onSelectedChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onEnabledChanged((ObservableBoolean) object, fieldId);
            case 2:
                return onEditableChanged((ObservableBoolean) object, fieldId);
            case 3:
                return onViewModelChanged((AutomationStatusViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 is part of every mask in executeBindings, so this one bit refreshes everything.
            this.mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // 251 is the viewModel variable id. Other ids return false, and a value of the wrong type
        // throws ClassCastException.
        if (251 == variableId) {
            setViewModel((AutomationStatusViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AutomationStatusViewModel ViewModel) {
        // Registering in slot 3 makes the new view model's notifications reach onViewModelChanged.
        // The boolean slots are re-pointed during the next executeBindings.
        updateRegistration(3, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x8L;
        }
        // Notifies listeners of this binding that variable 251 changed.
        notifyPropertyChanged(251);
        super.requestRebind();
    }
}
