/*
 * Shows or hides the empty-state root from an observable visibility flag inside EmptyStateData,
 * and fills the title, description, text color and icon from the same object. setEmptyState and
 * invalidateAll set dirty bits and request a rebind, while a change of the registered
 * ObservableBoolean arrives through onFieldChange. executeBindings subscribes again to the current
 * flag on each relevant pass and updates only the views whose bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.model.EmptyStateData;
import com.quadaro.meisterkit.login.PasswordVisibilityBinding;

public class EmptyStateBinding2 extends EmptyStateBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 1 is a change of the observed visibility flag, bit 2 is a new EmptyStateData and bit 4
     * is a full invalidation. The constructor applies bit 4 in place of the initial -1.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    public EmptyStateBinding2(DataBindingComponent bindingComponent, View root) {
        // Four views are mapped: the root at index 0, the icon at 1, the description at 2 and the
        // title at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private EmptyStateBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved for the ObservableBoolean registered in executeBindings.
        super(bindingComponent, root, 1, (TextView) bindings[3], (TextView) bindings[2], (ImageView) bindings[1]);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        this.iconImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onVisibleChanged((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onVisibleChanged(ObservableBoolean observableBoolean, int fieldId) {
        // Only fieldId 0 marks bit 1. Any other id from the flag is ignored and reported as
        // unhandled.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setEmptyState(EmptyStateData emptyState) {
        this.mEmptyState = emptyState;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 53 is accepted, the same id setEmptyState reports through
        // notifyPropertyChanged. Any other id returns false.
        if (53 != variableId) {
            return false;
        }
        setEmptyState((EmptyStateData) variable);
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EmptyStateData emptyState = this.mEmptyState;
        int title = 0;
        Integer subtitle = null;
        ObservableBoolean visible = null;
        int visibleViewVisibility = 0;
        int subtitleRes = 0;
        int iconRes = 0;
        int textColor = 0;
        if ((dirtyFlags & 7) != 0) {
            if (emptyState != null) {
                visible = emptyState.isVisible();
            }
            // Registering on every pass that touches bits 1, 2 or 4 moves the subscription to the
            // flag of the current EmptyStateData, or drops it when there is none.
            updateRegistration(0, visible);
            // A missing EmptyStateData or flag counts as hidden, which gives 8 (View.GONE) below;
            // true gives 0 (View.VISIBLE).
            boolean isVisible = visible != null ? visible.get() : false;
            if ((dirtyFlags & 7) != 0) {
                if (isVisible) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            visibleViewVisibility = isVisible ? 0 : 8;
            // Texts, color and icon are only read again for bits 2 or 4, so a flag change alone
            // (dirtyFlags 1) touches just the root's visibility.
            if ((dirtyFlags & 6) != 0) {
                if (emptyState != null) {
                    subtitle = emptyState.getSubtitle();
                    iconRes = emptyState.getIcon();
                    title = emptyState.getTitle();
                    textColor = emptyState.getTextColor();
                }
                // A null subtitle unboxes to 0.
                subtitleRes = ViewDataBinding.safeUnbox(subtitle);
            }
        }
        if ((dirtyFlags & 6) != 0) {
            this.titleText.setTextColor(textColor);
            this.titleText.setText(title);
            this.descriptionText.setText(subtitleRes);
            this.descriptionText.setTextColor(textColor);
            PasswordVisibilityBinding.setToggleIcon(this.iconImage, iconRes);
        }
        if ((dirtyFlags & 7) != 0) {
            this.rootLayout.setVisibility(visibleViewVisibility);
        }
    }
}
