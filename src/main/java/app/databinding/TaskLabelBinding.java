/*
 * Drives a label toggle panel from a TaskLabelViewModel. A button takes its colours from an
 * expanded-state LiveData and toggles that state when tapped. A title shows only when the model
 * allows changes, and a container's visibility follows an isEmpty LiveData. Every change, whether
 * through onFieldChange or setLabelViewModel, ORs a bit into mDirtyFlags. executeBindings takes
 * and clears those bits under the lock and recomputes only the values whose masks they hit. The
 * constructor ends with invalidateAll so the first pass sees bit 0x10, which every mask contains.
 */
package app.databinding;

import androidx.databinding.adapters.Converters;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.quadaro.meistertask.ColorResources;
import com.quadaro.meistertask.ViewIds;
import com.quadaro.meistertask.features.task.label.viewmodel.TaskLabelViewModel;

public class TaskLabelBinding extends TaskLabelFragmentBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 4 and 5 of the mapped array come from these ids; slots 0 to 3 are the root scroll
        // view, button, label container and title view.
        sViewsWithIds.put(ViewIds.labelHeader, 4);
        sViewsWithIds.put(ViewIds.labelRecyclerView, 5);
    }
    @NonNull
    private final NestedScrollView scrollView;
    @NonNull
    private final TextView titleView;
    /**
     * Created once in the constructor with source id 1; it routes button taps to
     * _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener clickListener;
    /**
     * Bits: 0x1 is the expanded state or model property 47, 0x2 is isEmpty, 0x4 is the model
     * replaced or all its properties changed, 0x8 is model property 74, and 0x10 is full
     * invalidation. The initial -1 is replaced by 0x10 in the constructor.
     */
    private long mDirtyFlags = -1L;

    public TaskLabelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TaskLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed slots: 0 the expanded-state LiveData, 1 the isEmpty
        // LiveData, 2 the view model, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (MaterialButton) bindings[1]
            , (LinearLayout) bindings[2]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[4]
            );
        this.button.setTag(null);
        this.labelContainer.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        // The listener must exist before invalidateAll, because the first pass attaches it when
        // bit 0x10 is set.
        setRootTag(root); this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1); this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change arriving mid-pass sets fresh
        // bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int buttonBackgroundColor = 0;
        int buttonTextColor = 0;
        Boolean switchState = null;
        TaskLabelViewModel labelViewModel = this.labelViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxLabelViewModelIsEmptyGet = false;
        androidx.lifecycle.LiveData<Boolean> labelViewModelIsEmpty = null;
        boolean labelViewModelCanModify = false;
        Boolean checkedState = null;
        int isEmptyViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxCheckedState = false;
        androidx.lifecycle.LiveData<Boolean> labelViewModelExpandedState = null;
        int labelViewModelCanModifyViewVISIBLEViewGONE = 0;
        boolean labelViewModelIsEmptyNot = false;
        boolean labelViewModelCanModifyAndNotEmpty = false;
        int labelViewModelCanModifyAndNotEmptyViewVISIBLEViewINVISIBLE = 0;

        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x15 means invalidation, a model swap or an expanded-state change. Registering slot
            // 0 on each pass makes the binding observe whichever LiveData the current model
            // returns.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (labelViewModel != null) {
                        // read labelViewModel.expandedState
                        labelViewModelExpandedState = labelViewModel.getExpandedStateLiveData();
                    }
                    updateLiveDataRegistration(0, labelViewModelExpandedState);


                    // safeUnbox turns a missing LiveData or null value into false, so the button
                    // then shows the collapsed colours.
                    if (labelViewModelExpandedState != null) {
                        // read labelViewModel.expandedState.getValue()
                        switchState = labelViewModelExpandedState.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(labelViewModel.expandedState.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxCheckedState = ViewDataBinding.safeUnbox(switchState);
                // Example: expanded true gives an accent background with on-accent text and icon;
                // false gives the plain toggle background with accent text.
                if((dirtyFlags & 0x15L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxCheckedState) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read expandedState ? labelToggleAccent : labelToggleBackground
                    buttonBackgroundColor = androidxDatabindingViewDataBindingSafeUnboxCheckedState ? ViewDataBinding.getColorFromResource(button, ColorResources.labelToggleAccent) : ViewDataBinding.getColorFromResource(button, ColorResources.labelToggleBackground);
                    // read expandedState ? labelToggleOnAccent : labelToggleAccent
                    buttonTextColor = androidxDatabindingViewDataBindingSafeUnboxCheckedState ? ViewDataBinding.getColorFromResource(button, ColorResources.labelToggleOnAccent) : ViewDataBinding.getColorFromResource(button, ColorResources.labelToggleAccent);
            }

            // 0x1e adds isEmpty's 0x2 to the canModify inputs because button visibility combines
            // both; a null model leaves canModify false.
            if ((dirtyFlags & 0x1eL) != 0) {

                    if (labelViewModel != null) {
                        // read labelViewModel.canModify
                        labelViewModelCanModify = labelViewModel.getCanModify();
                    }

                if((dirtyFlags & 0x1eL) != 0) {
                    // 0x40 marks canModify as true; the later isEmpty read depends on it.
                    if(labelViewModelCanModify) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(labelViewModelCanModify) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read labelViewModel.canModify ? View.VISIBLE : View.GONE
                    labelViewModelCanModifyViewVISIBLEViewGONE = labelViewModelCanModify ? View.VISIBLE : View.GONE;
            }

            // Same pattern on slot 1; a missing isEmpty value unboxes to false and hides the label
            // container.
            if ((dirtyFlags & 0x16L) != 0) {

                    if (labelViewModel != null) {
                        // read labelViewModel.isEmpty
                        labelViewModelIsEmpty = labelViewModel.isEmpty();
                    }
                    updateLiveDataRegistration(1, labelViewModelIsEmpty);


                    if (labelViewModelIsEmpty != null) {
                        // read labelViewModel.isEmpty.getValue()
                        checkedState = labelViewModelIsEmpty.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(labelViewModel.isEmpty.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxLabelViewModelIsEmptyGet = ViewDataBinding.safeUnbox(checkedState);
                if((dirtyFlags & 0x16L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxLabelViewModelIsEmptyGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(labelViewModel.isEmpty.getValue()) ? View.VISIBLE : View.GONE
                    isEmptyViewVISIBLEViewGONE = androidxDatabindingViewDataBindingSafeUnboxLabelViewModelIsEmptyGet ? View.VISIBLE : View.GONE;
            }
        }

        // Repeats the isEmpty read because this path can run without the 0x16 block. Example:
        // dirty 0x8 hits 0x1e, and a true canModify sets 0x40. But 0x8 & 0x16 is 0, so isEmpty has
        // not been read yet.
        if ((dirtyFlags & 0x40L) != 0) {

                if (labelViewModel != null) {
                    // read labelViewModel.isEmpty
                    labelViewModelIsEmpty = labelViewModel.isEmpty();
                }
                updateLiveDataRegistration(1, labelViewModelIsEmpty);


                if (labelViewModelIsEmpty != null) {
                    // read labelViewModel.isEmpty.getValue()
                    checkedState = labelViewModelIsEmpty.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(labelViewModel.isEmpty.getValue())
                androidxDatabindingViewDataBindingSafeUnboxLabelViewModelIsEmptyGet = ViewDataBinding.safeUnbox(checkedState);
            if((dirtyFlags & 0x16L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxLabelViewModelIsEmptyGet) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read !androidx.databinding.ViewDataBinding.safeUnbox(labelViewModel.isEmpty.getValue())
                labelViewModelIsEmptyNot = !androidxDatabindingViewDataBindingSafeUnboxLabelViewModelIsEmptyGet;
        }

        // When canModify is false the negation stays false, but the ternary yields false anyway.
        // Example: canModify true with isEmpty false gives VISIBLE. isEmpty true gives INVISIBLE,
        // which keeps the button's space.
        if ((dirtyFlags & 0x1eL) != 0) {

                // read labelViewModel.canModify ? !isEmpty : false
                labelViewModelCanModifyAndNotEmpty = labelViewModelCanModify ? labelViewModelIsEmptyNot : false;
            if((dirtyFlags & 0x1eL) != 0) {
                if(labelViewModelCanModifyAndNotEmpty) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read (canModify && !isEmpty) ? View.VISIBLE : View.INVISIBLE
                labelViewModelCanModifyAndNotEmptyViewVISIBLEViewINVISIBLE = labelViewModelCanModifyAndNotEmpty ? View.VISIBLE : View.INVISIBLE;
        }
        // Only full invalidation attaches the listener, so it is set once rather than on every
        // change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.button.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // View.setBackgroundTintList exists only from API 21; below that the background keeps
            // its default tint, while the text colour and icon tint are applied on every version.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {

                    this.button.setBackgroundTintList(Converters.convertColorToColorStateList(buttonBackgroundColor));
            }
            this.button.setTextColor(buttonTextColor);
            this.button.setIconTint(Converters.convertColorToColorStateList(buttonTextColor));
        }
        // 0x1c leaves out 0x2, since the enabled state and title visibility depend on canModify
        // alone.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.button.setEnabled(labelViewModelCanModify);
            this.titleView.setVisibility(labelViewModelCanModifyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1eL) != 0) {

            this.button.setVisibility(labelViewModelCanModifyAndNotEmptyViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            this.labelContainer.setVisibility(isEmptyViewVISIBLEViewGONE);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        TaskLabelViewModel labelViewModel = this.labelViewModel;
        boolean labelViewModelJavaLangObjectNull = false;



        labelViewModelJavaLangObjectNull = (labelViewModel) != (null);
        if (labelViewModelJavaLangObjectNull) {


            labelViewModel.toggleExpandedState();
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the library to request a rebind; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeSwitchState((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeCheckedState((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModel((TaskLabelViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(TaskLabelViewModel ViewModel, int fieldId) {
        // Field id 0 sets 0x4, the model-swap bit, so every model-dependent value is recomputed.
        // 47 refreshes only the colours, and 74 only the canModify-based values.
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    this.mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 47 : {
                synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 74 : {
                synchronized(this) {
                    this.mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSwitchState(androidx.lifecycle.LiveData<Boolean> SwitchState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCheckedState(androidx.lifecycle.LiveData<Boolean> CheckedState, int fieldId) {
        // isEmpty changes set 0x2, which hits the masks 0x16 and 0x1e but not 0x1c.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    this.mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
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
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone is enough, because every mask tested in executeBindings includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 119 is the only accepted id, the same one setLabelViewModel announces; other ids return
        // false.
        if (119 == variableId) {
            setLabelViewModel((TaskLabelViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLabelViewModel(@Nullable TaskLabelViewModel LabelViewModel) {
        // Registering slot 2 first routes the new model's property changes to onChangeViewModel.
        // Setting 0x4 then recomputes everything on the requested rebind.
        updateRegistration(2, LabelViewModel);
        this.labelViewModel = LabelViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }

}
