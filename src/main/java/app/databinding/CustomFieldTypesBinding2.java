/*
 * Binds the custom field types screen: an optional click listener goes to the add button, and the
 * view model's listEmpty LiveData decides whether the icon, title and empty-state text are shown.
 * Setters and observed changes set bits in a dirty mask that executeBindings consumes: 0x1 for a
 * new LiveData value, 0x2 for the view model, 0x4 for the click listener and 0x8 for a full
 * refresh. The LiveData is registered again on every pass that reads it, so swapping the view
 * model also swaps which LiveData is watched.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.ViewIds;

public class CustomFieldTypesBinding2 extends CustomFieldTypesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The recycler has no binding tag, so it is found by view id and placed in slot 5 of the
        // bindings array.
        sViewsWithIds.put(ViewIds.customFieldTypesRecycler, 5);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public CustomFieldTypesBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 the coordinator root, 1 the icon, 2 the empty view, 3 the title, 4 the add
        // button and 5 the recycler.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CustomFieldTypesBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observer slots: 0 for the listEmpty LiveData and 1 for the view model.
        super(bindingComponent, root, 2
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        this.addButton.setTag(null);
        this.icon.setTag(null);
        this.titleView.setTag(null);
        this.emptyView.setTag(null);
        this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with the full-refresh bit, which both masks tested in
                // executeBindings include.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 143 selects the click listener and 251 the view model; any other id returns false.
        if (143 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else if (251 == variableId) {
            setViewModel((com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.CustomFieldTypesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClick) {
        this.clickListener = OnClick;
        synchronized(this) {
            // Bit 0x4 feeds only the add-button mask 0xc, so changing the listener leaves the
            // visibility bindings alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.CustomFieldTypesViewModel ViewModel) {
        // Observes the view model in slot 1, so its changes come back through onFieldChange as
        // onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Slot 0 holds the LiveData registered by updateLiveDataRegistration; a new value
                // sets bit 0x1 and reruns the visibility bindings.
                return onChangeLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            }
            case 1: {
                return onChangeViewModel((com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.CustomFieldTypesViewModel) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeLiveData(androidx.lifecycle.LiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.CustomFieldTypesViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is read and cleared under the lock, so changes raised during this pass are kept
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsListEmpty = null;
        java.lang.Boolean viewModelIsListEmptyGetValue = null;
        int viewModelIsListEmptyViewVISIBLEViewGONE = 0;
        com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.CustomFieldTypesViewModel viewModel = this.viewModel;
        boolean viewModelIsListEmptyGetValueUnboxed = false;

        if ((dirtyFlags & 0xbL) != 0) {



                if (viewModel != null) {
                    // read viewModel.listEmpty
                    viewModelIsListEmpty = viewModel.isListEmpty();
                }
                // Runs even when the LiveData is null, so slot 0 always tracks whatever the
                // current view model returns.
                updateLiveDataRegistration(0, viewModelIsListEmpty);


                if (viewModelIsListEmpty != null) {
                    // read viewModel.listEmpty.getValue()
                    viewModelIsListEmptyGetValue = viewModelIsListEmpty.getValue();
                }


                // safeUnbox turns a missing value into false, so a null view model, a null
                // LiveData or an unset value all hide the three views.
                viewModelIsListEmptyGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsListEmptyGetValue);
            if((dirtyFlags & 0xbL) != 0) {
                if(viewModelIsListEmptyGetValueUnboxed) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
            }
            // read viewModel.listEmpty.getValue() ? View.VISIBLE : View.GONE
            viewModelIsListEmptyViewVISIBLEViewGONE = (viewModelIsListEmptyGetValueUnboxed) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Applied for a new listener or a full refresh; a null listener removes click handling
            // from the add button.
            this.addButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Example: listEmpty holding true gives View.VISIBLE for the icon, title and empty
            // view, while false gives View.GONE for all three.
            this.icon.setVisibility(viewModelIsListEmptyViewVISIBLEViewGONE);
            this.titleView.setVisibility(viewModelIsListEmptyViewVISIBLEViewGONE);
            this.emptyView.setVisibility(viewModelIsListEmptyViewVISIBLEViewGONE);
        }
    }
}
