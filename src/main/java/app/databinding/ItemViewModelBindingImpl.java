/*
 * Shows a group suggestion's icon, name and member count in one row. setViewModel registers the
 * model in slot 0, sets bit 0x1 and requests a rebind. A property change from the model sets the
 * same bit. executeBindings takes and clears the bits under the lock, then reads all three values
 * from the model and writes them to the views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quadaro.meistertask.view.adapter.viewmodels.GroupSuggestionViewModel;

/**
 * Binds a GroupSuggestionViewModel to an icon, the group's name and its member count. The view
 * model is the only observed field, local field 0; its values are fixed, so any change rebinds
 * all three views.
 */
public class ItemViewModelBindingImpl extends ItemViewModelBinding {

    private final android.widget.ImageView mIcon;
    private final android.widget.TextView mTitle;
    private final android.widget.TextView mCount;
    /** Dirty bits: 0x1 view model, 0x2 full rebind. */
    private long mDirtyFlags = -1L;

    private ItemViewModelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, which holds the view model.
        super(bindingComponent, root, 1);
        ((View) bindings[0]).setTag(null);
        this.mIcon = (android.widget.ImageView) bindings[1];
        this.mIcon.setTag(null);
        this.mTitle = (android.widget.TextView) bindings[2];
        this.mTitle.setTag(null);
        this.mCount = (android.widget.TextView) bindings[3];
        this.mCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ItemViewModelBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 the root, 1 the icon, 2 the title, 3 the count, matching the casts in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any field ID from slot 0 sets 0x1, so a change to one property rebinds all three views.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The variable ID is not compared: any null or GroupSuggestionViewModel is accepted, and
        // other types return false.
        if (variable == null || variable instanceof GroupSuggestionViewModel) {
            setViewModel((GroupSuggestionViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable GroupSuggestionViewModel viewModel) {
        // Registering before storing replaces the old model's callbacks with the new model's; a
        // null model clears the slot.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x3 covers both bits, so the pass only stops early when nothing is pending.
        if ((dirtyFlags & 0x3L) == 0) {
            return;
        }
        GroupSuggestionViewModel model = viewModel;
        // A null model yields icon 0 and null title and count; a model with 12 members shows the
        // text "12".
        int icon = model != null ? model.getSuggestionIcon() : 0;
        String title = model != null ? model.getTitle() : null;
        String count = model != null ? String.valueOf(model.getMembersCount()) : null;
        com.quadaro.meisterkit.login.PasswordVisibilityBinding.setToggleIcon(this.mIcon, icon);
        TextViewBindingAdapter.setText(this.mTitle, title);
        TextViewBindingAdapter.setText(this.mCount, count);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2, which is inside the 0x3 mask, so the next pass rebinds everything.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
}
