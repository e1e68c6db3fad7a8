/*
 * Hands the project edit list to EditProjectViewModel instead of binding values into views.
 * setViewModel stores the model and marks the binding dirty, and the next executeBindings pass
 * gives the model the RecyclerView, which is the layout's root view itself. With no observed
 * objects and no variable ids, setVariable and onFieldChange always return false.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.meistertask.features.project.info.edit.viewmodel.EditProjectViewModel;

/**
 * Binding of layout/edit_project: the list of the project edit screen, handed to its view model.
 */
public class EditProjectBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    private EditProjectViewModel mViewModel;
    private boolean dirty = true;

    public EditProjectBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        recyclerView = (RecyclerView) root;
        setRootTag(root);
    }

    public void setViewModel(EditProjectViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    public EditProjectViewModel getViewModel() {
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
        // Cleared even when no view model is set; a later setViewModel calls invalidateAll, which
        // marks it dirty again, so the list is still handed over.
        dirty = false;
    }
}
