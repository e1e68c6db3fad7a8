/*
 * Binds a switch setting row inside a card: a label, a summary text, a switch and an included chip
 * badge, all filled from one SwitchSettingViewEntity. setViewEntity stores the entity, marks bit
 * 0x2 dirty and requests a rebind. executeBindings then takes and clears the dirty bits under the
 * lock, resolves the entity's string resource ids through the root view's context, and pushes
 * text, checked state and chip visibility to the views. The included chip binding is contained in
 * this one: its lifecycle owner, invalidation and pending state follow this binding's, and its own
 * bindings run at the end of every pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.quadaro.meistertask.R;

import settings.SwitchSettingViewEntity;

public class CardSwitchBinding extends SwitchSettingBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The chip_badge layout is included inside the view at binding index 1, and its binding
        // lands in slot 5 of the six-slot bindings array that the constructor hands on as the
        // chip.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1
                , new String[] {"chip_badge"}
                , new int[] {5}
                , new int[] {R.layout.chip_badge});
        // With no id map, every slot is filled from the layout's binding markers and the include
        // alone.
        sViewsWithIds = null;
    }
    // views
    private final MaterialCardView cardView;
    private final ConstraintLayout constraintLayout;
    // dirty flags of the bound variables
    private long flags = 0xffffffffffffffffL;

    /**
     * Instantiates a new card switch binding.
     *
     * @param bindingComponent the binding component
     * @param root the root
     * @param bindings the bindings
     */
    private CardSwitchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are used as 0 card, 1 constraint layout, 2 label, 3 summary text, 4 switch and 5
        // included chip binding. The leading 1 is the number of observed local fields.
        super(bindingComponent, root, 1
                , (TextView) bindings[2]
                , (ChipBinding) bindings[5]
                , (SwitchMaterial) bindings[4]
                , (TextView) bindings[3]
        );
        this.label.setTag(null);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[1];
        this.constraintLayout.setTag(null);
        // Registering the chip as a contained binding makes the base binding treat it as a child
        // of this one.
        this.setContainedBinding(this.chip);
        this.switchView.setTag(null);
        this.summaryText.setTag(null);
        this.setRootTag(root);
        // This replaces the all-ones starting value of flags with 0x4, so the first pass refreshes
        // every bound view.
        invalidateAll();
    }

    /**
     * Executes pending bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The dirty bits are copied and cleared in one locked step, so a change that arrives
        // during the pass sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = flags;
            flags = 0;
        }

        SwitchSettingViewEntity viewEntity = this.viewEntity;
        int viewEntityTitleRes = 0;
        boolean viewEntityIsChecked;
        boolean viewEntityIsShowChipBadge;
        java.lang.String viewEntityTitle;
        java.lang.String viewEntityDescription;
        java.lang.String viewEntityChipText;

        // Only a new entity (0x2) or a full invalidation (0x4) refreshes the row. A chip change
        // (0x1) takes the else branch, leaving the row's views untouched so that only the chip's
        // own bindings run below.
        if ((dirtyFlags & 0x6L) != 0) {
            int viewEntityDescriptionRes;
            int viewEntityChipTextRes;
            // A null entity yields resource id 0 everywhere and false for both booleans, so the
            // row shows no texts, an unchecked switch and a hidden chip.
            if (viewEntity != null) {
                viewEntityTitleRes = viewEntity.getTitleRes();
                viewEntityDescriptionRes = viewEntity.getDescriptionRes();
                viewEntityIsChecked = viewEntity.isChecked();
                viewEntityIsShowChipBadge = viewEntity.isShowChipBadge();
                viewEntityChipTextRes = viewEntity.getChipTextRes();
            } else {
                viewEntityDescriptionRes = 0;
                viewEntityIsChecked = false;
                viewEntityChipTextRes = 0;
                viewEntityIsShowChipBadge = false;
            }
            // A resource id of 0 maps to null text without any lookup. For example, titleRes 0
            // leaves the label empty, while a nonzero id is resolved through the root context.
            viewEntityTitle = viewEntityTitleRes != 0 ? getRoot().getContext().getString(viewEntityTitleRes) : null;
            viewEntityDescription = viewEntityDescriptionRes != 0 ? getRoot().getContext().getString(viewEntityDescriptionRes) : null;
            viewEntityChipText = viewEntityChipTextRes != 0 ? getRoot().getContext().getString(viewEntityChipTextRes) : null;
        } else {
            viewEntityDescription = null;
            viewEntityIsChecked = false;
            viewEntityIsShowChipBadge = false;
            viewEntityTitle = null;
            viewEntityChipText = null;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.label, viewEntityTitle);
            this.chip.setIsVisible(viewEntityIsShowChipBadge);
            this.chip.setText(viewEntityChipText);
            this.switchView.setChecked(viewEntityIsChecked);
            TextViewBindingAdapter.setText(this.summaryText, viewEntityDescription);
        }
        // This runs on every pass, even when no bit of 0x6 was set, so pending changes inside the
        // chip are applied together with this binding.
        ViewDataBinding.executeBindingsOn(this.chip);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Local field 0 is the only observed slot; any other id is reported as unhandled.
        if (localFieldId != 0) {
            return false;
        }
        // A true result marks the change as handled, which makes the base binding request a
        // rebind.
        return onChangeViewEntity((ChipBinding) observable, fieldId);
    }

    /**
     * Checks for pending bindings.
     *
     * @return true, if successful
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (flags != 0) { return true; }
        }
        // Pending work in the included chip counts too, since executeBindings is what drives it.
        if (chip.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * On change of the included chip badge binding.
     *
     * @param observable       the observable
     * @param fieldId         the field id
     * @return true, if successful
     */
    private boolean onChangeViewEntity(ChipBinding observable, int fieldId) {
        // Field id 0 sets bit 0x1, which lies outside the 0x6 mask, so the resulting pass only
        // executes the chip's bindings.
        if (fieldId == 0) {
            synchronized(this) {
                this.flags = this.flags | 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Mark all the properties whether changed or not.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing replaces other pending bits with the full-refresh bit
            // 0x4. The chip is invalidated separately because it keeps its own flags.
            flags = 0x4L;
        }
        chip.invalidateAll();
        requestRebind();
    }

    /**
     * Sets the variable.
     *
     * @param variableId the variable id
     * @param variable   the variable
     * @return true, if successful
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 250 is the only one accepted; any other id returns false so the caller knows
        // nothing was set.
        if (250 == variableId) {
            setViewEntity((SwitchSettingViewEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets the view entity.
     *
     * @param viewEntity The new view entity
     */
    @Override
    public void setViewEntity(SwitchSettingViewEntity viewEntity) {
        // Unlike an observed variable, the entity is stored without updateRegistration, so this
        // method sets up no change callbacks for it.
        this.viewEntity = viewEntity;
        synchronized(this) {
            flags |= 0x2L;
        }
        // Bit 0x2 is set under the lock before property 250 is announced and the rebind that
        // consumes the bit is requested.
        notifyPropertyChanged(250);
        super.requestRebind();
    }

    /**
     * Sets the lifecycle owner.
     *
     * @param lifecycleOwner the new lifecycle owner
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded to the included chip so both bindings share one lifecycle.
        chip.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * mapBindings gathers the six slots from root, using sIncludes for the chip, and the private
     * constructor casts them.
     */
    public CardSwitchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
}
