/*
 * Binds the main activity layout's isTablet flag to the background colour of the content layout.
 * setIsTablet sets bit 0x1 and invalidateAll sets bit 0x2; executeBindings reacts to either by
 * resolving the colour and replacing the background. No observable object is watched, so
 * onFieldChange never asks for a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.ColorResources;
import com.quadaro.meistertask.ViewIds;

public class ToolbarLayoutBinding2 extends MainActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @NonNull
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The app bar, toolbar, banner and fragment container have no binding tags and are found
        // by id into slots 1 to 4; slot 0 is the content layout.
        sViewsWithIds.put(ViewIds.appBarLayout, 1);
        sViewsWithIds.put(ViewIds.toolbar, 2);
        sViewsWithIds.put(ViewIds.bannerView, 3);
        sViewsWithIds.put(ViewIds.fragmentContainer, 4);
    }
    /**
     * All bits stay set until the constructor's invalidateAll narrows the mask to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ToolbarLayoutBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ToolbarLayoutBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observer slots, since isTablet is a plain Boolean and not an observable.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.quadaro.meistertask.view.BannerView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.fragment.app.FragmentContainerView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        // Only the content layout had a binding tag to clear; the other views were found by id.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 109 is accepted; any other id returns false.
        if (109 == variableId) {
            setIsTablet((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsTablet(@Nullable java.lang.Boolean IsTablet) {
        this.isTablet = IsTablet;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is nothing to mark, so every change notification is
        // ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is read and cleared under the lock so a setIsTablet call during the pass is
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isTablet = this.isTablet;
        int colorResContentLayout = 0;

        // safeUnbox maps a null isTablet to false, so an unset flag gives the phone background.
        if ((dirtyFlags & 0x3L) != 0) {
            // read ViewDataBinding.safeUnbox(isTablet)
            boolean isTablet_ = ViewDataBinding.safeUnbox(isTablet);
                if((dirtyFlags & 0x3L) != 0) {
                    if(isTablet_) {
                            dirtyFlags |= 0x8L;
                    } else {
                            dirtyFlags |= 0x4L;
                    }
                }
            // tablets get a colored content background, phones a transparent one
            colorResContentLayout = isTablet_ ? ColorResources.tabletContentBackground : android.R.color.transparent;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Resolves the chosen colour resource to a colour through the content layout, wraps it
            // in a colour drawable and sets that as the background; this runs for a new isTablet
            // value or a full refresh.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.contentLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(this.contentLayout, colorResContentLayout)));
        }
    }
}
