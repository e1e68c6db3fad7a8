/*
 * Binds a layout whose root is a LinearLayout and which holds a single Button, handed to
 * SingleButtonBinding through its constructor. The layout has no variables and no observed fields,
 * so its dirty flags track only one state: the constructor and invalidateAll set bit 0x1,
 * requestRebind schedules executeBindings, and executeBindings resets the flags to zero without
 * touching any view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meisterkit.DialogViewIds;

public class ButtonLayoutBinding extends SingleButtonBinding {
    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the array that mapBindings fills; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags;

    private ButtonLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slot 1 is the button registered by id in the static block; the local field count is 0
        // because nothing is observed.
        super(bindingComponent, root, 0, (Button) bindings[1]);
        // Overwritten to 0x1 by invalidateAll at the end of this constructor.
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the binding marker tag that mapBindings has already read.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public ButtonLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the size of the bindings array: the root and the button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and stores nothing, since no variable is declared.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                // No local field is ever registered, so no change is handled.
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(DialogViewIds.singleButton, 1);
    }
}
