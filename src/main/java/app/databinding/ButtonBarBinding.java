/*
 * Wires one shared click listener to a bar of four buttons. The constructor maps the inflated
 * views, passes them to the parent binding and marks a full rebind pending. setOnClickListener
 * stores the listener and raises a dirty bit. executeBindings then takes and clears the bits under
 * the lock and gives the listener to every button.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public class ButtonBarBinding extends MultiButtonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long dirtyFlags = -1L;

    public ButtonBarBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        // Five slots: slot 0 is the root LinearLayout and slots 1 to 4 hold the buttons.
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }

    private ButtonBarBinding(@NonNull DataBindingComponent component, @NonNull View root,
            @NonNull Object[] bindings) {
        // Field count 0 means no observable fields are watched. Slots map in reverse, so
        // firstButton is slot 4 and fourthButton is slot 1.
        super(component, root, 0,
                (LinearLayout) bindings[0],
                (MaterialButton) bindings[4],
                (MaterialButton) bindings[3],
                (MaterialButton) bindings[2],
                (MaterialButton) bindings[1]);
        this.rootLayout.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.fourthButton.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, but bit 0x2 alone already passes the 0x3 test in
            // executeBindings, so dropping a pending 0x1 loses nothing.
            dirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (143 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener onClickListener) {
        // The field is stored before the bit is raised, so the next pass reads the new listener.
        this.mOnClickListener = onClickListener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are snapshotted and cleared under the lock, so a bit raised by a setter
            // during the view updates below waits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        View.OnClickListener onClickListener = this.mOnClickListener;

        // Mask 0x3 covers the listener bit 0x1 and the full-rebind bit 0x2. A null listener is
        // passed to each button as is.
        if ((dirtyFlags & 0x3L) != 0) {
            this.firstButton.setOnClickListener(onClickListener);
            this.secondButton.setOnClickListener(onClickListener);
            this.thirdButton.setOnClickListener(onClickListener);
            this.fourthButton.setOnClickListener(onClickListener);
        }
    }
}
