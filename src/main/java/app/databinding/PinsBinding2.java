/*
 * Binds a scroll view holding an add button, three radio buttons and a container to a
 * PinsViewModel, a LiveData<Boolean> for the default pin and a click listener. Setters and
 * onFieldChange record what changed as bits in dirtyFlags and request a rebind. executeBindings
 * snapshots the bits and recomputes only the view properties those bits feed. The bits are 0x1
 * view model, 0x2 default pin, 0x4 editing, 0x8 listener, 0x10 view model property 245 and 0x20
 * invalidateAll. Local field 2 watches the LiveData from getEditing(), which executeBindings
 * itself registers.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.quadaro.meistertask.ColorResources;
import com.quadaro.meistertask.ViewIds;
import com.quadaro.meistertask.features.dashboard.mytasks.viewmodel.PinsViewModel;
import androidx.databinding.adapters.Converters;

public class PinsBinding2 extends PinsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Six views are located by id into slots 6 to 11 of the bindings array. The constructor
        // casts the slots using these same numbers.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.pinsTextView, 6);
        viewsWithIds.put(ViewIds.pinsRecyclerView, 7);
        viewsWithIds.put(ViewIds.pinsTopDivider, 8);
        viewsWithIds.put(ViewIds.pinsRadioGroup, 9);
        viewsWithIds.put(ViewIds.pinsMiddleDivider, 10);
        viewsWithIds.put(ViewIds.pinsBottomDivider, 11);
    }

    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollView;
    // status bit flags
    private long dirtyFlags = -1;

    public PinsBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array, slots 0 through 11, as indexed by the casts in the
        // private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }

    private PinsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must follow the parameter order of PinsBinding's constructor. A mismatch
        // either throws ClassCastException or hands the wrong view to a field.
        super(bindingComponent, root, 3
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RadioGroup) bindings[9]
            );
        this.addButton.setTag(null);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.pinOneButton.setTag(null);
        this.pinTwoButton.setTag(null);
        this.pinThreeButton.setTag(null);
        this.pinsContainer.setTag(null);
        setRootTag(root);
        // Sets only bit 0x20, which every mask in executeBindings contains, so the first pass
        // computes every property.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 159, 100 and 143 route to the three setters. An unknown id returns false
        // and changes nothing.
        if (159 == variableId) {
            setPinsViewModel((com.quadaro.meistertask.features.dashboard.mytasks.viewmodel.PinsViewModel) variable);
        }
        else if (100 == variableId) {
            setIsDefaultPinSelected((LiveData<Boolean>) variable);
        }
        else if (143 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPinsViewModel(@Nullable com.quadaro.meistertask.features.dashboard.mytasks.viewmodel.PinsViewModel PinsViewModel) {
        // Re-registering local field 0 moves observation from the previous view model to this one,
        // so property changes of an old model no longer reach onChangePinsViewModel.
        updateRegistration(0, PinsViewModel);
        this.pinsViewModel = PinsViewModel;
        synchronized(this) {
            // Bit 0x1 is in every value mask (0x31, 0x25 and 0x27), so a new view model recomputes
            // visibility, colors and container state, but not the listeners.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(159);
        super.requestRebind();
    }

    @Override
    public void setIsDefaultPinSelected(@Nullable LiveData<Boolean> IsDefaultPinSelected) {
        // Registers the LiveData on local field 1. Its bit 0x2 is read only by the 0x27 mask, so
        // it affects only the container visibility.
        updateLiveDataRegistration(1, IsDefaultPinSelected);
        this.isDefaultPinSelected = IsDefaultPinSelected;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClick) {
        this.onClickListener = OnClick;
        synchronized(this) {
            // 0x8 is tested only by the 0x28 mask, so a new listener rebinds the four click
            // handlers and nothing else.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    private boolean onChangePinsViewModel(com.quadaro.meistertask.features.dashboard.mytasks.viewmodel.PinsViewModel PinsViewModel, int fieldId) {
        // Field id 0 sets the same bit as setPinsViewModel. 47 sets 0x4, the bit an editing change
        // sets. 245 sets 0x10, which only the 0x31 mask (add button visibility) reads. Any other
        // id returns false and triggers no rebind.
        switch (fieldId) {
            case 0:
                {
                    synchronized(this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
            case 47:
                {
                    synchronized(this) {
                        dirtyFlags |= 0x4L;
                    }
                    return true;
                }
            case 245:
                {
                    synchronized(this) {
                        dirtyFlags |= 0x10L;
                    }
                    return true;
                }
        }
        return false;
    }
    private boolean onChangeIsDefaultPinSelected(LiveData<Boolean> IsDefaultPinSelected, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized(this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Reacts to the LiveData from getEditing() registered on local field 2. Its bit 0x4 recomputes
     * the add button colors and the container visibility.
     */
    private boolean onChangeSelectionState(LiveData<Boolean> SelectionState, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized(this) {
                        dirtyFlags |= 0x4L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        // Dispatches by the local field id used at registration. An id outside 0 to 2 returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangePinsViewModel((com.quadaro.meistertask.features.dashboard.mytasks.viewmodel.PinsViewModel) object, fieldId);
            case 1 :
                return onChangeIsDefaultPinSelected((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeSelectionState((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the bits under the lock, so a change arriving while views update sets
        // fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int addButtonTextColor = 0;
        int addButtonBackgroundColor = 0;
        boolean isDefaultPinSelectedGetSafeUnbox = false;
        int androidMeisterViewVisibilityViewGONEViewVISIBLE = 0;
        int pinsContainerVisibility = 0;
        boolean pinsContainerShown = false;
        LiveData<Boolean> viewModelPinsEditing = null;
        com.quadaro.meistertask.features.dashboard.mytasks.viewmodel.PinsViewModel pinsViewModel = PinsBinding2.this.pinsViewModel;
        Boolean viewModelPinsEditingGet = null;
        LiveData<Boolean> isDefaultPinSelected = PinsBinding2.this.isDefaultPinSelected;
        android.view.View.OnClickListener OnClickListener = PinsBinding2.this.onClickListener;

        // 0x35 is the union of the logged-out mask 0x31 and the editing mask 0x25. When neither is
        // dirty, the view model is not consulted here.
        if ((dirtyFlags & 0x35L) != 0) {


                if ((dirtyFlags & 0x31L) != 0) {

                        boolean viewModelIsLoggedOutState = false;
                        if (pinsViewModel != null) {


                                // A null view model leaves the flag false, so the add button ends
                                // up VISIBLE.
                                viewModelIsLoggedOutState = pinsViewModel.isLoggedOutState();
                        }
                            if ((dirtyFlags & 0x31L) != 0) {
                                if(viewModelIsLoggedOutState) {
                                        // Bits from 0x40 upward are set only on the local copy,
                                        // recording which branch ran, and never reach the field.
                                        // The 0x200 bit set further down decides the re-read of
                                        // the editing state.
                                        dirtyFlags |= 0x800L;
                                }
                                else {
                                        dirtyFlags |= 0x400L;
                                }
                            }


                        // In the logged-out state the add button becomes INVISIBLE, so it keeps
                        // its space in the layout; otherwise it is VISIBLE.
                        androidMeisterViewVisibilityViewGONEViewVISIBLE = ((viewModelIsLoggedOutState) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                }


                if ((dirtyFlags & 0x25L) != 0) {

                        if (pinsViewModel != null) {
                                viewModelPinsEditing = pinsViewModel.getEditing();
                        }
                    // Registering here rather than in a setter makes local field 2 follow
                    // whichever LiveData getEditing() currently returns. With a null model, null
                    // is registered.
                    updateLiveDataRegistration(2, viewModelPinsEditing);
                        viewModelPinsEditingGet = (viewModelPinsEditing != null) ? viewModelPinsEditing.getValue() : null;
                        // safeUnbox turns a null LiveData value into false.
                        boolean viewModelPinsEditingSafeUnbox = ViewDataBinding.safeUnbox(viewModelPinsEditingGet);
                    if((dirtyFlags & 0x25L) != 0) {
                        if(viewModelPinsEditingSafeUnbox) {
                                dirtyFlags |= 0x8080L;
                        }
                        else {
                                dirtyFlags |= 0x4040L;
                        }
                    }
                        // Worked example: with editing true, the text is colorOnAccent on a
                        // colorAccent background. With editing false, the text is colorAccent on
                        // colorButtonBackground, so the button's colors swap while editing.
                        addButtonTextColor = ViewDataBinding.getColorFromResource(this.addButton, viewModelPinsEditingSafeUnbox ? ColorResources.colorOnAccent : ColorResources.colorAccent);
                        addButtonBackgroundColor = ViewDataBinding.getColorFromResource(this.addButton, viewModelPinsEditingSafeUnbox ? ColorResources.colorAccent : ColorResources.colorButtonBackground);
                }
        }


        if ((dirtyFlags & 0x27L) != 0) {

                        // A null LiveData or a null value both count as not selected.
                        isDefaultPinSelectedGetSafeUnbox = ViewDataBinding.safeUnbox((isDefaultPinSelected != null) ? isDefaultPinSelected.getValue() : null);
                    if((dirtyFlags & 0x27L) != 0) {
                        if(isDefaultPinSelectedGetSafeUnbox) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
        }
        // Bit 0x200 was set just above only when the default pin is selected. Editing is read
        // again from getEditing() because a default-pin-only change (bit 0x2) skips the 0x35
        // block, leaving the earlier value unread.
        if((dirtyFlags & 0x200L) != 0) {
                if (pinsViewModel != null) {
                        viewModelPinsEditing = pinsViewModel.getEditing();
                }
            updateLiveDataRegistration(2, viewModelPinsEditing);
                // If getEditing() yields null, this falls back to the value read earlier, which is
                // also null when that block did not run, so unboxing gives false.
                boolean viewModelPinsEditingAgain = ViewDataBinding.safeUnbox((viewModelPinsEditing != null) ? viewModelPinsEditing.getValue() : viewModelPinsEditingGet);
            if((dirtyFlags & 0x25L) != 0) {
                if(viewModelPinsEditingAgain) {
                        dirtyFlags |= 0x8080L;
                }
                else {
                        dirtyFlags |= 0x4040L;
                }
            }
                // Worked example: default pin selected and not editing gives shown true; selected
                // and editing gives false.
                pinsContainerShown = !viewModelPinsEditingAgain;
        }
        if ((dirtyFlags & 0x27L) != 0) {
            // the pins are shown only while the default pin is selected and the pins are not being edited
            if (!isDefaultPinSelectedGetSafeUnbox) {
                pinsContainerShown = false;
            }
            if ((dirtyFlags & 0x27L) != 0) {
                if(pinsContainerShown) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            // pinsContainerVisibility starts at 0, which is View.VISIBLE, so only the hidden case
            // needs an assignment. For example, whenever the default pin is not selected, the
            // container is GONE.
            if (!pinsContainerShown) {
                pinsContainerVisibility = android.view.View.GONE;
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.addButton.setVisibility(androidMeisterViewVisibilityViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // setBackgroundTintList on View exists from API 21, so on older builds only the text
            // color and icon tint change.
            if(ViewDataBinding.getBuildSdkInt() >= 21) { this.addButton.setBackgroundTintList(Converters.convertColorToColorStateList(addButtonBackgroundColor)); }
            this.addButton.setTextColor(addButtonTextColor);
            this.addButton.setIconTint(Converters.convertColorToColorStateList(addButtonTextColor));
        }
        if ((dirtyFlags & 0x27L) != 0) {
            this.pinsContainer.setVisibility(pinsContainerVisibility);
        }
        // 0x28 is the listener bit 0x8 or the invalidateAll bit 0x20. All four buttons share one
        // listener, so any distinction between them is up to that listener.
        if ((dirtyFlags & 0x28L) != 0) {
            this.addButton.setOnClickListener(OnClickListener);
            this.pinOneButton.setOnClickListener(OnClickListener);
            this.pinTwoButton.setOnClickListener(OnClickListener);
            this.pinThreeButton.setOnClickListener(OnClickListener);
        }
    }
}
