/*
 * Binds a RecurringTaskPrefsLineEntity and a click listener to a row made of a container, a
 * clickable container, an icon and a title. Each setter stores the value, sets a dirty bit,
 * notifies observers and requests a rebind. executeBindings later takes and clears the bits under
 * the object's lock and writes only the views whose bits are set. Neither variable is registered
 * for inner changes, so an edited entity shows only after setEntity is called again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.quadaro.meistertask.ViewIds;
import com.quadaro.meistertask.view.BindingAdapters;
import model.RecurringTaskPrefsLineEntity;

public class EntityClickBinding2 extends EntityClickBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The view with id entity_click_view fills slot 4 of the mapped array, which the parent
        // constructor receives as its own view reference.
        sViewsWithIds.put(ViewIds.entity_click_view, 4);
    }
    // views
    private final android.widget.LinearLayout mContainer;
    private final android.widget.LinearLayout mClickContainer;
    private final android.widget.ImageView mIcon;
    private final android.widget.TextView mTitle;
    // bit 0: entity, bit 1: click listener, bit 2: full rebind
    private long mDirtyFlags = -1L;

    /**
     * Slots 0 to 3 hold the container, click container, icon and title. Tagging the root and then
     * calling invalidateAll makes the first pass bind every view.
     */
    private EntityClickBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.view.View) bindings[4]);
        this.mContainer = (android.widget.LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mClickContainer = (android.widget.LinearLayout) bindings[1];
        this.mClickContainer.setTag(null);
        this.mIcon = (android.widget.ImageView) bindings[2];
        this.mIcon.setTag(null);
        this.mTitle = (android.widget.TextView) bindings[3];
        this.mTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public EntityClickBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than 57 or 142 returns false and leaves both variables untouched.
        if (57 == variableId) {
            setEntity((RecurringTaskPrefsLineEntity) variable);
        } else if (142 == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEntity(RecurringTaskPrefsLineEntity Entity) {
        this.entity = Entity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public void setOnClick(View.OnClickListener OnClick) {
        this.onClick = OnClick;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside the lock means a setter running during this pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String entityTitle = null;
        int entityId = 0;
        model.RecurringTaskPrefsLineEntity entity = this.entity;
        android.view.View.OnClickListener onClick = this.onClick;

        // Mask 0x5 is the entity bit plus the full-rebind bit, so after invalidateAll (0x4) the
        // title and id are read even if setEntity never ran. A null entity leaves the title null
        // and the id 0.
        if ((dirtyFlags & 0x5L) != 0) {


            if (entity != null) {
                // read entity.title
                entityTitle = entity.getTitle();
                // read entity.Id
                entityId = entity.getId();
            }
        }
        // Mask 0x6: only a new listener or a full rebind reattaches it, and a null listener
        // removes the click handler.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mClickContainer.setOnClickListener(onClick);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            BindingAdapters.setViewId(this.mClickContainer, entityId);
            BindingAdapters.setImageEntity(this.mIcon, entity);
            TextViewBindingAdapter.setText(this.mTitle, entityTitle);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
}
