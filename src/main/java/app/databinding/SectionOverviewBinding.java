/*
 * Concrete binding that pushes one observed SectionOverviewObservable into its single
 * SectionOverviewView through SectionOverviewObservable.bind. Setting the observable registers it
 * as local field 0, marks bit 0x1 dirty and requests a rebind, and a whole-object change reported
 * by the observable marks the same bit, while invalidateAll uses 0x2. executeBindings then takes
 * and clears the flags under the object lock and calls bind when either bit is set. The view is
 * therefore refreshed on the next rebind pass, not inside the setter.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.project.sections.SectionOverviewObservable;
import com.quadaro.meistertask.features.project.ui.view.SectionOverviewView;

public class SectionOverviewBinding extends SectionOverviewLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final SectionOverviewView overview;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before
     * any binding pass.
     */
    private long mDirtyFlags = -1L;

    private SectionOverviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.overview = (SectionOverviewView) bindings[0];
        this.overview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public SectionOverviewBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings finds the one tagged view and returns it in slot 0; there are no included
        // layouts and no views found by id alone.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SectionOverviewObservable viewObservable = mViewObservable;

        if ((dirtyFlags & 0x3L) != 0) {

            SectionOverviewObservable.bind(overview, viewObservable);

        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the observable registered in setViewObservable, is watched; other slots
        // report no change.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewObservable((SectionOverviewObservable) object, fieldId);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (253 == variableId) {
            setViewObservable((SectionOverviewObservable) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewObservable(SectionOverviewObservable ViewObservable) {
        // Moves the change listener from any previous observable to the new one, so the old one's
        // changes stop marking this binding dirty.
        updateRegistration(0, ViewObservable);
        this.mViewObservable = ViewObservable;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(253);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // dirty flag
    private boolean onChangeViewObservable(SectionOverviewObservable ViewObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
