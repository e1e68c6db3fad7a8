/*
 * Dirty bits drive the updates. setDayEntity and invalidateAll record what changed and request a
 * rebind. executeBindings then takes and clears the bits under the lock, writes the entity's
 * selected flag and day text to the checkbox and title, and attaches the container click callback
 * on a full pass. No observable is registered, so a change inside the entity only shows once the
 * entity is set again or the binding is invalidated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.quadaro.meistertask.ViewIds;
import model.RecurringCalendarDayEntity;
import android.databinding.generated.callback.OnClickListener;

/**
 * Binds a RecurringCalendarDayEntity to a row with a checkbox and a title. Tapping the row container toggles the
 * checkbox.
 */
public class DayCheckBinding extends DayEntityItemBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the divider, which is mapped to bindings index 4 by id rather than by a binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener checkChangeListener;
    /**
     * Bit 1 marks a new day entity and bit 2 marks a full invalidation. The constructor's
     * invalidateAll replaces the initial -1 with 2.
     */
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds.put(ViewIds.dayDivider, 4);
    }

    public DayCheckBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DayCheckBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 is the root layout, 1 the container, 2 the title, 3 the checkbox and 4 the
        // divider. The local field count is 0 because nothing here is observed.
        super(bindingComponent, root, 0, (MaterialCheckBox) bindings[3], (View) bindings[4], (TextView) bindings[2], (LinearLayout) bindings[1]);
        this.dayCheckBox.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dayTitle.setTag(null);
        this.dayContainer.setTag(null);
        setRootTag(root);
        // Source id 1 routes the container's clicks back to _internalCallbackOnClick on this
        // binding.
        this.checkChangeListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setDayEntity(RecurringCalendarDayEntity dayEntity) {
        this.mDayEntity = dayEntity;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (34 != variableId) {
            return false;
        }
        setDayEntity((RecurringCalendarDayEntity) variable);
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RecurringCalendarDayEntity dayEntity = this.mDayEntity;
        boolean checked = false;
        String title = null;
        // Mask 3 covers either a new entity or a full pass. With a null entity the checkbox is
        // cleared and the title is set to null.
        if ((dirtyFlags & 3) != 0 && dayEntity != null) {
            checked = dayEntity.getSelected();
            title = dayEntity.getDay();
        }
        if ((dirtyFlags & 3) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.dayCheckBox, checked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dayTitle, title);
        }
        // Only a full pass (bit 2) sets the listener, since the listener never changes after
        // construction.
        if ((dirtyFlags & 2) != 0) {
            this.dayContainer.setOnClickListener(this.checkChangeListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Reads the field into a local and toggles only the checkbox view. The entity's selected
        // value is applied again on the next rebind that carries bit 1 or 2.
        MaterialCheckBox checkBox = this.dayCheckBox;
        if (checkBox != null) {
            checkBox.toggle();
        }
    }
}
