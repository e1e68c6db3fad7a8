/*
 * Keeps the archived-tasks screen's progress bar, empty icon and title in step with one observed
 * view model. setViewModel and onFieldChange record which input changed as bits in dirtyFlags and
 * schedule a rebind. executeBindings then takes and clears those bits under the lock and updates
 * only the views whose mask matches. The model is registered in slot 0, so its property changes
 * come back through onFieldChange.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.project.archivedtasks.viewmodel.ArchivedTasksViewModel;

/**
 * Binds an ArchivedTasksViewModel to fragment_archived_tasks: the progress bar shows while it
 * loads, the empty icon and title while it has no archived task.
 */
public class ArchivedTasksBindingImpl extends ArchivedTasksBinding {

    public ArchivedTasksBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slots: 0 the root, 1 to 6 the tagged views in the base's order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }

    private ArchivedTasksBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[6]);
        // The views were found by their tags during mapping; setting each tag to null frees that
        // slot on the view.
        this.mEmptyIcon.setTag(null);
        this.mTitle.setTag(null);
        this.mProgress.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones value with the full-rebind bit 0x8 before the first pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is pending, even a change no view depends on yet.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; dropping pending bits is harmless because both apply masks
            // include 0x8.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 251 must match the ID passed to notifyPropertyChanged in setViewModel; any other ID
        // returns false, and a value of the wrong type throws ClassCastException in the cast.
        if (251 == variableId) {
            setViewModel((ArchivedTasksViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ArchivedTasksViewModel ViewModel) {
        // Registering in slot 0 before storing drops the old model's callbacks and routes the new
        // model's changes to onFieldChange; a null model clears the slot.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }

    /** The view model's empty state (51) and loading flag (125) each redraw their views. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Field ID 0 means the whole model changed and sets 0x1, which both apply masks
            // include.
            if (fieldId == 0) {
                dirtyFlags |= 0x1L;
            } else if (fieldId == 51) {
                dirtyFlags |= 0x2L;
            } else if (fieldId == 125) {
                dirtyFlags |= 0x4L;
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ArchivedTasksViewModel viewModel = mViewModel;
        // 0xb is 0x1 | 0x2 | 0x8: new model, empty state or full rebind; a loading change alone
        // (0x4) skips this block.
        if ((dirtyFlags & 0xbL) != 0) {
            // With no model, or a model that is not empty, both views become GONE.
            int empty = viewModel != null && viewModel.isEmptyState() ? View.VISIBLE : View.GONE;
            this.mEmptyIcon.setVisibility(empty);
            this.mTitle.setVisibility(empty);
        }
        // 0xd is 0x1 | 0x4 | 0x8: new model, loading flag or full rebind.
        if ((dirtyFlags & 0xdL) != 0) {
            this.mProgress.setVisibility(viewModel != null && viewModel.isLoading() ? View.VISIBLE : View.GONE);
        }
    }

    // 0x1 view model, 0x2 its empty state, 0x4 its loading flag, 0x8 invalidateAll
    private long dirtyFlags = 0xffffffffffffffffL;
}
