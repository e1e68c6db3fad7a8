/*
 * Binds a LinearLayout root that holds an app bar layout, a toolbar and a fragment container, and
 * hands those views to the MainActivityBinding parent. The public constructor maps the view tree
 * into a four-slot array, with the root at 0 and the three ids at 1 to 3. The private constructor
 * then casts each slot into place. No expressions are bound, so executeBindings only clears the
 * flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.quadaro.meistertask.ViewIds;

public class AppBarBinding2 extends MainActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.appBarLayout, 1);
        sViewsWithIds.put(ViewIds.toolbar, 2);
        sViewsWithIds.put(ViewIds.fragmentContainer, 3);
    }
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public AppBarBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AppBarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppBarLayout)bindings[1]
            , null
            , null
            , (FragmentContainerView)bindings[3]
            , (Toolbar)bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // invalidateAll sets a non-zero flag and requests a pass, so hasPendingBindings stays true
        // until executeBindings clears it.
        setRootTag(root); this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setIsTablet(@Nullable Boolean IsTablet) {
        // Stores the value only: no flag is set and no rebind is requested, since nothing in
        // executeBindings reads it.
        this.isTablet = IsTablet;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 109 is the only id accepted; any other id returns false, which tells the caller the
        // variable does not belong to this layout.
        if (109 == variableId) {
            setIsTablet((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
