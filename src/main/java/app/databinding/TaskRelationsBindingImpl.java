/*
 * Drives the visibility of the two add buttons from two LiveData<Boolean> taken from the view
 * model. It also gives both buttons the same click listener. The setters set 0x4 or 0x8 and
 * request a rebind. executeBindings fetches each LiveData, registers it in slot 0 or 1 and turns
 * its value into VISIBLE or GONE. A later value change comes back through onFieldChange as 0x1 or
 * 0x2, so only the matching button is updated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.task.relations.viewmodel.TaskRelationsViewModel;

/**
 * Shows the small add button while relations exist and the extended one while the list is empty
 * (the view model's two LiveData), and hands both buttons the same click listener.
 */
public class TaskRelationsBindingImpl extends TaskRelationsBinding {

    /**
     * No included layouts; only the root is found by its tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The values 1 to 3 are slots in the bindings array and must match the indices cast in the
        // private constructor.
        sViewsWithIds.put(R.id.relationsList, 1);
        sViewsWithIds.put(R.id.addRelationFab, 2);
        sViewsWithIds.put(R.id.addRelationButton, 3);
    }
    private final FrameLayout rootLayout;
    // Dirty flags
    private long dirtyFlags = -1L;

    public TaskRelationsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 the root, 1 to 3 the views registered by ID above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TaskRelationsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots: 0 the normal-FAB LiveData, 1 the extended-FAB LiveData.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[1]
            , (FloatingActionButton) bindings[2]
            , (ExtendedFloatingActionButton) bindings[3]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the tag that mapping used to find the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with the full-rebind bit 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is the full-rebind bit.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any pending bit, including the listener-only bit 0x8.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 251 and 143 must match the IDs passed to notifyPropertyChanged in the two setters; any
        // other ID returns false, and a value of the wrong type throws ClassCastException.
        if (251 == variableId) {
            setViewModel((TaskRelationsViewModel) variable);
        }
        else if (143 == variableId) {
            setOnClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(TaskRelationsViewModel ViewModel) {
        // The view model itself is not registered; only its two LiveData are, and they are fetched
        // again in executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }

    @Override
    public void setOnClickListener(View.OnClickListener OnClickListener) {
        // A plain field; its bit 0x8 reaches only the listener block and leaves both visibilities
        // alone.
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The unchecked casts hold because executeBindings registers only
                // LiveData<Boolean> in slots 0 and 1.
                return onChangeFabVisible((LiveData<Boolean>) object, fieldId, 0x1L);
            case 1 :
                return onChangeFabVisible((LiveData<Boolean>) object, fieldId, 0x2L);
        }
        return false;
    }

    private boolean onChangeFabVisible(LiveData<Boolean> visible, int fieldId, long flag) {
        // LiveData changes arrive with field ID 0; any other ID returns false and schedules no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= flag;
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
            this.dirtyFlags = 0;
        }
        TaskRelationsViewModel viewModel = this.mViewModel;
        View.OnClickListener onClickListener = this.mOnClickListener;
        LiveData<Boolean> normalFabVisible = null;
        LiveData<Boolean> extendedFabVisible = null;
        // These defaults are only applied under the same masks that compute them, so 0 never
        // reaches a view unless it was computed.
        int addRelationFabVisibility = 0;
        int addRelationButtonVisibility = 0;

        // 0x15 covers the normal-FAB LiveData 0x1, a new view model 0x4 or a full rebind 0x10.
        if ((dirtyFlags & 0x15L) != 0) {
            if (viewModel != null) {
                // With no view model the LiveData stays null.
                normalFabVisible = viewModel.isNormalFabVisible();
            }
            // Re-registering swaps out the previous LiveData for the current one; null clears slot
            // 0.
            updateLiveDataRegistration(0, normalFabVisible);
            // safeUnbox turns a null value into false, so a missing model, missing LiveData or
            // null value all give GONE; only true gives VISIBLE.
            addRelationFabVisibility = ViewDataBinding.safeUnbox(normalFabVisible != null ? normalFabVisible.getValue() : null)
                ? View.VISIBLE : View.GONE;
        }
        // 0x16 covers the extended-FAB LiveData 0x2, a new view model 0x4 or a full rebind 0x10.
        if ((dirtyFlags & 0x16L) != 0) {
            if (viewModel != null) {
                extendedFabVisible = viewModel.isExtendedFabVisible();
            }
            // Same as slot 0: a new LiveData replaces the old registration, and null clears slot
            // 1.
            updateLiveDataRegistration(1, extendedFabVisible);
            addRelationButtonVisibility = ViewDataBinding.safeUnbox(extendedFabVisible != null ? extendedFabVisible.getValue() : null)
                ? View.VISIBLE : View.GONE;
        }
        // 0x18 covers the listener 0x8 or a full rebind 0x10.
        if ((dirtyFlags & 0x18L) != 0) {
            // Both buttons share one listener, and a null listener is passed through to both.
            this.addRelationFab.setOnClickListener(onClickListener);
            this.addRelationButton.setOnClickListener(onClickListener);
        }
        // Example: the extended LiveData changes, setting only 0x2; 0x16 matches but 0x15 does
        // not, so only addRelationButton's visibility is written.
        if ((dirtyFlags & 0x15L) != 0) {
            this.addRelationFab.setVisibility(addRelationFabVisibility);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            this.addRelationButton.setVisibility(addRelationButtonVisibility);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.isNormalFabVisible
        flag 1 (0x2L): viewModel.isExtendedFabVisible
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): onClickListener
        flag 4 (0x10L): null
    flag mapping end*/
}
