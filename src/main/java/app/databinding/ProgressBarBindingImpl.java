/*
 * Binds a progress-bar overlay to two variables: a nullable Boolean that picks the background
 * color, and an ObservableBoolean passed to BindingAdapters.setCollapsibleVisibility. Only
 * shouldShow is observed, in slot 0, so toggling it triggers a rebind on its own, while
 * isTransparentBg takes effect only through its setter. The dirty bits are 0x1 for shouldShow, 0x2
 * for isTransparentBg and 0x4 for a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.ColorIds;
import com.quadaro.meistertask.view.BindingAdapters;

public class ProgressBarBindingImpl extends ProgressOverlayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    /**
     * -1 until the constructor's invalidateAll sets it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ProgressBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One view: the progress bar is the root itself, at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ProgressBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for shouldShow.
        super(bindingComponent, root, 1, (ProgressBar) bindings[0]);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private boolean onShouldShowChanged(ObservableBoolean Obj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Both variables are read once, so this pass uses a consistent pair.
        Boolean isTransparentBg = this.isTransparentBg;
        ObservableBoolean shouldShow = this.shouldShow;
        boolean shouldShowGet = false;
        int progressBarTintColor = 0;

        if ((dirtyFlags & 0x6L) != 0) {
            // safeUnbox maps null to false, so an unset isTransparentBg behaves like FALSE.
            boolean transparentBg = ViewDataBinding.safeUnbox(isTransparentBg);

            if((dirtyFlags & 0x6L) != 0) {
                if(transparentBg) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // Example: TRUE gives the transparent system color, while FALSE or null gives
            // progress_tint.
            if(transparentBg)
            {
                progressBarTintColor = ViewDataBinding.getColorFromResource(this.progressBar, android.R.color.transparent);
            }
            else
            {
                progressBarTintColor = ViewDataBinding.getColorFromResource(this.progressBar, ColorIds.progress_tint);
            }
        }
        // A null shouldShow leaves shouldShowGet false, which is passed on as hidden.
        if ((dirtyFlags & 0x5L) != 0 && shouldShow != null) {
            shouldShowGet = shouldShow.get();
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The chosen color becomes the bar's background drawable through
            // convertColorToDrawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.progressBar, androidx.databinding.adapters.Converters.convertColorToDrawable(progressBarTintColor));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // 0x5 means shouldShow changed or a full rebind is pending.
            BindingAdapters.setCollapsibleVisibility(this.progressBar, shouldShowGet);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; any other slot reports no change.
        if (localFieldId != 0) {
            return false;
        }
        return onShouldShowChanged((ObservableBoolean) object, fieldId);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is in both masks, so both the background and the visibility are recomputed.
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setIsTransparentBg(@Nullable Boolean IsTransparentBg) {
        this.isTransparentBg = IsTransparentBg;
        synchronized(this) {
            this.mDirtyFlags |= 0x2L;
        }
        // 110 is the id of isTransparentBg; setVariable and setShouldShow use 200 for shouldShow.
        notifyPropertyChanged(110);
        super.requestRebind();
    }

    @Override
    public void setShouldShow(@Nullable ObservableBoolean ShouldShow) {
        // Moves observation from the previous observable to this one, so later toggles of the new
        // value reach onShouldShowChanged.
        updateRegistration(0, ShouldShow);
        this.shouldShow = ShouldShow;
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(200);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for ids 110 and 200, and a value of the wrong type throws
        // ClassCastException at the cast.
        if (110 == variableId) {
            setIsTransparentBg((Boolean) variable);
        } else {
            if (200 != variableId) {
                return false;
            }
            setShouldShow((ObservableBoolean) variable);
        }
        return true;
    }
}
