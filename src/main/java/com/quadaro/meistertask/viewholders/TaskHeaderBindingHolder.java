/*
 * Wraps an AdapterHeaderTaskBinding in a RecyclerView row holder: the binding's root view is
 * passed to ViewHolder as item view, and the binding is kept in a public field so an adapter can
 * set its contents.
 */
package com.quadaro.meistertask.viewholders;

import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.meistertask.databinding.AdapterHeaderTaskBinding;

/**
 * ViewHolder for the adapterHeaderTask cell.
 */
public class TaskHeaderBindingHolder extends RecyclerView.ViewHolder {
    public AdapterHeaderTaskBinding mAdapterHeaderTaskBinding;

    public TaskHeaderBindingHolder(AdapterHeaderTaskBinding mAdapterHeaderTaskBinding) {
        super(mAdapterHeaderTaskBinding.getRoot());
        this.mAdapterHeaderTaskBinding = mAdapterHeaderTaskBinding;
    }
}
