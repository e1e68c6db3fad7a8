/*
 * Drives the two toggle buttons from a LiveData<Boolean> and one shared click listener.
 * setShowAttachments registers the LiveData in observer slot 0, so both the setter and later value
 * changes set bit 0x1. setOnClickListener only sets bit 0x2. executeBindings takes the bits and
 * shows or hides the primary button from the current value, and reapplies the listener to both
 * buttons when needed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

public class AttachmentsToggleBindingImpl extends AttachmentsToggleBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    private final LinearLayout rootLayout;
    // Dirty flags
    private  long dirtyFlags = -1L;

    public AttachmentsToggleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root LinearLayout, and 1 and 2 are the primary and secondary
        // buttons.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AttachmentsToggleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot, for the showAttachments LiveData.
        super(bindingComponent, root, 1
            , (ImageButton) bindings[1]
            , (ImageButton) bindings[2]
            );
        this.primaryButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondaryButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks used in executeBindings (0x5 and 0x6), so the first pass
                // applies visibility and listeners.
                dirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The LiveData is cast without a check, so the caller must pass a LiveData<Boolean> for
        // this id.
        if (205 == variableId) {
            setShowAttachments((LiveData<java.lang.Boolean>) variable);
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
    public void setShowAttachments(LiveData<java.lang.Boolean> ShowAttachments) {
        // Registering in slot 0 drops the observer on any earlier LiveData and makes later value
        // changes arrive at onChangeShowAttachments.
        updateLiveDataRegistration(0, ShowAttachments);
        this.mShowAttachments = ShowAttachments;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }
    @Override
    public void setOnClickListener(android.view.View.OnClickListener OnClickListener) {
        // The listener is not observed. Only this setter can mark it dirty.
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShowAttachments((LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShowAttachments(LiveData<java.lang.Boolean> ShowAttachments, int fieldId) {
        // fieldId 0 is the LiveData's own value change, and it reuses the same bit as the setter.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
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
        java.lang.Boolean showAttachmentsGetValue = null;

        int primaryButtonVisibility = 0;
        LiveData<java.lang.Boolean> showAttachments = this.mShowAttachments;
        android.view.View.OnClickListener onClickListener = this.mOnClickListener;
        boolean showAttachmentsValue = false;

        if ((dirtyFlags & 0x5L) != 0) {

            if (showAttachments != null) {
                // read showAttachments.getValue()
                showAttachmentsGetValue = showAttachments.getValue();
            }
            // safeUnbox turns a null LiveData or a null value into false. Example: before any
            // value is posted, the primary button is set to GONE.
            showAttachmentsValue = ViewDataBinding.safeUnbox(showAttachmentsGetValue);
            if((dirtyFlags & 0x5L) != 0) {
                if(showAttachmentsValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // showAttachments.getValue() ? View.VISIBLE : View.GONE
                primaryButtonVisibility = (showAttachmentsValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // Both buttons share one listener, so the listener must tell them apart through the View
        // it receives.
        if ((dirtyFlags & 0x6L) != 0) {
            this.primaryButton.setOnClickListener(onClickListener);
            this.secondaryButton.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Only the primary button's visibility is bound, and the secondary button keeps
            // whatever visibility the layout gives it.
            this.primaryButton.setVisibility(primaryButtonVisibility);
        }
    }
    /* flag mapping
        flag 0 (0x1L): showAttachments
        flag 1 (0x2L): onClickListener
        flag 2 (0x4L): null
        flag 3 (0x8L): showAttachments.getValue() false, View.GONE
        flag 4 (0x10L): showAttachments.getValue() true, View.VISIBLE
    flag mapping end*/
}
