/*
 * Binds one settings row: it shows a SettingsItem's title and an icon loaded through a supplied
 * Context. The two variables, the Context and the item, arrive through setVariable or their
 * setters; each setter marks its own dirty bit and schedules a rebind. executeBindings then
 * refreshes only the views that depend on those bits. Nothing is observed for later changes, so
 * new values reach the views only through the setters or invalidateAll.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ImageViewBindingAdapter;

public class SettingsItemBinding2 extends SettingsItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No views are mapped by id alone; only the three bound views fill the binding array.
        sViewsWithIds = null;
    }
    // views
    private final ImageView iconImage;
    private final TextView label;

    // bit set of the bindings that still have to be evaluated
    private long mDirtyFlags = -1L;

    public SettingsItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SettingsItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange returns false for every callback.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        // Slot 0 is the root LinearLayout, which the superclass stores as layout; slot 1 is the
        // icon and slot 2 the label.
        this.iconImage = (android.widget.ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.label = (android.widget.TextView) bindings[2];
        this.label.setTag(null);
        this.layout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks 0x7 and 0x6, so invalidating refreshes both the icon and
                // the title.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 187 carries the Context and 199 the SettingsItem; any other id sets variableSet to
        // false.
        if (187 == variableId) {
            setSafeContext((Context) variable);
        }
        else if (199 == variableId) {
            setSettingsItem((com.quadaro.meistertask.features.settings.SettingsItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSafeContext(Context SafeContext) {
        this.safeContext = SafeContext;
        synchronized(this) {
            // 0x1 matches only mask 0x7, so a new context reloads the icon but leaves the label
            // alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(187);
        super.requestRebind();
    }
    @Override
    public void setSettingsItem(com.quadaro.meistertask.features.settings.SettingsItem SettingsItem) {
        this.settingsItem = SettingsItem;
        synchronized(this) {
            // 0x2 matches both masks, because the icon and the title both come from the item.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(199);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.content.Context safeContext = this.safeContext;
        com.quadaro.meistertask.features.settings.SettingsItem settingsItem = this.settingsItem;
        int settingsItemTitleRes = 0;
        android.graphics.drawable.Drawable safeContextGetDrawableSettingsItemIconRes = null;
        int settingsItemIconRes = 0;

        if ((dirtyFlags & 0x7L) != 0) {


                if ((dirtyFlags & 0x6L) != 0) {
                    if (settingsItem != null) {
                        // read settingsItem.titleRes
                        settingsItemTitleRes = settingsItem.getTitle();
                    }
                }
                // Read whenever any bit is set, because the drawable depends on both the context
                // and the item.
                if (settingsItem != null) {
                    // read settingsItem.iconRes
                    settingsItemIconRes = settingsItem.getIcon();
                }


                // Without a context the drawable stays null, and the icon image is set to null.
                if (safeContext != null) {
                    // read safeContext.getDrawable(settingsItem.iconRes)
                    safeContextGetDrawableSettingsItemIconRes = safeContext.getDrawable(settingsItemIconRes);
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconImage, safeContextGetDrawableSettingsItemIconRes);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The int overload treats the value as a string resource id.
            this.label.setText(settingsItemTitleRes);
        }
    }
}
