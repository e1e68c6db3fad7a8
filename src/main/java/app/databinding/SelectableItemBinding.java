/*
 * Binds a selectable person row: avatar, name, role detail and a check box, driven by a selected
 * flag and an AssigneeItemViewEntity. Each setter stores its value, raises one dirty bit (0x1
 * selected, 0x2 entity) and requests a rebind; invalidateAll sets 0x4. executeBindings snapshots
 * the bits and runs two groups: mask 0x5 sets the check box visibility, and mask 0x6 recomputes
 * everything taken from the entity. No observable fields are registered, so changes inside the
 * entity appear only after a setter or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.quadaro.meistertask.ResourceIds;
import com.quadaro.meistertask.view.AvatarView;
import com.quadaro.meistertask.view.BindingAdapters;
import com.quadaro.meistertask.view.adapter.viewmodels.AssigneeItemViewEntity;
import com.quadaro.shared.model.Person;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class SelectableItemBinding extends AvatarItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout constraintRoot;

    private long dirtyFlags = -1L;

    public SelectableItemBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        // Six slots: 0 the root ConstraintLayout, 1 the avatar, 2 the name, 3 the detail, 4 the
        // check box and 5 the container frame.
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, sIncludes, sViewsWithIds));
    }

    private SelectableItemBinding(@NonNull DataBindingComponent component, @NonNull View root,
            @NonNull Object[] bindings) {
        super(component, root, 0,
                (AvatarView) bindings[1],
                (MaterialCheckBox) bindings[4],
                (FrameLayout) bindings[5],
                (TextView) bindings[2],
                (TextView) bindings[3]);
        this.avatarView.setTag(null);
        this.checkBox.setTag(null);
        this.constraintRoot = (ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.container.setTag(null);
        this.nameText.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is in both masks (0x5 and 0x6), so one pass refreshes every view.
            dirtyFlags = 0x4L;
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
        // Ids 98 and 250 route to the two setters; any other id returns false.
        if (98 == variableId) {
            setIsCurrentlySelected((Boolean) variable);
        } else if (250 == variableId) {
            setViewEntity((AssigneeItemViewEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsCurrentlySelected(@Nullable Boolean isCurrentlySelected) {
        this.mIsCurrentlySelected = isCurrentlySelected;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    @Override
    public void setViewEntity(@Nullable AssigneeItemViewEntity viewEntity) {
        this.mViewEntity = viewEntity;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(250);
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
            dirtyFlags = this.dirtyFlags;
            // The bits are snapshotted and cleared under the lock, so a bit raised by a setter
            // during the updates below waits for the next pass.
            this.dirtyFlags = 0;
        }

        Boolean isCurrentlySelected = this.mIsCurrentlySelected;
        AssigneeItemViewEntity viewEntity = this.mViewEntity;

        Person viewEntityPerson = null;
        int viewEntityDetailResId = 0;
        String detailString = null;
        String viewEntityName = null;
        String displayName = null;
        boolean viewEntityIsPlaceholder = false;
        boolean viewEntityIsAssignable = false;
        int assignableVisibility = 0;
        int checkBoxVisibility = 0;

        if ((dirtyFlags & 0x5L) != 0) {

            // A null selection unboxes to false, so the check box stays GONE until the flag is set
            // to true.
            boolean isCurrentlySelectedRes = ViewDataBinding.safeUnbox(isCurrentlySelected);
            if ((dirtyFlags & 0x5L) != 0) {
                if (isCurrentlySelectedRes) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            checkBoxVisibility = isCurrentlySelectedRes ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null entity every value keeps its default: no person, resource id 0, not a
            // placeholder and not assignable.
            if (viewEntity != null) {
                viewEntityDetailResId = viewEntity.getRoleNameResource();
                viewEntityPerson = viewEntity.getPerson();
                viewEntityIsPlaceholder = viewEntity.isUnassignedUser();
                viewEntityIsAssignable = viewEntity.isItemEnabled();
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewEntityIsPlaceholder) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewEntityIsAssignable) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // A resource id of 0 means no role text, so the result is null instead of being passed
            // to getString.
            detailString = viewEntityDetailResId != 0
                    ? this.getRoot().getContext().getString(viewEntityDetailResId)
                    : null;
            // Assignable rows hide the container and detail text. Example: isItemEnabled false
            // gives VISIBLE, and true gives GONE.
            assignableVisibility = viewEntityIsAssignable ? View.GONE : View.VISIBLE;
        }
        // Bit 0x80 is raised above only for a non-placeholder entity, so the display name is read
        // only when it will be shown.
        if ((dirtyFlags & 0x80L) != 0) {
            if (viewEntity != null) {
                viewEntityName = viewEntity.getDisplayName();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Placeholder rows show a fixed string resource. A null entity is not a placeholder
            // and has no name, so the name text is cleared.
            displayName = viewEntityIsPlaceholder
                    ? this.nameText.getResources().getString(ResourceIds.placeholderName)
                    : viewEntityName;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.setPerson(this.avatarView, viewEntityPerson);
            // Only assignable rows take clicks and focus.
            this.constraintRoot.setClickable(viewEntityIsAssignable);
            this.constraintRoot.setFocusable(viewEntityIsAssignable);
            this.container.setVisibility(assignableVisibility);
            TextViewBindingAdapter.setText(this.nameText, displayName);
            TextViewBindingAdapter.setText(this.detailText, detailString);
            this.detailText.setVisibility(assignableVisibility);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.checkBox.setVisibility(checkBoxVisibility);
        }
    }
}
