/*
 * Pushes a Subscription.Feature's icon, title and subtitle into the item's image view and two text
 * views. setItem stores the feature and raises bit 0x1, and invalidateAll sets bit 0x2. The next
 * executeBindings treats either bit the same way: it rereads every property and sets all three
 * views together. Every bound view is found by binding tag, so no id table is needed.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quadaro.meisterkit.BR;
import com.quadaro.meisterkit.login.PasswordVisibilityBinding;

import app.subscriptions.Subscription;

public class ImageTextItemBindingImpl extends ImageTextItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every bound view is found by its binding tag rather than by view id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    // dirty flag
    private long mDirtyFlags = -1L;
    /**
     * Constructs a new instance of {@link ImageTextItemBindingImpl}.
     *
     * @param bindingComponent The binding component to use with this view binding.
     * @param root The existing layout that this view binding should manage.
     */
    public ImageTextItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ImageTextItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes imageView, slot 3 becomes titleText and slot 2 becomes subtitleText.
        super(bindingComponent, root, 0, (androidx.constraintlayout.utils.widget.ImageFilterView)bindings[1],
                (android.widget.TextView)bindings[3], (android.widget.TextView)bindings[2]);
        this.imageView.setTag(null);
        // initialize
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Used to inject the item into the binding class.
     * @param model - The item to inject.
     */
    @Override
    public void setItem(@Nullable Subscription.Feature model) {
        this.mItem = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs; the initial -1 and any pending item bit are replaced by
            // 0x2, which still triggers the full update.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so callers can tell that the variable was not applied.
        if (BR.item == variableId) {
            setItem((Subscription.Feature) variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so changes inside a feature do not reach the views; only
        // setItem or invalidateAll triggers a refresh.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Subscription.Feature item = mItem;
        java.lang.String androidDatabindingItemSubtitle = null;
        java.lang.String androidDatabindingItemTitle = null;
        java.lang.Integer itemIcon = null;
        int safeUnboxItemIcon = 0;

        // Mask 0x3 covers both bits; the views depend only on the item, so either bit leads to the
        // same reads.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item both texts stay null and the icon stays null, which safeUnbox
                // turns into 0; a feature whose icon is null likewise yields 0.
                if (item != null) {
                    // read item.subtitle
                    androidDatabindingItemSubtitle = item.getSubtitle();
                    // read item.title
                    androidDatabindingItemTitle = item.getTitle();
                    // read item.icon
                    itemIcon = item.getIcon();
                }


                // unbox item.icon, null becomes 0
                safeUnboxItemIcon = androidx.databinding.ViewDataBinding.safeUnbox(itemIcon);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The unboxed icon goes to PasswordVisibilityBinding.setToggleIcon, so a missing icon
            // arrives there as 0.
            PasswordVisibilityBinding.setToggleIcon(this.imageView, safeUnboxItemIcon);
            TextViewBindingAdapter.setText(this.titleText, androidDatabindingItemTitle);
            TextViewBindingAdapter.setText(this.subtitleText, androidDatabindingItemSubtitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
