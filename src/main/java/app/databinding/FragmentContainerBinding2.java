/*
 * Concrete binding for a layout whose only mapped view is a FragmentContainerView and which has no
 * bound variables. The constructor maps that one view, resets its tag and marks everything dirty.
 * executeBindings then has nothing to apply and only clears the dirty flags, so hasPendingBindings
 * turns false after the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public class FragmentContainerBinding2 extends FragmentContainerBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = null;
    /**
     * Starts at -1, with all bits set, so the binding reports pending work before the first pass;
     * 0x1 is the only bit this class sets afterwards.
     */
    private long dirtyFlags = -1L;

    public FragmentContainerBinding2(DataBindingComponent bindingComponent, View root) {
        // The 1 tells mapBindings to collect one view; includes and viewIdMap are null, so no
        // included layouts or id-mapped views are looked up.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewIdMap));
    }
    private FragmentContainerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FragmentContainerView) bindings[0]
        );
        // Resets the tag that was used to find this view during mapping.
        this.fragmentContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so nothing is registered here and no field change is handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
