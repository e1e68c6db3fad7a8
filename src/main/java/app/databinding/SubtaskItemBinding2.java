/*
 * Renders one subtask row from a SubtaskItemViewEntity (title, checkbox, avatar, access and drag
 * icons, and divider) and routes taps to a single View.OnClickListener. setItem,
 * setOnClickListener and invalidateAll set bits 0x1, 0x2 and 0x4 in dirtyFlags and request a
 * rebind. executeBindings reads the entity only for the groups whose bits are set. Checkbox
 * changes arrive through checkedListener and go to the same click listener, so one listener serves
 * checkbox, avatar and icon taps.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;


import com.quadaro.meistertask.ColorResources;
import com.quadaro.meistertask.model.SubtaskItemViewEntity;
import com.quadaro.meistertask.view.AvatarView;
import com.quadaro.meistertask.view.BindingAdapters;
import com.quadaro.shared.model.Person;

public class SubtaskItemBinding2 extends SubtaskItemBinding implements android.databinding.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Created with source id 1 so that checkbox changes call _internalCallbackOnCheckedChanged on
     * this binding; it is attached only on a full invalidation.
     */
    private final CompoundButton.OnCheckedChangeListener checkedListener;
    /**
     * 0x1 means item set, 0x2 listener set and 0x4 full invalidation. Higher bits are set inside
     * executeBindings to choose which permission to read.
     */
    private long dirtyFlags;

    public SubtaskItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the row's seven views; index 0, the root layout, is kept in this class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewIds));
    }

    private SubtaskItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means the entity is not observed, so the row refreshes only through
        // setItem, setOnClickListener or invalidateAll.
        super(bindingComponent, root, 0, (AvatarView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[1], (AppCompatCheckBox) bindings[2], (View) bindings[6], (TextView) bindings[3]);
        // Starts with every bit set; invalidateAll then narrows this to 0x4 for the first pass.
        this.dirtyFlags = -1L;
        this.avatar.setTag(null);
        this.icon.setTag(null);
        this.secondaryIcon.setTag(null);
        this.checkBox.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        this.checkedListener = new android.databinding.generated.callback.OnCheckedChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a setter called during this pass schedules
        // another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final SubtaskItemViewEntity item = this.item;
        final View.OnClickListener onClickListener = this.onClickListener;

        boolean itemEntityIsCompleted = false;
        int itemEntityIsAssigneeVisibleViewVISIBLEViewGONE = 0;
        boolean itemEntityGetCanRestore = false;
        boolean itemEntityCanAssign = false;
        Person itemAssignee = null;
        boolean itemEntityCanComplete = false;
        int itemEntityIsCompletedTextColor = 0;
        float itemEntityGetHasAccessFloat10f03f = 0f;
        int itemEntityGetHasAccessIconViewVISIBLEViewGONE = 0;
        int itemEntityIsLastDividerGONEViewVISIBLE = 0;
        String itemEntityTaskName = null;
        int itemEntityIsDraggableViewVISIBLESecondaryIcon = 0;

        // Mask 7 means any pending change, and mask 5 (item or full invalidation) recomputes the
        // display values. With a null item every flag reads false, so avatar, access icon and drag
        // handle are GONE and the divider shows. The checkbox is then dimmed to 0.3 and the title
        // takes the open-task color.
        if ((dirtyFlags & 7L) != 0) {
            if ((dirtyFlags & 5L) != 0) {
                boolean itemEntityIsAssigneeVisible = false;
                boolean itemEntityIsLast = false;
                boolean itemEntityGetHasAccess = false;
                boolean itemEntityIsDraggable = false;
                if (item != null) {
                    // read item.isAssigneeVisible
                    itemEntityIsAssigneeVisible = item.isAssigneeVisible();
                    // read item.getAssignee()
                    itemAssignee = item.getAssignee();
                    // read item.isLast
                    itemEntityIsLast = item.isLast();
                    // read item.isCompleted
                    itemEntityIsCompleted = item.isCompleted();
                    // read item.getHasAccess
                    itemEntityGetHasAccess = item.getHasAccess();
                    // read item.getTaskName()
                    itemEntityTaskName = item.getTaskName();
                    // read item.isDraggable
                    itemEntityIsDraggable = item.isDraggable();
                }
                if ((dirtyFlags & 5L) != 0) {
                    if (itemEntityIsAssigneeVisible) {
                        dirtyFlags |= 1024L;
                    } else {
                        dirtyFlags |= 512L;
                    }
                }
                if ((dirtyFlags & 5L) != 0) {
                    if (itemEntityIsLast) {
                        dirtyFlags |= 64L;
                    } else {
                        dirtyFlags |= 32L;
                    }
                }
                // The completion bits choose which permission is read next. Completed sets 272,
                // which includes 16 and leads to the canRestore read. Open sets 136, which
                // includes 8 and leads to the canComplete read.
                if ((dirtyFlags & 5L) != 0) {
                    if (itemEntityIsCompleted) {
                        dirtyFlags |= 272L;
                    } else {
                        dirtyFlags |= 136L;
                    }
                }
                if ((dirtyFlags & 5L) != 0) {
                    if (itemEntityGetHasAccess) {
                        dirtyFlags |= 69632L;
                    } else {
                        dirtyFlags |= 34816L;
                    }
                }
                if ((dirtyFlags & 5L) != 0) {
                    if (itemEntityIsDraggable) {
                        dirtyFlags |= 16384L;
                    } else {
                        dirtyFlags |= 8192L;
                    }
                }
                // read item.isAssigneeVisible() ? View.VISIBLE : View.GONE
                itemEntityIsAssigneeVisibleViewVISIBLEViewGONE = ((itemEntityIsAssigneeVisible) ? (View.VISIBLE) : (View.GONE));
                // read item.isLast ? View.GONE : View.VISIBLE
                itemEntityIsLastDividerGONEViewVISIBLE = ((itemEntityIsLast) ? (View.GONE) : (View.VISIBLE));
                // read item.isCompleted ? completed text color : open text color
                itemEntityIsCompletedTextColor = ViewDataBinding.getColorFromResource(this.titleView, itemEntityIsCompleted ? ColorResources.subtaskCompletedText : ColorResources.subtaskText);
                // read item.getHasAccess ? View.VISIBLE : View.GONE
                itemEntityGetHasAccessIconViewVISIBLEViewGONE = ((itemEntityGetHasAccess) ? (View.VISIBLE) : (View.GONE));
                // read item.getHasAccess ? 1 : 0.3
                itemEntityGetHasAccessFloat10f03f = ((itemEntityGetHasAccess) ? (1f) : (0.3f));
                // read item.isDraggable ? View.VISIBLE : View.GONE
                itemEntityIsDraggableViewVISIBLESecondaryIcon = ((itemEntityIsDraggable) ? (View.VISIBLE) : (View.GONE));
            }

            // canAssign is read on any change, not only item changes, because the avatar click
            // binding below also reruns when only the listener changes.
            if (item != null) {
                // read item.getCanAssign
                itemEntityCanAssign = item.getCanAssign();
            }
        }
        if ((dirtyFlags & 16L) != 0) {
            if (item != null) {
                // read item.getCanRestore
                itemEntityGetCanRestore = item.getCanRestore();
            }
        }
        if ((dirtyFlags & 8L) != 0) {
            if (item != null) {
                // read item.getCanComplete
                itemEntityCanComplete = item.getCanComplete();
            }
        }
        // Example: a completed row with canRestore true makes the checkbox clickable and
        // focusable, while an open row uses canComplete instead. After a listener-only change this
        // stays false, but it is not applied, since the checkbox block needs mask 5.
        boolean checkBoxClickable = false;
        // read item.isCompleted ? item.getCanRestore : item.getCanComplete
        checkBoxClickable = (itemEntityIsCompleted) ? (itemEntityGetCanRestore) : (itemEntityCanComplete);

        if ((dirtyFlags & 5L) != 0) {
            this.avatar.setVisibility(itemEntityIsAssigneeVisibleViewVISIBLEViewGONE);
            this.avatar.setFocusable(itemEntityCanAssign);
            BindingAdapters.setPerson(this.avatar, itemAssignee);
            this.icon.setVisibility(itemEntityGetHasAccessIconViewVISIBLEViewGONE);
            this.secondaryIcon.setVisibility(itemEntityIsDraggableViewVISIBLESecondaryIcon);
            CompoundButtonBindingAdapter.setChecked(this.checkBox, itemEntityIsCompleted);
            this.checkBox.setClickable(checkBoxClickable);
            this.checkBox.setFocusable(checkBoxClickable);
            this.divider.setVisibility(itemEntityIsLastDividerGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.titleView, itemEntityTaskName);
            this.titleView.setTextColor(itemEntityIsCompletedTextColor);
            BindingAdapters.setStrikeThrough(this.titleView, itemEntityIsCompleted);
            // The checkbox dimming is applied only when the build SDK check reports 11 or higher.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.checkBox.setAlpha(itemEntityGetHasAccessFloat10f03f);
            }
        }
        if ((dirtyFlags & 7L) != 0) {
            // Sets the listener and makes the avatar clickable only when canAssign is true, so
            // avatar taps reach the listener only for assignable rows.
            ViewBindingAdapter.setOnClick(this.avatar, onClickListener, itemEntityCanAssign);
        }
        if ((dirtyFlags & 6L) != 0) {
            // The access icon shares the same listener without any clickability condition.
            this.icon.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 4L) != 0) {
            // Installed once per full invalidation; the null third argument attaches no
            // inverse-binding listener.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, checkedListener, null);
        }
    }

    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , CompoundButton callbackArg_0, boolean callbackArg_1) {
        // Ignores the new checked state and passes the checkbox as the clicked view, so the
        // listener must recognise the checkbox by its view. With no listener the change is
        // dropped.
        boolean onClickListenerJavaLangObjectNull = false;
        View.OnClickListener onClickListener = this.onClickListener;

        onClickListenerJavaLangObjectNull = (onClickListener) != (null);
        if (onClickListenerJavaLangObjectNull) {
            onClickListener.onClick(callbackArg_0);
        }
    }

    // 112 is the id of the "item" variable, 143 the id of "onClickListener"
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (112 == variableId) {
            setItem((SubtaskItemViewEntity) variable);
        }
        else if (143 == variableId) {
            setOnClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable SubtaskItemViewEntity Item) {
        this.item = Item;
        // Bit 0x1 drives the display recompute (mask 5) and the avatar click binding (mask 7), but
        // not the access icon listener (mask 6).
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        this.onClickListener = OnClickListener;
        // Bit 0x2 reruns only the avatar and access-icon listener bindings (masks 7 and 6); other
        // views keep their values.
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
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
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is in every mask, so the next pass rebinds every view and reattaches
            // checkedListener.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is never a field change to react to, so this always
        // reports false.
        return false;
    }
}
