/*
 * Base view model that attaches the subclass's adapter, layout manager and optional item
 * decoration to a RecyclerView, then calls the getRecyclerView hook. It keeps a reference to the
 * view. onStop detaches the adapter, and onStart runs the whole setup again when the adapter is
 * missing.
 */
package com.quadaro.shared.mvvm.viewmodel;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewViewModel extends ViewModel {

    protected RecyclerView recyclerView;

    protected abstract RecyclerView.Adapter getAdapter(RecyclerView recyclerView);

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    protected RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    protected RecyclerViewViewModel(Bundle savedViewModelState) {
        super(savedViewModelState);
    }

    public void setupRecyclerView(final RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setAdapter(getAdapter(recyclerView));
        recyclerView.setLayoutManager(createLayoutManager());
        RecyclerView.ItemDecoration itemDecoration = getItemDecoration();
        if (itemDecoration != null) {
            // Removing first keeps a decoration object that is returned again on a repeated setup
            // from being added twice.
            recyclerView.removeItemDecoration(itemDecoration);
            recyclerView.addItemDecoration(itemDecoration);
        }
        getRecyclerView(recyclerView);
    }

    public void getRecyclerView(RecyclerView recyclerView) {}

    @Override
    public void onStart() {
        super.onStart();
        // Only a view whose adapter was cleared, as onStop does, is set up again.
        if (this.recyclerView != null && this.recyclerView.getAdapter() == null) {
            setupRecyclerView(this.recyclerView);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.recyclerView != null) {
            this.recyclerView.setAdapter(null);
        }
    }
}
