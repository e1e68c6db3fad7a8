/*
 * Shows a LabelEntity's text in a single TextView. setViewEntity or setVariable stores the entity,
 * sets a dirty bit and requests a rebind. executeBindings then takes and clears the dirty bits
 * under the lock and writes the text. No local field is registered and onFieldChange returns
 * false, so changes inside the entity show only after it is set again or everything is
 * invalidated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import label.LabelEntity;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class EntityTextBinding extends ViewEntityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        viewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView labelView;
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * The all-ones start keeps hasPendingBindings true until the first pass. Bit 0 marks a new
     * entity and bit 1 a full invalidation.
     */
    private long mDirtyFlags = -1L;
    public EntityTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the 2 tagged views into the array the private constructor unpacks:
        // index 0 is the root layout, index 1 the label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
    }
    private EntityTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelView = (TextView) bindings[1];
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, leaving only the full-invalidation bit, which the
                // 0x3 mask in executeBindings treats like a new entity.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 250 is accepted and any other id returns false. A value that is not
            // a LabelEntity fails the cast with ClassCastException.
            if (250 == variableId) {
                setViewEntity((LabelEntity) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewEntity(@Nullable LabelEntity ViewEntity) {
        this.mViewEntity = ViewEntity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String viewEntityText = null;
        LabelEntity viewEntity = this.mViewEntity;

        // Example: after setViewEntity the flags are 0x1, and 0x1 & 0x3 is nonzero, so the text is
        // read. A null entity leaves the text null, and null is written to the label.
        if ((dirtyFlags & 0x3L) != 0L) {
                if (viewEntity != null) {
                    viewEntityText = viewEntity.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            TextViewBindingAdapter.setText(this.labelView, viewEntityText);
        }
    }
}
