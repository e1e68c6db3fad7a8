/*
 * Shows one TaskRelation as a row. setType stores the relation, sets bit 0x1, notifies BR.type and
 * requests a rebind. executeBindings takes and clears the bits under the lock and writes the label
 * text and icon from the relation. No slot is observed, so a TaskRelation only reaches the views
 * through setType.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meisterkit.BR;
import com.quadaro.meistertask.model.TaskRelation;

/**
 * Binds a TaskRelation to its row: the relation's title as the label and its icon.
 */
public class TaskRelationItemBindingImpl extends RelationTypeBinding {

    /**
     * No included layouts and no views located by ID; all three views are found by their tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final View mboundView0;
    // 0x1: type, 0x2: invalidateAll
    private long mDirtyFlags = -1L;

    public TaskRelationItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 the root, 1 the label, 2 the icon, matching the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TaskRelationItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0, (TextView) bindings[1], (ImageView) bindings[2]);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.mLabel.setTag(null);
        this.mIcon.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with the full-rebind bit 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other ID returns false; a value that is not a TaskRelation throws ClassCastException
        // in the cast.
        if (BR.type == variableId) {
            setType((TaskRelation) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setType(@Nullable TaskRelation Type) {
        this.mType = Type;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.type);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TaskRelation type = mType;
        // 0x3 is a new relation (0x1) or a full rebind (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            // getTitle holds a string resource ID resolved through the label's resources; with no
            // relation the label gets null text and the icon gets resource ID 0.
            this.mLabel.setText(type != null ? this.mLabel.getResources().getText(type.getTitle()) : null);
            this.mIcon.setImageResource(type != null ? type.getIcon() : 0);
        }
    }
}
