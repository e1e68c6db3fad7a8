/*
 * Applies an onClick listener to the container view. setOnClick stores the listener, sets bit 1
 * and requests a rebind, while invalidateAll sets bit 2. executeBindings clears the bits and sets
 * the listener when either bit is present. No observable fields are registered, so onFieldChange
 * always returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ClickableLayoutBindingImpl extends ClickableLayoutBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 1 means the listener changed and bit 2 means full invalidation. The initial -1 lasts
     * only until the constructor's invalidateAll.
     */
    private long dirtyFlags = -1;

    public ClickableLayoutBindingImpl(DataBindingComponent view, View rootView) {
        // There is a single slot: the root LinearLayout is the only bound view, and with no id map
        // it is found by its tag.
        this(view, rootView, ViewDataBinding.mapBindings(view, rootView, 1, sIncludes, sViewsWithIds));
    }

    private ClickableLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0]);
        this.container.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 142 is accepted. A value that is not a View.OnClickListener throws
        // ClassCastException at the cast.
        if (142 != variableId) {
            return false;
        }
        setOnClick((View.OnClickListener) variable);
        return true;
    }

    @Override
    public void setOnClick(View.OnClickListener OnClick) {
        this.onClick = OnClick;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int bindingId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener onClick = this.onClick;
        // Mask 3 is 2|1, so the first rebind after construction sets the listener even while it is
        // still null.
        if ((flags & 3) != 0) {
            this.container.setOnClickListener(onClick);
        }
    }
}
