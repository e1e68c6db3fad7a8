/*
 * Keeps a pin editor row in step with a PinViewObservable in both directions. The observable is
 * registered as local field 0, so its property notifications reach onFieldChange and set
 * per-property dirty bits. executeBindings then refreshes only the views whose mask matches:
 * colour picker and icon tint, label visibility and colour listener, or name text. Typed text
 * flows back through the inverse listener into setName. The text watcher is attached only under
 * the full-invalidation bit, which the constructor sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.dashboard.mytasks.viewmodel.PinViewObservable;
import com.quadaro.meistertask.view.BindingAdapters;
import com.quadaro.meistertask.view.ColorPickerView;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PinViewBinding2 extends PinViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        viewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // writes text typed by the user back into the observable's name
    private InverseBindingListener textandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // If no observable is bound, the typed text is not stored anywhere and stays only in
            // the view.
            String pinViewObservableNameGet = TextViewBindingAdapter.getTextString(PinViewBinding2.this.text);
            PinViewObservable pinViewObservable = PinViewBinding2.this.mPinViewObservable;
            if (pinViewObservable != null) {
                pinViewObservable.setName(pinViewObservableNameGet);
            }
        }
    };

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the registered observable, is tracked; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onObservableChanged((PinViewObservable) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0 marks the observable replaced or fully changed, bit 1 property 156, bit 2 property
     * 157, and bit 3 a full invalidation.
     */
    private long mDirtyFlags = -1L;
    public PinViewBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }
    private PinViewBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ColorPickerView) bindings[4]
            , (TextView) bindings[1]
            , (EditText) bindings[3]
            , (ImageView) bindings[2]
            );
        this.colorPicker.setTag(null);
        this.label.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.text.setTag(null);
        this.icon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 8L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (158 == variableId) {
                setPinViewObservable((PinViewObservable) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setPinViewObservable(@Nullable PinViewObservable PinViewObservable) {
        // Moves the property listener from the previous observable to this one; a null value only
        // unregisters the old one.
        updateRegistration(0, PinViewObservable);
        this.mPinViewObservable = PinViewObservable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(158);
        super.requestRebind();
    }
    private boolean onObservableChanged(PinViewObservable observable, int fieldId) {
        // Field id 0 sets the same bit as replacing the observable. That bit is in the 0x9, 0xb
        // and 0xd masks, so every view except the text watcher is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 156) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 157) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PinViewObservable pinViewObservable = mPinViewObservable;
        int pinViewObservableColorValueGet = 0;
        int mPinViewObservableSelectedVISIBLEGONE1;
        String pinViewObservableNameGet;

        if ((dirtyFlags & 0xfL) != 0L) {
            // Selection has no property bit of its own. It is re-read only when the observable is
            // replaced, fully changed or invalidated.
            long selectedFlags = dirtyFlags & 0x9L;
            if (selectedFlags != 0L) {
                boolean pinViewObservableSelected;
                if (pinViewObservable != null) {
                    pinViewObservableSelected = pinViewObservable.isSelected();
                } else {
                    pinViewObservableSelected = false;
                }
                if (selectedFlags != 0L) {
                    dirtyFlags |= pinViewObservableSelected ? 32L : 16L;
                }
                // Unselected maps to 8 (View.GONE) and selected to 0 (View.VISIBLE). A null
                // observable counts as unselected and hides the label.
                if (!pinViewObservableSelected) {
                    mPinViewObservableSelectedVISIBLEGONE1 = 8;
                } else {
                    mPinViewObservableSelectedVISIBLEGONE1 = 0;
                }
            } else {
                mPinViewObservableSelectedVISIBLEGONE1 = 0;
            }
            // Example: a notification for field 156 leaves the flags at 0x2, which only 0xb
            // matches. The colour is re-read, while the name stays null and the 0xd text setter is
            // skipped.
            if ((dirtyFlags & 0xbL) != 0L && pinViewObservable != null) {
                pinViewObservableColorValueGet = pinViewObservable.getColorValue();
            }
            pinViewObservableNameGet = (dirtyFlags & 0xdL) != 0L && pinViewObservable != null ? pinViewObservable.getName() : null;
        } else {
            pinViewObservableNameGet = null;
            mPinViewObservableSelectedVISIBLEGONE1 = 0;
        }
        if ((dirtyFlags & 0xbL) != 0L) {
            BindingAdapters.setColorPosition(this.colorPicker, pinViewObservableColorValueGet);
            // The icon tint is applied only on SDK 21 or later; the colour picker position is
            // updated on every SDK.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.icon.setBackgroundTintList(Converters.convertColorToColorStateList(pinViewObservableColorValueGet));
            }
        }
        if ((dirtyFlags & 0x9L) != 0L) {
            // The observable itself is handed over as the colour-change target and is re-bound
            // only under 0x9.
            BindingAdapters.setOnColorChangeListener(this.colorPicker, pinViewObservable);
            this.label.setVisibility(mPinViewObservableSelectedVISIBLEGONE1);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            TextViewBindingAdapter.setText(this.text, pinViewObservableNameGet);
        }
        if ((dirtyFlags & 0x8L) != 0L) {
            // The watcher is attached only on a full invalidation, so it is installed once rather
            // than on each name update. It reports edits through the inverse listener above.
            TextViewBindingAdapter.setTextWatcher(this.text, null, null, null, textandroidTextAttrChanged);
        }
    }
}
