/*
 * Shows one DueDateOption as a row. Each binding pass sets the label text from the option's label
 * resource and checks the radio button from its selected state. A click anywhere on the root
 * layout goes through the generated callback to _internalCallbackOnClick, which forwards it to the
 * option's notifyClicked. setViewEntity marks bit 1 and invalidateAll marks bit 2 of mDirtyFlags,
 * and executeBindings reads and clears those bits to decide what to write.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.filter.DueDateOption;
import android.databinding.generated.callback.OnClickListener;

import com.google.android.material.radiobutton.MaterialRadioButton;

public class RadioItemBindingImpl extends RadioItemBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Generated click adapter with source id 1 that calls back into _internalCallbackOnClick. The
     * single instance is reused for as long as this binding exists.
     */
    private final View.OnClickListener callback;
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags;

    public RadioItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root layout, the label and the radio button, all found through binding tags
        // because sViewsWithIds is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RadioItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (MaterialRadioButton) bindings[2]);
        mDirtyFlags = -1;
        this.label.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.radioButton.setTag((Object) null);
        setRootTag(root);
        // Created before invalidateAll, so it already exists when the scheduled pass attaches it.
        this.callback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only bit that also installs the click listener again.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only variable id 250 is handled, and it is routed to setViewEntity.
        if (250 != variableId) {
            return false;
        }
        setViewEntity((DueDateOption) value);
        return true;
    }

    @Override // app.databinding.RadioItemBinding
    public void setViewEntity(DueDateOption viewEntity) {
        this.viewEntity = viewEntity;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int labelRes;
        boolean checked;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DueDateOption viewEntity = this.viewEntity;
        // With no pending bits or no entity, checked falls back to false.
        if ((dirtyFlags & 3) == 0 || viewEntity == null) {
            labelRes = 0;
            checked = false;
        } else {
            checked = viewEntity.isSelected();
            labelRes = viewEntity.getLabelRes();
        }
        // Example: after setViewEntity the flags are 1. Since 1 & 3 is non-zero, the label and
        // check state are updated. Since 1 & 2 is zero, the listener is not set again.
        if ((dirtyFlags & 3) != 0) {
            this.label.setText(labelRes);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton, checked);
        }
        if ((dirtyFlags & 2) != 0) {
            // Attached only on a full invalidation, which the constructor's invalidateAll
            // guarantees for the first pass.
            this.rootLayout.setOnClickListener(this.callback);
        }
    }

    @Override // OnClickListener.Listener
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Reads the entity at click time, so a row that has been bound to a new option reports
        // that option. A click with no entity is ignored. sourceId is not checked because there is
        // only one callback.
        DueDateOption viewEntity = this.viewEntity;
        if (viewEntity != null) {
            viewEntity.notifyClicked();
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
