/*
 * Binds one click listener to a floating action button and four FabItemView entries inside a
 * ConstraintLayout root. setOnClickListener stores the listener and sets dirty bit 0x1, and
 * invalidateAll sets bit 0x2. executeBindings takes and clears the bits under the lock and, if
 * either bit is set, passes the same listener to all five views. No observable fields are
 * registered, so onFieldChange never marks anything dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quadaro.meistertask.view.FabItemView;

public class FabMenuBinding2 extends FabMenuBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // status bit flags
    private long dirtyFlags = -1;

    public FabMenuBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array from the inflated tree. As the casts below read it,
        // slot 0 is the root layout, slots 1 to 4 are the four items and slot 5 is the fab.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private FabMenuBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FloatingActionButton) bindings[5]
            , (FabItemView) bindings[1]
            , (FabItemView) bindings[3]
            , (FabItemView) bindings[2]
            , (FabItemView) bindings[4]
            );
        // Clearing the tags removes the markers the inflated layout carried for locating these
        // views, so the tags are free for other use.
        this.fab.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstItem.setTag(null);
        this.secondItem.setTag(null);
        this.thirdItem.setTag(null);
        this.fourthItem.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings assigns the listener even if
        // setOnClickListener is never called; in that case null is assigned.
        invalidateAll();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 143 is the variable id routed to setOnClickListener. Any other id returns false,
            // telling the caller the variable does not belong to this layout.
            if (143 == variableId) {
                setOnClickListener((android.view.View.OnClickListener) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClick) {
        this.onClickListener = OnClick;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, because bit 0x2 alone already passes the 0x3 check
                // in executeBindings.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener OnClickListener = FabMenuBinding2.this.onClickListener;

        if ((dirtyFlags & 0x3L) != 0) {
            this.fab.setOnClickListener(OnClickListener);
            this.firstItem.setOnClickListener(OnClickListener);
            this.secondItem.setOnClickListener(OnClickListener);
            this.thirdItem.setOnClickListener(OnClickListener);
            this.fourthItem.setOnClickListener(OnClickListener);
        }
    }
}
