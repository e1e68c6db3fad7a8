/*
 * Concrete binding for the pin layout. The constructor locates the three views through
 * mapBindings, hands them to PinBinding and marks the whole binding dirty. The Pin and basic-user
 * variables are only stored in fields, by setVariable and by the setters. Each binding pass clears
 * mDirtyFlags, after which hasPendingBindings reports false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.ViewIds;
import com.quadaro.shared.model.Pin;

/**
 * Binding implementation for the Pin view
 */
public class PinBindingImpl extends PinBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // pinIcon and pinLabel are found by their view ids and placed at slots 1 and 2 of the
        // bindings array; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.pinIcon, 1);
        sViewsWithIds.put(ViewIds.pinLabel, 2);
    }

    public PinBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // 3 is the size of the bindings array: the root plus the two views mapped by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PinBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[1], (TextView) bindings[2]);

        // Resets the tag on the ConstraintLayout once mapBindings has located it.
        this.root.setTag(null);

        setRootTag(root);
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
            // Replaces any pending bits with the single invalidate-all bit instead of OR-ing into
            // them.
            mDirtyFlags = 4;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object value) {
        // Dispatches by variable id: 155 goes to setPin and 97 to setIsBasicUser. Any other id
        // returns false, which reports that the variable is not part of this layout.
        if (155 == variableId) {
            setPin((Pin) value);
        } else if (97 == variableId) {
            setIsBasicUser((Boolean) value);
        } else {
            return false;
        }

        return true;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound from the variables; only the dirty flags are cleared.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void setIsBasicUser(final Boolean basicUser) {
        this.basicUser = basicUser;
    }

    @Override
    public void setPin(final Pin pin) {
        this.pin = pin;
    }
}
