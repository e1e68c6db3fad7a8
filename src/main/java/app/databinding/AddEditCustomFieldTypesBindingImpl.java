/*
 * Keeps two text inputs in two-way sync with the view model's getDescription() and getName()
 * LiveData values, and wires the save button's click listener. Setters and change callbacks only
 * OR a bit into dirtyFlags under the instance lock and request a rebind. executeBindings later
 * takes those bits and re-reads and re-applies only the views whose bits are set. The two
 * InverseBindingListener fields run the other way: on each text change they push the current input
 * text back into the matching LiveData.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quadaro.meistertask.ViewIds;
import com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.AddEditCustomFieldTypesViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class AddEditCustomFieldTypesBindingImpl extends CustomFieldTypeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expression to slots 4 to 7 of the array that
     * mapBindings fills, so the constructor can cast them from fixed indices.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.guideline, 4);
        sViewsWithIds.put(ViewIds.valueInputLayout, 5);
        sViewsWithIds.put(ViewIds.divider, 6);
        sViewsWithIds.put(ViewIds.nameInputLayout, 7);
    }
    /**
     * Slot 0 of the mapped bindings, held here because the base class exposes no field for it.
     */
    private final ConstraintLayout rootLayout;
    // Writes the text typed into nameInput back to viewModel.getDescription()
    private InverseBindingListener firstTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String firstTextLiveDataGetValue = TextViewBindingAdapter.getTextString(nameInput);
            AddEditCustomFieldTypesViewModel viewModelJavaLangObjectNull = viewModel;
            // Nothing is written back while no view model is set or it returns a null LiveData, so
            // text typed before setViewModel is only kept in the view.
            if (viewModelJavaLangObjectNull != null) {
                MutableLiveData<String> viewModelFirstTextLiveData = viewModelJavaLangObjectNull.getDescription();
                boolean viewModelFirstTextLiveDataJavaLangObjectNull = (viewModelFirstTextLiveData) != (null);
                if (viewModelFirstTextLiveDataJavaLangObjectNull) {
                    viewModelFirstTextLiveData.setValue(firstTextLiveDataGetValue);
                }
            }
        }
    };
    // Writes the text typed into valueInput back to viewModel.getName()
    private InverseBindingListener secondTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String secondTextLiveDataGetValue = TextViewBindingAdapter.getTextString(valueInput);
            AddEditCustomFieldTypesViewModel viewModelJavaLangObjectNull = viewModel;
            if (viewModelJavaLangObjectNull != null) {
                MutableLiveData<String> viewModelSecondTextLiveData = viewModelJavaLangObjectNull.getName();
                boolean viewModelSecondTextLiveDataJavaLangObjectNull = (viewModelSecondTextLiveData) != (null);
                if (viewModelSecondTextLiveDataJavaLangObjectNull) {
                    viewModelSecondTextLiveData.setValue(secondTextLiveDataGetValue);
                }
            }
        }
    };
    // Dirty flags
    private  long dirtyFlags = -1L;

    public AddEditCustomFieldTypesBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 is the root, 1 to 3 are the bound inputs and button, and 4 to 7 come from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AddEditCustomFieldTypesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 matches the observer slots used below: 0 for the description
        // LiveData, 1 for the name LiveData and 2 for the view model.
        super(bindingComponent, root, 3
            , (MaterialButton) bindings[3]
            , (TextInputEditText) bindings[2]
            , (TextInputLayout) bindings[7]
            , (TextInputLayout) bindings[5]
            , (TextInputEditText) bindings[1]
            , (View) bindings[6]
            , (Guideline) bindings[4]
            );
        this.saveButton.setTag(null);
        this.nameInput.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.valueInput.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills both inputs and attaches
        // the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x10 is part of every mask in executeBindings.
                // That one bit is enough to run every branch, including the watcher setup that
                // needs it.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means executeBindings still has views to update.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids that are not recognised leave variableSet false, so the caller can tell that this
        // layout has no such variable.
        if (143 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else if (251 == variableId) {
            setViewModel((AddEditCustomFieldTypesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(android.view.View.OnClickListener OnClickListener) {
        this.onClickListener = OnClickListener;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }
    @Override
    public void setViewModel(AddEditCustomFieldTypesViewModel ViewModel) {
        // Moves observer slot 2 from any previous view model to the new one, so that its changes
        // reach onChangeViewModel.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both text masks (0x15 and 0x16), so a new view model makes both
            // LiveData be looked up, re-registered and re-read.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration or
        // updateLiveDataRegistration. Returning true tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstTextLiveData((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeSecondTextLiveData((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModel((AddEditCustomFieldTypesViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirstTextLiveData(MutableLiveData<String> FirstTextLiveData, int fieldId) {
        // Only fieldId 0, a change of the whole observed object, marks the input dirty. Any other
        // property id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondTextLiveData(MutableLiveData<String> SecondTextLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(AddEditCustomFieldTypesViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        android.view.View.OnClickListener onClickListener = this.onClickListener;
        AddEditCustomFieldTypesViewModel viewModelJavaLangObjectNull = viewModel;
        // viewModel.getDescription()
        MutableLiveData<String> viewModelFirstTextLiveData1 = null;
        // viewModel.getName()
        MutableLiveData<String> viewModelSecondTextLiveData1 = null;
        // viewModel.getDescription().getValue()
        String viewModelFirstTextLiveDataGetValue = null;
        // viewModel.getName().getValue()
        String viewModelSecondTextLiveDataGetValue = null;

        // Example: after only setOnClickListener the flags are 0x8, and 0x8 & 0x17 is 0, so the
        // view model is not touched and only the 0x18 branch below runs.
        if ((dirtyFlags & 0x17L) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {
                if (viewModelJavaLangObjectNull != null) {
                    viewModelFirstTextLiveData1 = viewModelJavaLangObjectNull.getDescription();
                }
                // Runs even when the LiveData is null, so a cleared view model also drops the
                // observer on the old description LiveData.
                updateLiveDataRegistration(0, viewModelFirstTextLiveData1);

                if (viewModelFirstTextLiveData1 != null) {
                    // If the view model or its LiveData is null, the value stays null and that
                    // null is what the input receives below.
                    viewModelFirstTextLiveDataGetValue = viewModelFirstTextLiveData1.getValue();
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {
                if (viewModelJavaLangObjectNull != null) {
                    viewModelSecondTextLiveData1 = viewModelJavaLangObjectNull.getName();
                }
                // Same pattern as slot 0: registering on each view model or name change keeps
                // exactly the current name LiveData observed.
                updateLiveDataRegistration(1, viewModelSecondTextLiveData1);

                if (viewModelSecondTextLiveData1 != null) {
                    viewModelSecondTextLiveDataGetValue = viewModelSecondTextLiveData1.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.saveButton.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, viewModelFirstTextLiveDataGetValue);
        }
        // Watchers are attached only on a full invalidation. The listener fields read the
        // viewModel field at the moment text changes, so swapping view models needs no
        // re-attachment.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, firstTextListener);
            TextViewBindingAdapter.setTextWatcher(this.valueInput, null, null, null, secondTextListener);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // Example: a change in the name LiveData sets 0x2, and 0x2 & 0x16 is non-zero while
            // 0x2 & 0x15 is 0, so only valueInput is rewritten.
            TextViewBindingAdapter.setText(this.valueInput, viewModelSecondTextLiveDataGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.getDescription()
        flag 1 (0x2L): viewModel.getName()
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): onClickListener
        flag 4 (0x10L): null
    flag mapping end*/
}
