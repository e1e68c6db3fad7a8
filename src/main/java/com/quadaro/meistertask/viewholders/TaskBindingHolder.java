/*
 * Keeps an AdapterTaskBinding for one RecyclerView row and exposes it publicly for the adapter to
 * fill.
 */
package com.quadaro.meistertask.viewholders;

import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.meistertask.databinding.AdapterTaskBinding;

/**
 * ViewHolder for the adapterTask cell.
 */
public class TaskBindingHolder extends RecyclerView.ViewHolder {
    public AdapterTaskBinding mAdapterTaskBinding;

    public TaskBindingHolder(AdapterTaskBinding mAdapterTaskBinding) {
        // The item view handed to ViewHolder is the binding's cardView, not getRoot().
        super(mAdapterTaskBinding.cardView);
        this.mAdapterTaskBinding = mAdapterTaskBinding;
    }
}
