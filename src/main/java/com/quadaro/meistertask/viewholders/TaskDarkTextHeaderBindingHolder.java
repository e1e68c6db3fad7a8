/*
 * Row holder for RecyclerView that stores an AdapterHeaderTaskDarkTextBinding, uses its root view
 * as item view and exposes the binding through mBinding.
 */
package com.quadaro.meistertask.viewholders;

import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.meistertask.databinding.AdapterHeaderTaskDarkTextBinding;

public class TaskDarkTextHeaderBindingHolder extends RecyclerView.ViewHolder {
    public AdapterHeaderTaskDarkTextBinding mBinding;

    public TaskDarkTextHeaderBindingHolder(AdapterHeaderTaskDarkTextBinding binding) {
        super(binding.getRoot());
        this.mBinding = binding;
    }
}
