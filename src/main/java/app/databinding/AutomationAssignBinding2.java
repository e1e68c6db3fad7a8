/*
 * Keeps the assignment views in step with an AutomationAssignViewModel: it observes the view model
 * and three of its observables, records which inputs changed as bits in mDirtyFlags, and
 * executeBindings later re-reads only the values whose bits are set and writes them into the
 * icons, click targets, status text and assignee input. Setting the view model or calling
 * invalidateAll schedules a rebind, while onFieldChange is where change callbacks arrive and it
 * only sets bits. Three small listener classes forward clicks to the view model; each is created
 * once and reused across rebinds.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quadaro.meistertask.DrawableResources;
import com.quadaro.meistertask.ViewIds;
import com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationAssignViewModel;

public class AutomationAssignBinding2 extends AutomationAssignBinding {

    /**
     * No included layouts, so mapBindings has nothing nested to bind.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Gives the two views that have ids but no bound expressions fixed slots 7 and 8 in the
        // array from mapBindings, which the constructor hands to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.labelText, 7);
        sViewsWithIds.put(ViewIds.hintText, 8);
    }
    // views
    private final LinearLayout rootLayout;
    /**
     * backgroundView, dividerView and statusText receive the view model's click listeners, and
     * statusText also has its visibility bound.
     */
    private final View backgroundView;
    private final View dividerView;
    private final TextView statusText;
    // listeners
    private ActionClickListener actionClickListener;
    /**
     * The listener stubs are created lazily on first bind and kept; each rebind only repoints them
     * at the current view model.
     */
    private ItemClickListener itemClickListener;
    private ButtonClickListener buttonClickListener;
    /**
     * The watcher currently attached to assigneeInput, kept so the next rebind can detach it
     * before adding its replacement.
     */
    private android.text.TextWatcher personNameWatcher;

    // bit set of the bindings that still have to be evaluated
    private long mDirtyFlags = -1L;

    public AutomationAssignBinding2(DataBindingComponent bindingComponent, View root) {
        // Nine views are mapped: slots 0 to 6 are bound views, and 7 and 8 are the id-only views
        // from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AutomationAssignBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields: 0 personAssigned, 1 unassigned, 2
        // personNameField and 3 the view model, matching the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.AutoCompleteTextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tag each bound view carried from the layout, which mapBindings used to place
        // it in its slot.
        this.assigneeInput.setTag(null);
        this.backgroundView = (android.view.View) bindings[1];
        this.backgroundView.setTag(null);
        this.dividerView = (android.view.View) bindings[3];
        this.dividerView.setTag(null);
        this.leadingIcon.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText = (android.widget.TextView) bindings[6];
        this.statusText.setTag(null);
        this.trailingIcon.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Leaves bit 0x100 set, so the first rebind evaluates every binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x100 is part of every mask tested in executeBindings (0x109, 0x108, 0x188,
                // 0x10a, 0x118, 0x168, 0x10c), so one invalidate refreshes all views, and any
                // earlier bits can be overwritten because they are covered anyway.
                mDirtyFlags = 0x100L;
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = false;
        // Only variable id 251 is accepted, as the view model; any other id returns false to tell
        // the caller it was not applied.
        if (251 == variableId) {
            setViewModel((com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationAssignViewModel) variable);
            variableSet = true;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationAssignViewModel ViewModel) {
        // Moves local slot 3 onto the new view model, so its property changes arrive at
        // onChangeViewModel.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in every mask as well, so a new view model re-reads all values, just as
            // invalidateAll does.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local slot chosen in updateRegistration; each handler only sets a
        // dirty bit and returns true when the change is relevant, and the views are updated on the
        // next executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeActiveFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModel((com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationAssignViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActiveFlag(androidx.databinding.ObservableBoolean ViewModelActiveFlag, int fieldId) {
        // Only field id 0 counts here; it sets 0x1, which only mask 0x109 contains, so only the
        // leading icon is redrawn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        // Bit 0x2 appears only in mask 0x10a, so this change redraws only the trailing icon.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelPersonNameField, int fieldId) {
        // Bit 0x4 appears only in mask 0x10c, so a name change only resets the assignee input's
        // text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationAssignViewModel ViewModel, int fieldId) {
        // Field id 0 sets 0x8 and refreshes everything, while the other ids reach only the masks
        // holding their bit. For example, 207 sets 0x80; among the masks, only 0x188 contains it,
        // so only hasMainModel and statusText's visibility are redone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 49) {
            // Id 49 feeds only mask 0x118, the editor action listener.
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 153) {
            synchronized(this) {
                    // Ids 153 and 169 both feed mask 0x168, so either one re-reads the members
                    // list and the selection listener together.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 169) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 207) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means that bits set by callbacks during this
            // pass stay in mDirtyFlags for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.quadaro.shared.model.Person> javaUtilListViewModelMembers = null;
        boolean viewModelHasMainModel = false;
        android.text.TextWatcher viewModelCreatePersonNameWatcher = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelHasMainModelViewVISIBLEViewGONE = 0;
        ObservableField<String> viewModelPersonNameField = null;
        java.lang.String viewModelPersonNameFieldGet = null;
        ObservableBoolean viewModelPersonAssigned = null;
        boolean viewModelPersonAssignedGet = false;
        ObservableBoolean viewModelUnassigned = null;
        boolean viewModelUnassignedGet = false;
        // Read once into a local, so the whole pass works with one view model even if setViewModel
        // runs meanwhile.
        com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationAssignViewModel viewModel = this.mViewModel;
        android.graphics.drawable.Drawable viewModelUnassignedGetDrawable = null;
        android.graphics.drawable.Drawable viewModelPersonAssignedGetDrawable = null;
        android.widget.TextView.OnEditorActionListener viewModelEditorActionListener = null;
        AutomationAssignViewModel.PersonSelectedListener viewModelPersonSelectedListener = null;
        ActionClickListener viewModelOnClearClickedListener = null;
        ItemClickListener viewModelOnUnassignClickedListener = null;
        ButtonClickListener viewModelOnDeleteClickedListener = null;

        // 0x1ff covers every input bit from 0x1 to 0x100. Values are read only in here, and the
        // view writes below test the same masks, so a view is only touched when its inputs were
        // re-read.
        if ((dirtyFlags & 0x1ffL) != 0) {


                if ((dirtyFlags & 0x109L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.personAssigned
                        viewModelPersonAssigned = viewModel.getPersonAssignedObservable();
                    }
                    // Keeps slot 0 on whichever observable is current, so a view model swap also
                    // switches which personAssigned object is observed.
                    updateRegistration(0, viewModelPersonAssigned);

                    if (viewModelPersonAssigned != null) {
                        // read viewModel.personAssigned.get()
                        viewModelPersonAssignedGet = viewModelPersonAssigned.get();
                    }
                    if ((dirtyFlags & 0x109L) != 0) {
                        if (viewModelPersonAssignedGet) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }

                    // read viewModel.personAssigned.get() ? selected icon : unselected icon
                    viewModelPersonAssignedGetDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.leadingIcon.getContext(), (viewModelPersonAssignedGet) ? DrawableResources.selectedIcon : DrawableResources.unselectedIcon);
                }
                if ((dirtyFlags & 0x108L) != 0) {
                    // Without a view model these listener locals stay null, so the three click
                    // targets end up with no listener.
                    if (viewModel != null) {
                        // read viewModel.createPersonNameWatcher()
                        viewModelCreatePersonNameWatcher = viewModel.createPersonNameWatcher();

                        if (actionClickListener == null) {
                            actionClickListener = new ActionClickListener();
                        }
                        // Reuses the stub, now forwarding to this view model.
                        viewModelOnClearClickedListener = actionClickListener.setViewModel5(viewModel);

                        if (itemClickListener == null) {
                            itemClickListener = new ItemClickListener();
                        }
                        viewModelOnUnassignClickedListener = itemClickListener.setViewModel3(viewModel);

                        if (buttonClickListener == null) {
                            buttonClickListener = new ButtonClickListener();
                        }
                        viewModelOnDeleteClickedListener = buttonClickListener.setViewModel4(viewModel);
                    }
                }
                if ((dirtyFlags & 0x188L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.hasMainModel()
                        viewModelHasMainModel = viewModel.hasMainModel();
                    }
                    if ((dirtyFlags & 0x188L) != 0) {
                        if (viewModelHasMainModel) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }

                    // VISIBLE when hasMainModel is true, otherwise GONE; with no view model the
                    // flag stays false, so the status text is hidden.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelHasMainModelViewVISIBLEViewGONE = ((viewModelHasMainModel) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x10aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.unassigned
                        viewModelUnassigned = viewModel.getUnassignedObservable();
                    }
                    // Keeps slot 1 on the current unassigned observable.
                    updateRegistration(1, viewModelUnassigned);

                    if (viewModelUnassigned != null) {
                        // read viewModel.unassigned.get()
                        viewModelUnassignedGet = viewModelUnassigned.get();
                    }
                    if ((dirtyFlags & 0x10aL) != 0) {
                        if (viewModelUnassignedGet) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }

                    // read viewModel.unassigned.get() ? selected icon : unselected icon
                    viewModelUnassignedGetDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.trailingIcon.getContext(), (viewModelUnassignedGet) ? DrawableResources.selectedIcon : DrawableResources.unselectedIcon);
                }
                if ((dirtyFlags & 0x118L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getEditorActionListener()
                        viewModelEditorActionListener = viewModel.getEditorActionListener();

                    }
                }
                // The members list and the selection listener are read together because
                // setupPersonDropdown needs both.
                if ((dirtyFlags & 0x168L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getMembers()
                        javaUtilListViewModelMembers = viewModel.getMembers();
                        // read viewModel.getPersonSelectedListener()
                        viewModelPersonSelectedListener = viewModel.getPersonSelectedListener();
                    }
                }
                if ((dirtyFlags & 0x10cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.personNameField
                        viewModelPersonNameField = viewModel.getPersonNameField();
                    }
                    // Keeps slot 2 on the current name field, so later changes to it come back
                    // through onChangeTitle.
                    updateRegistration(2, viewModelPersonNameField);

                    if (viewModelPersonNameField != null) {
                        // read viewModel.personNameField.get()
                        viewModelPersonNameFieldGet = viewModelPersonNameField.get();
                    }
                }
        }
        if ((dirtyFlags & 0x108L) != 0) {
            // Click targets and the watcher depend on no observable, so they are rebound only
            // under mask 0x108, when the view model itself changed or everything was invalidated.
            this.backgroundView.setOnClickListener(viewModelOnUnassignClickedListener);
            this.dividerView.setOnClickListener(viewModelOnClearClickedListener);
            this.statusText.setOnClickListener(viewModelOnDeleteClickedListener);
            // Removing the old watcher first keeps repeated rebinds from stacking watchers on the
            // input, and the field then remembers the new one for the next swap.
            this.assigneeInput.removeTextChangedListener(personNameWatcher);
            personNameWatcher = viewModelCreatePersonNameWatcher;
            this.assigneeInput.addTextChangedListener(viewModelCreatePersonNameWatcher);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // Updated when the view model changes or reports id 207.
            this.statusText.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelHasMainModelViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            // If the view model or its observable is missing, the boolean stays false and the
            // unselected icon is shown.
            ImageViewBindingAdapter.setImageDrawable(this.leadingIcon, viewModelPersonAssignedGetDrawable);
        }
        if ((dirtyFlags & 0x10aL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.trailingIcon, viewModelUnassignedGetDrawable);
        }
        if ((dirtyFlags & 0x118L) != 0) {
            this.assigneeInput.setOnEditorActionListener(viewModelEditorActionListener);
        }
        if ((dirtyFlags & 0x10cL) != 0) {
            // The adapter skips the write when the text is unchanged, which keeps the cursor in
            // place while the user types.
            TextViewBindingAdapter.setText(this.assigneeInput, viewModelPersonNameFieldGet);
        }
        if ((dirtyFlags & 0x168L) != 0) {
            // A static helper on the view model class hands the input its members list and
            // selection listener.
            com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationAssignViewModel.setupPersonDropdown(this.assigneeInput, javaUtilListViewModelMembers, viewModelPersonSelectedListener);
        }
    }
    // Listener Stub Implementations
    public static class ButtonClickListener implements android.view.View.OnClickListener{
        /**
         * The view model that clicks are forwarded to, reassigned on each rebind.
         */
        private com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationAssignViewModel value;
        public ButtonClickListener setViewModel4(com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationAssignViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller clear the view's listener instead of
            // installing a stub with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // statusText carries this listener.
            this.value.onDeleteClicked(arg0);
        }
    }
    public static class ItemClickListener implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationAssignViewModel value;
        public ItemClickListener setViewModel3(com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationAssignViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // backgroundView carries this listener.
            this.value.onUnassignClicked(arg0);
        }
    }
    public static class ActionClickListener implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationAssignViewModel value;
        public ActionClickListener setViewModel5(com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationAssignViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // dividerView carries this listener.
            this.value.onClearClicked(arg0);
        }
    }
}
