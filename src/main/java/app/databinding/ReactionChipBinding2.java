/*
 * Concrete binding that drives a single Material Chip from a
 * ReactionChipView.ReactionToggleObservable. The chip shows the reaction drawable as its icon and
 * the count as its text, and it has a checked state with matching text and stroke colors; a click
 * toggles the observable. Setting the observable, or any tracked property change, sets bits in
 * dirtyFlags and requests a rebind. executeBindings then reads and clears the flags under the lock
 * and touches only the chip properties whose bits are set. The click listener is created once in
 * the constructor and attached only on a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;


import com.google.android.material.chip.Chip;
import com.quadaro.meistertask.ColorResources;
import com.quadaro.meistertask.view.ReactionChipView;

public class ReactionChipBinding2 extends ReactionChipBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = null;
    /**
     * Bits: 0x1 means the observable was replaced or changed as a whole, 0x2 is property id 194,
     * 0x4 is id 30, 0x8 is id 37, and 0x10 is a full rebind from invalidateAll; the initial -1
     * sets every bit, so the first pass applies everything.
     */
    private long dirtyFlags = -1L;
    private final android.view.View.OnClickListener clickListener;
    public ReactionChipBinding2(DataBindingComponent bindingComponent, View[] roots) {
        // The layout's roots arrive as an array; roots[0] becomes the binding root, and
        // mapBindings collects one view, the chip.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 1, includes, viewIdMap));
    }
    private ReactionChipBinding2(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // A local field count of 1 reserves registration slot 0 for the observable.
        super(bindingComponent, roots[0], 1
            , (Chip) bindings[0]
        );
        this.chip.setTag(null);
        setRootTag(roots);
        // The 1 is the source id handed back to _internalCallbackOnClick; this class has only that
        // one callback.
        clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, because 0x10 alone already passes every mask in
            // executeBindings, including the one that attaches the click listener.
            dirtyFlags = 0x10L;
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
        // Only variable id 181 is accepted; any other id returns false, so the caller knows this
        // binding has no such variable.
        if (181 == variableId) {
            setReactionObservable((ReactionChipView.ReactionToggleObservable) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setReactionObservable(ReactionChipView.ReactionToggleObservable ReactionObservable) {
        // Registers the new observable in slot 0 so its property changes reach onFieldChange,
        // replacing any earlier registration.
        updateRegistration(0, ReactionObservable);
        super.mReactionObservable = ReactionObservable;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that its own property 181 changed, then schedules the
        // rebind.
        notifyPropertyChanged(181);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onReactionObservableChange((ReactionChipView.ReactionToggleObservable) object, fieldId);
        }
        return false;
    }
    private boolean onReactionObservableChange(ReactionChipView.ReactionToggleObservable ReactionObservable, int fieldId) {
        // Field 0 means all properties changed and maps to the same bit as replacing the
        // observable; ids not listed return false and request no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 194: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            case 30: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            case 37: {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so bits set by changes that arrive
            // during this pass are kept for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ReactionChipView.ReactionToggleObservable ReactionObservable = super.mReactionObservable;
        java.lang.String reactionObservableCountJavaLangString = null;
        android.graphics.drawable.Drawable reactionObservableReactionImage = null;
        int reactionObservableCountChipINVISIBLEChipVISIBLE = 0;
        int chipTextColor = 0;
        int chipStrokeColor = 0;
        boolean reactionObservableChecked = false;

        if ((dirtyFlags & 0x1fL) != 0) {

                // 0x15 = 0x10|0x4|0x1, so the count is recomputed on a full rebind, a new
                // observable or a change of property 30. Example: if only property 30 changed, the
                // flags are 0x4, so text and visibility update while the checked state and icon
                // are left alone.
                if ((dirtyFlags & 0x15L) != 0) {
                    int reactionObservableCount = 0;
                    // A null observable counts as 0, so the text becomes "0" and the chip is
                    // hidden.
                    if (ReactionObservable != null) {
                        reactionObservableCount = ReactionObservable.getCount();
                    }
                    reactionObservableCountJavaLangString = "" + reactionObservableCount;
                    boolean reactionObservableCountZero = reactionObservableCount == 0;
                    if((dirtyFlags & 0x15L) != 0) {
                        if(reactionObservableCountZero) {
                                dirtyFlags |= 0x400L;
                        } else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                    // the count is hidden while it is zero
                    reactionObservableCountChipINVISIBLEChipVISIBLE = ((reactionObservableCountZero) ? (View.INVISIBLE) : (View.VISIBLE));
                }
                // 0x13 covers a full rebind, a new observable and property 194; a null observable
                // leaves checked false, which selects the unchecked colors.
                if ((dirtyFlags & 0x13L) != 0) {
                    if (ReactionObservable != null) {
                        reactionObservableChecked = ReactionObservable.getSelected();
                    }
                    if((dirtyFlags & 0x13L) != 0) {
                        if(reactionObservableChecked) {
                                dirtyFlags |= 0x140L;
                        } else {
                                dirtyFlags |= 0xa0L;
                        }
                    }
                    // Checked chips get a colorSmallA stroke and text, unchecked ones a
                    // transparent stroke and colorSmallH text, so only a selected reaction shows
                    // an outline.
                    chipStrokeColor = ((reactionObservableChecked) ? (ViewDataBinding.getColorFromResource(chip, ColorResources.colorSmallA)) : (ViewDataBinding.getColorFromResource(chip, android.R.color.transparent)));
                    chipTextColor = ViewDataBinding.getColorFromResource(chip, reactionObservableChecked ? ColorResources.colorSmallA : ColorResources.colorSmallH);
                }
                // 0x19 covers property 37; a null observable passes a null icon to the chip.
                if ((dirtyFlags & 0x19L) != 0) {
                        if (ReactionObservable != null) {
                            reactionObservableReactionImage = ReactionObservable.getDrawable();
                        }
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Bit 0x10 is set only by invalidateAll and the initial -1, so the listener is
            // attached once, not on every property change.
            this.chip.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.chip, reactionObservableChecked);
            this.chip.setTextColor(chipTextColor);
            this.chip.setChipStrokeColor(Converters.convertColorToColorStateList(chipStrokeColor));
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.chip, reactionObservableCountJavaLangString);
            // INVISIBLE hides the whole chip, not just its text, while keeping its space in the
            // layout.
            this.chip.setVisibility(reactionObservableCountChipINVISIBLEChipVISIBLE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.chip.setChipIcon(reactionObservableReactionImage);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean reactionObservableJavaLangObjectNull = false;
        ReactionChipView.ReactionToggleObservable reactionObservable = super.mReactionObservable;

        // True when an observable is bound; with none, a click does nothing.
        reactionObservableJavaLangObjectNull = (reactionObservable) != (null);
        if (reactionObservableJavaLangObjectNull) {

            reactionObservable.toggle(true);
        }
    }

}
