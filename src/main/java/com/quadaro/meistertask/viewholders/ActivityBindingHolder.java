/*
 * Wraps an AdapterTaskDetailActivityBinding in a RecyclerView row holder: the binding's root
 * becomes the item view, and the binding stays reachable through mBinding.
 */
package com.quadaro.meistertask.viewholders;

import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.meistertask.databinding.AdapterTaskDetailActivityBinding;

public class ActivityBindingHolder extends RecyclerView.ViewHolder {
    public AdapterTaskDetailActivityBinding mBinding;

    public ActivityBindingHolder(AdapterTaskDetailActivityBinding binding) {
        super(binding.getRoot());
        this.mBinding = binding;
    }
}
