/*
 * Binds a layout with an app bar, a toolbar, a recycler view and five text views, whose only
 * variable is one click listener shared by all five texts. setOnClickListener stores the listener,
 * sets bit 0 and schedules a rebind, and executeBindings then gives that same listener to each
 * text view. The app bar, toolbar and recycler view are found by id and the binding pass never
 * touches them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quadaro.meistertask.ViewIds;

public class ToolbarRecyclerBinding2 extends AppBarBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views found by id; each value is that view's slot in the bindings array.
        sViewsWithIds.put(ViewIds.appBar, 6);
        sViewsWithIds.put(ViewIds.toolbar, 7);
        sViewsWithIds.put(ViewIds.recyclerView, 8);
    }

    // bit 0: click listener, bit 1: invalidate all
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    public ToolbarRecyclerBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 9 slots are 0 for the root layout, 1 to 5 for the tagged text views and 6 to 8 for
        // the id-based views.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ToolbarRecyclerBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which matches onFieldChange ignoring every change.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            );
        // Only the tagged views used by mapBindings are cleared; the id-based views are left as
        // they are.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.startText.setTag(null);
        this.endText.setTag(null);
        this.emptyText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets only bit 1, which the 0x3 mask covers, so the first pass assigns the current
        // listener, possibly null, to all five texts.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListenerLocal = mOnClickListener;

        // 0x3 means the listener changed or all were invalidated; a null listener removes the
        // previous one from each of the five views.
        if ((dirtyFlags & 0x3L) != 0) {
            this.titleText.setOnClickListener(onClickListenerLocal);
            this.subtitleText.setOnClickListener(onClickListenerLocal);
            this.startText.setOnClickListener(onClickListenerLocal);
            this.endText.setOnClickListener(onClickListenerLocal);
            this.emptyText.setOnClickListener(onClickListenerLocal);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from setOnClickListener or invalidateAll until executeBindings takes the
            // bits.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 143 is the same id that setVariable maps to this listener.
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id is refused with false, so the caller can tell it was not handled.
        if (143 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
