/*
 * Binds a subtask row to a SubtaskItemViewModel and a click listener. The view model is observed
 * as local field 0, so its property changes set dirty bits through onFieldChange, while both
 * setters set their own bits and request a rebind. executeBindings snapshots the bits and updates
 * only what they reach. It sets the label text from the parent title and the label's click
 * listener, and sets the action button's visibility, listener and clickability from isDetachable.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.task.detail.adapter.SubtaskItemViewModel;

public class SubtaskItemBinding3 extends SubtaskButtonBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the container image is found by id, into slot 3. Slots 0 to 2, the LinearLayout root,
     * the label text and the action button, are located by binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.container, 3);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public SubtaskItemBinding3( DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SubtaskItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the observer slot used by updateRegistration(0, ...).
        // The casts must follow the superclass constructor's parameter order.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]);
        this.actionButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
                // 0x10 is in every mask tested in executeBindings (0x12, 0x15, 0x19, 0x1b), so all
                // bound properties are reapplied.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 221 and 143 are the subtaskInfoObservable and onClickListener ids, and any other id
        // returns false.
        if (221 == variableId) {
            setSubtaskInfoObservable((SubtaskItemViewModel) variable);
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
    public void setSubtaskInfoObservable(SubtaskItemViewModel SubtaskInfoObservable) {
        // Moves the change listener from any previous view model to this one, so a replaced model
        // stops triggering rebinds.
        updateRegistration(0, SubtaskInfoObservable);
        this.subtaskInfo = SubtaskInfoObservable;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }
    @Override
    public void setOnClickListener(android.view.View.OnClickListener OnClickListener) {
        this.clickListener = OnClickListener;
        synchronized(this) {
            // Bit 0x2 is reached only by masks 0x12 and 0x1b, which cover the label listener and
            // the action button's click setup.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSubtaskInfoObservable((SubtaskItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSubtaskInfoObservable(SubtaskItemViewModel SubtaskInfoObservable, int fieldId) {
        // Field id 0 means every property may have changed, so it is treated like a new model
        // (0x1). 149 marks the parent title bit 0x4 and 48 the isDetachable bit 0x8, as in the
        // flag mapping. Unknown ids return false, so no rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 149) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 48) {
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
            this.dirtyFlags = 0;
        }
        boolean subtaskInfoIsDetachable = false;
        int subtaskInfoIsDetachableViewVISIBLEViewGONE = 0;
        SubtaskItemViewModel subtaskInfo = this.subtaskInfo;
        java.lang.String subtaskInfoParentTitle = null;
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.String subtaskLabelResourcesGetString = null;

        if ((dirtyFlags & 0x1fL) != 0) {

                if ((dirtyFlags & 0x15L) != 0) {
                        subtaskInfoParentTitle = (subtaskInfo != null) ? subtaskInfo.getParentTitle() : null;

                        // The parent title is passed as the format argument of
                        // subtask_parent_title, and it is null when there is no view model.
                        subtaskLabelResourcesGetString = labelView.getResources().getString(R.string.subtask_parent_title, subtaskInfoParentTitle);
                }
                if ((dirtyFlags & 0x1bL) != 0) {

                        // isDetachable is also computed for a listener-only change, since bit 0x2
                        // is in 0x1b, because setOnClick needs the clickable flag. Without a view
                        // model it is false.
                        subtaskInfoIsDetachable = (subtaskInfo != null) ? subtaskInfo.isDetachable() : false;
                    if((dirtyFlags & 0x19L) != 0) {
                        if(subtaskInfoIsDetachable) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
                        subtaskInfoIsDetachableViewVISIBLEViewGONE = subtaskInfoIsDetachable ? View.VISIBLE : View.GONE;
                }
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            // Example: setOnClickListener alone gives flags 0x2, which matches 0x1b and 0x12 but
            // not 0x19 or 0x15. Both listeners are reapplied while the button's visibility and the
            // label text stay as they were. The third argument makes the button clickable only
            // when the subtask is detachable.
            ViewBindingAdapter.setOnClick(this.actionButton, clickListener, subtaskInfoIsDetachable);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // A non-detachable subtask hides the button with GONE, so it takes no layout space.
            this.actionButton.setVisibility(subtaskInfoIsDetachableViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // The label gets the same listener as the button, with no detachable condition.
            this.labelView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {


            TextViewBindingAdapter.setText(this.labelView, subtaskLabelResourcesGetString);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): subtaskInfoObservable
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): parentTitle
        flag 3 (0x8L): isDetachable
        flag 4 (0x10L): invalidateAll
        flag 5 (0x20L): isDetachable ? View.VISIBLE : View.GONE
        flag 6 (0x40L): isDetachable ? View.VISIBLE : View.GONE
    flag mapping end*/
}
