/*
 * Binds a row showing an icon, a title and a status icon from a MyTasksFilterViewEntity.
 * setViewEntity stores the entity and marks bit 0x1, invalidateAll marks 0x2, and executeBindings
 * handles both the same way, resolving the entity's string and drawable resource ids through the
 * root context. Nothing is observed: the entity is never registered and onFieldChange always
 * returns false, so the row refreshes only through those two calls. The background layer is found
 * by id and passed to the base class without being bound.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quadaro.meistertask.R;

import myTasks.MyTasksFilterViewEntity;

public class ViewEntityBinding3 extends ViewEntityBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The background layer goes into slot 4 by id; the other four views are located by their
        // markers and have their tags cleared in the constructor.
        sViewsWithIds.put(R.id.backgroundLayer, 4);
    }

    // dirty flags of the bound variables
    private long flags = 0xffffffffffffffffL;

    private ViewEntityBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed local fields, matching the constant false from onFieldChange.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (ImageView) bindings[3]
                , (View) bindings[4]
        );
        this.constraintRoot.setTag(null);
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        this.statusIcon.setTag(null);
        this.setRootTag(root);
        // This replaces the all-ones initial flags with 0x2 so the first pass fills every view.
        invalidateAll();
    }

    /**
     * Mark all the properties whether changed or not.
     */
    @Override
    public void invalidateAll() {
        // Assigning 0x2 replaces any pending 0x1, and both bits trigger the same full update.
        synchronized(this) { flags = 0x2L; }
        requestRebind();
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
        return false;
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
        if (250 == variableId) {
            // Variable id 250 is the only one accepted; other ids return false.
            setViewEntity((MyTasksFilterViewEntity) variable);
        } else {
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
    public void setViewEntity(MyTasksFilterViewEntity viewEntity) {
        this.viewEntity = viewEntity;
        synchronized(this) {
            // Bit 0x1 is set under the lock before property 250 is announced and the rebind that
            // consumes the bit is requested.
            flags |= 0x1L;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }

    /**
     * Executes pending bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = flags;
            flags = 0;
        }

        MyTasksFilterViewEntity viewEntity = this.viewEntity;
        int viewEntityIconVisibility = 0;
        String viewEntityTitleText;
        Drawable viewEntityIconDrawable;

        // Bits 0x1 and 0x2 both lead to the same refresh of title, icon and status visibility.
        if ((dirtyFlags & 0x3L) != 0) {
            int viewEntityFilterNameRes;
            int viewEntityIconRes;
            boolean viewEntityIsSelected;
            // A null entity gives resource ids of 0 and an unselected state.
            if (viewEntity != null) {
                viewEntityFilterNameRes = viewEntity.getFilterNameRes();
                viewEntityIconRes = viewEntity.getIconRes();
                viewEntityIsSelected = viewEntity.isSelected();
            } else {
                viewEntityIsSelected = false;
                viewEntityFilterNameRes = 0;
                viewEntityIconRes = 0;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= (viewEntityIsSelected) ? 0x8L : 0x4L;
            }
            // The title string serves both as the title text and as the icon's content
            // description.
            viewEntityTitleText = getRoot().getContext().getString(viewEntityFilterNameRes);
            viewEntityIconDrawable = getRoot().getContext().getDrawable(viewEntityIconRes);
            // View.VISIBLE is 0, so the status icon stays visible only for a selected entity. It is GONE
            // otherwise, including for a null entity.
            if (!viewEntityIsSelected) {
                viewEntityIconVisibility = View.GONE;
            }
        } else {
            viewEntityTitleText = null;
            viewEntityIconDrawable = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The content description is set behind a platform API level check, while the image
            // and text are set unconditionally.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.iconImage.setContentDescription(viewEntityTitleText);
            }
            ImageViewBindingAdapter.setImageDrawable(this.iconImage, viewEntityIconDrawable);
            TextViewBindingAdapter.setText(this.titleText, viewEntityTitleText);
            // For example, a selected entity leaves visibility at 0, so the status icon shows.
            this.statusIcon.setVisibility(viewEntityIconVisibility);
        }
    }

    /**
     * On field change.
     *
     * @param localFieldId    the local field id
     * @param observable      the observable
     * @param fieldId         the field id
     * @return true, if successful
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // With no observed fields, no change callback can request a rebind.
        return false;
    }

    /**
     * mapBindings fills five slots from root, taking slot 4 from the id map.
     */
    public ViewEntityBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
}
