/*
 * Hands the icon grid's RecyclerView, which is the layout's root view, to the grid's view model.
 * setViewModel marks the binding dirty and requests a rebind. executeBindings then passes the
 * RecyclerView over and clears the flag, so the view model receives it again only after another
 * setViewModel or invalidateAll.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.meistertask.features.project.info.avatar.viewmodel.ProjectIconsViewModel;

/**
 * Binding of layout/activity_project_icon: the icon grid, handed to its view model.
 */
public class ProjectIconBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    private ProjectIconsViewModel mViewModel;
    private boolean dirty = true;

    public ProjectIconBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The root itself is the RecyclerView; a layout with any other root type makes this cast
        // throw ClassCastException.
        recyclerView = (RecyclerView) root;
        setRootTag(root);
    }

    public void setViewModel(ProjectIconsViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    public ProjectIconsViewModel getViewModel() {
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
        if (dirty && mViewModel != null) {
            mViewModel.setRecyclerView(recyclerView);
        }
        dirty = false;
    }
}
