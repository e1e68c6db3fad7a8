/*
 * Attaches a click listener to the root view of the add-icon row, forwarding taps to the row's
 * view model. setViewModel marks the binding dirty and requests a rebind; executeBindings then
 * sets the listener and clears the flag. No observable fields are tracked, so nothing rebinds
 * until setViewModel or invalidateAll runs again.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.project.info.avatar.viewmodel.AddProjectIconViewModel;

/**
 * Binding of layout/project_icon_add_layout: the row that opens the file picker.
 */
public class AddProjectIconItemBinding extends ViewDataBinding {
    private AddProjectIconViewModel mViewModel;
    private boolean dirty = true;

    public AddProjectIconItemBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable fields are registered, so onFieldChange never fires and rebinding
        // depends only on the dirty flag.
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    public void setViewModel(AddProjectIconViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    public AddProjectIconViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With a null view model, an earlier listener stays on the root, yet the flag is still
        // cleared below.
        if (dirty && mViewModel != null) {
            getRoot().setOnClickListener(mViewModel::onAddClicked);
        }
        dirty = false;
    }
}
