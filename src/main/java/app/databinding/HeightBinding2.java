/*
 * Binds one nullable Integer height to the root FrameLayout through
 * BindingAdapters.setFrameHeight. setHeight stores the value, sets bit 0x1 and requests a rebind,
 * while the constructor's invalidateAll sets 0x2. executeBindings takes and clears the bits under
 * the lock and applies the height when either bit is present.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.quadaro.meistertask.view.BindingAdapters;

public class HeightBinding2 extends HeightBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final FrameLayout frameLayout;
    /**
     * Every bit is set until the constructor's invalidateAll assigns 0x2.
     */
    private long dirtyFlags = -1L;

    public HeightBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private HeightBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        setRootTag(root);
        // invalidate target to trigger full data binding execution path.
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Only variable id 81 is accepted; other ids return false.
            if (81 == variableId) {
                setHeight((Integer) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setHeight(Integer Height) {
        this.height = Height;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer height = this.height;

        int heightSafeUnboxInt0 = 0;


        if ((dirtyFlags & 0x3L) != 0) {
            // A null height unboxes to 0, so setFrameHeight receives 0 instead of the unboxing
            // failing.
            heightSafeUnboxInt0 = androidx.databinding.ViewDataBinding.safeUnbox(height);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setFrameHeight(this.frameLayout, heightSafeUnboxInt0);
        }
    }
}
