/*
 * Binds one selectable icon item to an ImageView inside a FrameLayout. setIsSelected, setEntity
 * and setOnClickListener each store a value, set one dirty bit (0x1, 0x2, 0x4) and request a
 * rebind, and executeBindings then applies only the view properties those bits reach. Selection
 * drives the icon tint, selection together with the entity's color drives the icon's background
 * tint, the entity supplies the drawable and content description, and the listener goes on the
 * frame. No observable slots are registered, so onFieldChange never asks for a rebind.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import app.icons.IconListItem;
import com.quadaro.meistertask.ColorResources;
import com.quadaro.meistertask.util.ImageTintUtils;

public class EntityItemBinding extends SelectableEntityBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces that with 0x8, which is
     * part of every refresh mask below (0xb, 0x9, 0xa, 0xc).
     */
    private long dirtyFlags = -1L;

    public EntityItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private EntityItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (FrameLayout) bindings[0]);
        this.frameLayout.setTag(null);
        this.iconView.setTag(null);
        setRootTag(root);
        // invalidate target to trigger full data binding execution path.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Accepted variable ids are 108, 57 and 143; any other id returns false and leaves the
            // binding unchanged.
            if (108 == variableId) {
                setIsSelected((Boolean) variable);
            }
            else if (57 == variableId) {
                setEntity((IconListItem) variable);
            }
            else if (143 == variableId) {
                setOnClickListener((android.view.View.OnClickListener) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setIsSelected(Boolean IsSelected) {
        this.isSelected = IsSelected;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }
    @Override
    public void setEntity(IconListItem Entity) {
        this.entity = Entity;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public void setOnClickListener(android.view.View.OnClickListener OnClickListener) {
        this.clickListener = OnClickListener;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Boolean IsSelected = this.isSelected;
        IconListItem entity = this.entity;
        android.view.View.OnClickListener clickListener = this.clickListener;

        boolean isSelectedJavaBoolean0;
        int iconItemBackgroundColor1;

        if ((dirtyFlags & 0xbL) != 0) {
            // safeUnbox turns a null Boolean into false, so an item whose selection was never set
            // is drawn as unselected.
            isSelectedJavaBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(IsSelected);
            if((dirtyFlags & 0x9L) != 0) {
                if(isSelectedJavaBoolean0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xbL) != 0) {
                if(isSelectedJavaBoolean0) {
                        // 0x80 marks the selected case, and it is what allows the entity's color
                        // to be read further down.
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                if ((dirtyFlags & 0x9L) != 0) {
                    // The icon tint is the iconSelected color when selected and iconUnselected
                    // otherwise, looked up through the icon view, and it is recomputed only on 0x1
                    // or 0x8.
                    iconItemBackgroundColor1 = androidx.databinding.ViewDataBinding.getColorFromResource(iconView, isSelectedJavaBoolean0 ? ColorResources.iconSelected : ColorResources.iconUnselected);
                }
                else {
                    iconItemBackgroundColor1 = 0;
                }
        }
        else {
            isSelectedJavaBoolean0 = false;
            iconItemBackgroundColor1 = 0;
        }
        String iconItemDescriptionArg0 = null;
        Drawable iconItemDrawableArg1;
        if ((dirtyFlags & 0xaL) != 0) {
                int iconRes;
                if (entity != null) {
                    iconRes = entity.getIconRes();
                    iconItemDescriptionArg0 = entity.getDescription();
                }
                else {
                    // With no entity, the description stays null and no drawable is loaded.
                    iconRes = 0;
                }
                // An icon resource of 0, including the case of a null entity, gives no drawable,
                // so the image is cleared instead of resource 0 being loaded.
                iconItemDrawableArg1 = iconRes != 0 ? getRoot().getContext().getDrawable(iconRes) : null;
        }
        else {
            iconItemDescriptionArg0 = null;
            iconItemDrawableArg1 = null;
        }
        // Example: selected with an entity whose getColor() is C gives a background tint of C,
        // unselected gives the backgroundUnselected color, and selected with a null entity gives
        // 0. Because mask 0xb includes the entity bit, a new entity also refreshes this tint.
        int entityColor = ((dirtyFlags & 0x80L) != 0 && entity != null) ? entity.getColor() : 0;
        int iconItemBackgroundColor0 = ((dirtyFlags & 0xbL) != 0)
                ? (isSelectedJavaBoolean0 ? entityColor : androidx.databinding.ViewDataBinding.getColorFromResource(iconView, ColorResources.backgroundUnselected))
                : 0;
        if ((dirtyFlags & 0xaL) != 0) {
            // Content description is set only from API level 4, and the background tint only from
            // level 21, the levels where those View methods exist.
            if (getBuildSdkInt() >= 4) {
                this.iconView.setContentDescription(iconItemDescriptionArg0);
            }
            ImageViewBindingAdapter.setImageDrawable(this.iconView, iconItemDrawableArg1);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // ImageTintUtils.tintImageView receives the icon color worked out above from the
            // selection state.
            ImageTintUtils.tintImageView(this.iconView, iconItemBackgroundColor1);
        }
        if ((dirtyFlags & 0xbL) != 0 && getBuildSdkInt() >= 21) {
                this.iconView.setBackgroundTintList(Converters.convertColorToColorStateList(iconItemBackgroundColor0));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // A null listener clears the frame's click handler.
            this.frameLayout.setOnClickListener(clickListener);
        }
    }
}
