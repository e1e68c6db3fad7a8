/*
 * setViewEntity stores a ProjectViewEntity, sets dirty bit 0 and requests a rebind.
 * executeBindings takes and clears the dirty bits under the lock. It then derives every display
 * value from the entity in one pass and applies them all together whenever bit 0 or the
 * full-invalidation bit 2 is set. No local field is registered, so changes inside the entity
 * appear only when it is set again or everything is invalidated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.util.ImageTintUtils;
import com.quadaro.meistertask.ViewIds;
import com.quadaro.meistertask.view.BindingAdapters;
import com.quadaro.shared.model.ui.icon.Icon;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.quadaro.meistertask.features.projectlist.model.ProjectViewEntity;

/**
 * Binds an ProjectViewEntity to an icon row: tinted start icon, end icon, label, image and bottom space,
 * dimmed when the entity says so.
 */
public class IconViewBinding extends ViewEntityAlphaBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        // Views with no binding tag are found by id and stored at array slots 7 to 10, after the
        // tagged views at 0 to 6.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.divider, 7);
        viewsWithIds.put(ViewIds.barrier, 8);
        viewsWithIds.put(ViewIds.start_space, 9);
        viewsWithIds.put(ViewIds.end_space, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setAlpha(@Nullable Float Alpha) {
        this.mAlpha = Alpha;
    }
    /**
     * Bit 0 marks a new entity and bit 2 a full invalidation. The all-ones start keeps
     * hasPendingBindings true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    public IconViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewsWithIds));
    }
    private IconViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's parameter order, not array order. The
        // 0 is the count of observed local fields.
        super(bindingComponent, root, 0
            , (View) bindings[10]
            , (View) bindings[9]
            , (ImageView) bindings[5]
            , (ImageView) bindings[2]
            , (FrameLayout) bindings[0]
            , (TextView) bindings[3]
            , (View) bindings[7]
            , (View) bindings[6]
            , (ImageView) bindings[4]
            , (Barrier) bindings[8]
            );
        // Index 0 is the FrameLayout container, so the ConstraintLayout kept here is the view at
        // index 1.
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.startIcon.setTag(null);
        this.endIcon.setTag(null);
        this.container.setTag(null);
        this.label.setTag(null);
        this.bottomSpace.setTag(null);
        this.image.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 250 sets the entity and id 10 sets alpha; any other id returns false. A value of
            // the wrong type throws ClassCastException at the cast.
            if (250 == variableId) {
                setViewEntity((ProjectViewEntity) variable);
            }
            else if (10 == variableId) {
                setAlpha((Float) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewEntity(@Nullable ProjectViewEntity ViewEntity) {
        this.mViewEntity = ViewEntity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ProjectViewEntity viewEntity = this.mViewEntity;
        // This is nonzero when the entity was set (bit 0) or everything was invalidated (bit 2).
        // The same 0x5 mask decides whether the values are applied at the end.
        long entityFlags = dirtyFlags & 0x5L;
        Icon icon = null;
        int imageVisibility = 0;
        int startIconColor;
        String title;
        float rootAlpha;
        int startIconVisibility;
        int bottomSpaceVisibility;
        if (entityFlags != 0L) {
            boolean dimmed;
            boolean startIconVisible;
            boolean imageVisible;
            boolean bottomSpaceVisible;
            // A null entity gives the undimmed defaults: no title, no icon, colour 0, and the
            // start icon, image and bottom space all hidden.
            if (viewEntity != null) {
                dimmed = viewEntity.isDimmed();
                startIconVisible = viewEntity.isStartIconVisible();
                imageVisible = viewEntity.isImageVisible();
                icon = viewEntity.getIcon();
                bottomSpaceVisible = viewEntity.isBottomSpaceVisible();
                startIconColor = viewEntity.getStartIconColor();
                title = viewEntity.getName();
            } else {
                title = null;
                icon = null;
                dimmed = false;
                startIconVisible = false;
                imageVisible = false;
                bottomSpaceVisible = false;
                startIconColor = 0;
            }
            if (entityFlags != 0L) {
                dirtyFlags |= dimmed ? 64L : 32L;
            }
            if ((dirtyFlags & 0x5L) != 0L) {
                dirtyFlags |= startIconVisible ? 256L : 128L;
            }
            if ((dirtyFlags & 0x5L) != 0L) {
                dirtyFlags |= imageVisible ? 16L : 8L;
            }
            if ((dirtyFlags & 0x5L) != 0L) {
                dirtyFlags |= bottomSpaceVisible ? 1024L : 512L;
            }
            // Example: a dimmed entity with only the start icon visible yields alpha 0.5, start
            // icon 0 (View.VISIBLE), and image and bottom space 8 (View.GONE).
            rootAlpha = dimmed ? 0.5F : 1.0F;
            startIconVisibility = startIconVisible ? 0 : 8;
            bottomSpaceVisibility = bottomSpaceVisible ? 0 : 8;
            imageVisibility = imageVisible ? 0 : 8;
        } else {
            // These defaults are never applied, because the 0x5 check below fails exactly when
            // this branch runs.
            rootAlpha = 0.0F;
            title = null;
            startIconVisibility = 0;
            bottomSpaceVisibility = 0;
            startIconColor = 0;
        }
        if ((dirtyFlags & 0x5L) != 0L) {
            // Alpha is written only on SDK 11 or later. On older builds the row is not dimmed, but
            // the other views are still updated.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.rootLayout.setAlpha(rootAlpha);
            }
            this.startIcon.setVisibility(startIconVisibility);
            ImageTintUtils.tintImageView(this.startIcon, startIconColor);
            BindingAdapters.setIcon(this.endIcon, icon);
            TextViewBindingAdapter.setText(this.label, title);
            this.bottomSpace.setVisibility(bottomSpaceVisibility);
            this.image.setVisibility(imageVisibility);
        }
    }
}
