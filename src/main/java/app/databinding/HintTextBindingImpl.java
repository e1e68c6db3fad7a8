/*
 * Concrete binding that holds the root TextView of the hint layout. setHint only stores the
 * string, with no dirty bit, notification or rebind request. executeBindings only zeroes the flags
 * and writes nothing to hintText. invalidateAll in the constructor is the only place that marks
 * this binding dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class HintTextBindingImpl extends HintTextBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final TextView hintText;
    /**
     * Only bit 2 (full invalidation) is ever set here. hasPendingBindings reports true until
     * executeBindings zeroes the field.
     */
    private long dirtyFlags = -1;

    public HintTextBindingImpl(DataBindingComponent view, View rootView) {
        // There is one slot: the root TextView, located by its tag.
        this(view, rootView, ViewDataBinding.mapBindings(view, rootView, 1, sIncludes, sViewsWithIds));
    }

    private HintTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.hintText = (TextView) bindings[0];
        // Removes the binding tag that mapBindings used to find the view.
        this.hintText.setTag((Object) null);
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
        // Only variable id 83 is accepted. A value that is not a String throws ClassCastException
        // at the cast.
        if (83 != variableId) {
            return false;
        }
        setHint((String) variable);
        return true;
    }

    @Override
    public void setHint(String Hint) {
        // Stores the value only; getHint is the sole reader shown.
        this.hint = Hint;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int bindingId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Zeroing the flags makes hasPendingBindings return false after the first pass.
            this.dirtyFlags = 0;
        }
    }
}
