/*
 * Binds a recurring-due-date dialog layout to a RecurringDueDateDialog.DueDateObservable. It keeps
 * two checkboxes, a due-in text field and a pluralised unit label in step with that observable.
 * Observable changes set bits in mDirtyFlags through onFieldChange. executeBindings clears the
 * bits, reads just the needed getters and updates the matching views. User input flows back
 * through three inverse listeners, while generated callback objects route row clicks and checkbox
 * changes to the two _internalCallback methods. All listeners are attached only on the full rebind
 * requested by invalidateAll, which the constructor calls last.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.ViewIds;
import com.quadaro.meistertask.PluralResourceIds;
import com.quadaro.meistertask.features.project.recurringtasks.ui.dialog.RecurringDueDateDialog;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class RecurringDueDateDialogBinding extends RecurringDueDateBinding implements android.databinding.generated.callback.OnCheckedChangeListener.Listener, android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * This layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout rootLayout;
    /**
     * Checked-change callback with source id 3; its events reach
     * _internalCallbackOnCheckedChanged.
     */
    private final CompoundButton.OnCheckedChangeListener callback1;
    /**
     * Click callback with source id 1, set on dueDateRow. _internalCallbackOnClick toggles
     * checkBoxSecond for it.
     */
    private final View.OnClickListener callback2;
    /**
     * Click callback with source id 2, set on repeatRow; it makes _internalCallbackOnClick toggle
     * checkBoxFirst.
     */
    private final View.OnClickListener callback3;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.labelThird, 7);
        viewsWithIds.put(ViewIds.labelFirst, 8);
    }

    /**
     * Copies the due-date input's text into setDueInText. Input is ignored while no observable is
     * bound.
     */
    private InverseBindingListener dueDateTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of dueDateObservable.dueInText
            String dueDateInputText = TextViewBindingAdapter.getTextString(dueDateInput);
            RecurringDueDateDialog.DueDateObservable dueDateObservable = recurringDueDateObservable;
            if (dueDateObservable != null) {
                dueDateObservable.setDueInText(dueDateInputText);
            }
        }
    };
    /**
     * Writes checkBoxFirst's checked state to setCustomSelected, the reverse of setting that box
     * from getCustomSelected.
     */
    private InverseBindingListener repeatCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of dueDateObservable.isCustomSelected
            boolean isCustomSelected = checkBoxFirst.isChecked();
            RecurringDueDateDialog.DueDateObservable dueDateObservable = recurringDueDateObservable;
            if (dueDateObservable != null) {
                dueDateObservable.setCustomSelected(isCustomSelected);
            }
        }
    };
    /**
     * Writes checkBoxSecond's checked state to setImmediateSelected, the reverse of setting that
     * box from getImmediateSelected.
     */
    private InverseBindingListener endCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of dueDateObservable.isImmediateSelected
            boolean isImmediateSelected = checkBoxSecond.isChecked();
            RecurringDueDateDialog.DueDateObservable dueDateObservable = recurringDueDateObservable;
            if (dueDateObservable != null) {
                dueDateObservable.setImmediateSelected(isImmediateSelected);
            }
        }
    };
    /**
     * Bit map: 0x1 means the observable was replaced. 0x2, 0x4, 0x8 and 0x10 stand for property
     * ids 44, 43, 42 and 41. 0x20 means a full rebind. Bits 0x40 to 0x200 appear only in
     * executeBindings' local copy.
     */
    private long mDirtyFlags = -1L;

    private RecurringDueDateDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (View) bindings[3], (View) bindings[1], (EditText) bindings[5], (AppCompatCheckBox) bindings[4],
                (AppCompatCheckBox) bindings[2], (TextView) bindings[8], (TextView) bindings[6], (TextView) bindings[7]);
        this.repeatRow.setTag(null);
        this.dueDateRow.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dueDateInput.setTag(null);
        this.checkBoxFirst.setTag(null);
        this.checkBoxSecond.setTag(null);
        this.labelSecond.setTag(null);
        setRootTag(root);
        // listeners
        callback1 = new android.databinding.generated.callback.OnCheckedChangeListener(this, 3);
        callback2 = new android.databinding.generated.callback.OnClickListener(this, 1);
        callback3 = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    /**
     * An id outside the five handled returns false, and no rebind follows.
     */
    private boolean onChangeRecurringDueDateObservable(RecurringDueDateDialog.DueDateObservable RecurringDueDateObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 44) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 43) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 42) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 41) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        RecurringDueDateDialog.DueDateObservable dueDateObservable = recurringDueDateObservable;
        int customInputVisibility = 0;
        boolean hasDueIn = false;
        java.lang.String dueInText;
        boolean immediateSelected;
        java.lang.Integer dueIn;
        boolean customSelected;

        // 0x3f covers every bit that mDirtyFlags can carry.
        if ((dirtyFlags & 0x3fL) != 0L) {
            if ((dirtyFlags & 0x31L) != 0L) {
                // Whether dueIn is null decides between the counted plural form and the fallback
                // form computed further down.
                dueIn = dueDateObservable != null ? dueDateObservable.getDueIn() : null;
                hasDueIn = dueIn != null;
                // records which plural form the due-in label needs
                if (hasDueIn) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            } else {
                dueIn = null;
            }
            // With no observable, the immediate option reads as unchecked.
            immediateSelected = (dirtyFlags & 0x23L) != 0L && dueDateObservable != null
                    ? dueDateObservable.getImmediateSelected() : false;
            // An unchecked custom option hides dueDateInput and labelSecond with GONE. A checked
            // one leaves the default 0, which is VISIBLE.
            if ((dirtyFlags & 0x25L) != 0L) {
                customSelected = dueDateObservable != null ? dueDateObservable.getCustomSelected() : false;
                if (customSelected) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
                if (!customSelected) {
                    customInputVisibility = View.GONE;
                }
            } else {
                customSelected = false;
            }
            dueInText = (dirtyFlags & 0x29L) != 0L && dueDateObservable != null
                    ? dueDateObservable.getDueInText() : null;
        } else {
            // Nothing relevant is dirty, so these defaults are never applied to a view below.
            dueInText = null;
            dueIn = null;
            customSelected = false;
            immediateSelected = false;
        }

        // The 0x200 bit is raised above only when dueIn is non-null, so intValue is reached only
        // with a value. For example, dueIn 3 gives getQuantityString(dueInUnit, 3).
        java.lang.String dueInLabel = (dirtyFlags & 0x200L) != 0L
                ? labelSecond.getResources().getQuantityString(PluralResourceIds.dueInUnit, dueIn.intValue()) : null;
        if ((dirtyFlags & 0x31L) != 0L) {
            if (!hasDueIn) {
                // Without a count, the quantity-1 plural form is used.
                dueInLabel = labelSecond.getResources().getQuantityString(PluralResourceIds.dueInUnit, 1);
            }
        } else {
            // When dueIn is not dirty, the label is left untouched, because it is written only
            // under 0x31 below.
            dueInLabel = null;
        }

        if ((dirtyFlags & 0x20L) != 0L) {
            // A full rebind attaches the row clicks, the text watcher and both checkbox listeners.
            // checkBoxFirst gets callback1 together with its inverse listener, while
            // checkBoxSecond gets only its inverse listener.
            this.repeatRow.setOnClickListener(callback3);
            this.dueDateRow.setOnClickListener(callback2);
            TextViewBindingAdapter.setTextWatcher(dueDateInput, null, null, null, dueDateTextListener);
            CompoundButtonBindingAdapter.setListeners(checkBoxFirst, callback1, repeatCheckedListener);
            CompoundButtonBindingAdapter.setListeners(checkBoxSecond, null, endCheckedListener);
        }
        if ((0x29L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(dueDateInput, dueInText);
        }
        // customSelected drives the first checkbox and the visibility of the input and its label
        // together.
        if ((dirtyFlags & 0x25L) != 0L) {
            this.dueDateInput.setVisibility(customInputVisibility);
            CompoundButtonBindingAdapter.setChecked(checkBoxFirst, customSelected);
            this.labelSecond.setVisibility(customInputVisibility);
        }
        if ((0x23L & dirtyFlags) != 0L) {
            CompoundButtonBindingAdapter.setChecked(checkBoxSecond, immediateSelected);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            TextViewBindingAdapter.setText(this.labelSecond, dueInLabel);
        }
    }

    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton callbackArg_0, boolean callbackArg_1) {
        // Every checked change on checkBoxFirst passes the new state and the input field to
        // updateKeyboard. sourceId is not consulted, since only one checked callback exists.
        RecurringDueDateDialog.DueDateObservable dueDateObservable = recurringDueDateObservable;
        if (dueDateObservable != null) {
            dueDateObservable.updateKeyboard(callbackArg_1, dueDateInput);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Tapping a row toggles its checkbox, and the checkbox's own listeners then fire. For
        // example, tapping repeatRow flips checkBoxFirst, which calls setCustomSelected and
        // updateKeyboard.
        switch (sourceId) {
            case 1: {
                CompoundButton button = checkBoxSecond;
                if (button != null) {
                    button.toggle();
                }
                break;
            }
            case 2: {
                CompoundButton button = checkBoxFirst;
                if (button != null) {
                    button.toggle();
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeRecurringDueDateObservable((RecurringDueDateDialog.DueDateObservable) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment replaces any pending bits, since 0x20 alone makes every update in
            // executeBindings run.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public void setRecurringDueDateObservable(RecurringDueDateDialog.DueDateObservable RecurringDueDateObservable) {
        // Moves the slot-0 registration to the new observable, so its property changes reach
        // onFieldChange.
        updateRegistration(0, RecurringDueDateObservable);
        this.recurringDueDateObservable = RecurringDueDateObservable;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 182 is the variable id that setVariable routes to this setter.
        notifyPropertyChanged(182);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (182 == variableId) {
            setRecurringDueDateObservable((RecurringDueDateDialog.DueDateObservable) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public RecurringDueDateDialogBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 9-slot array; slots 7 and 8 are found through viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds));
    }
}
