/*
 * Row holder that keeps an AdapterMultilineHeaderBinding, passing its root view to ViewHolder and
 * exposing the binding through mBinding for the adapter.
 */
package com.quadaro.meistertask.viewholders;

import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.meistertask.databinding.AdapterMultilineHeaderBinding;

public class MultilineHeaderBindingHolder extends RecyclerView.ViewHolder {

    public AdapterMultilineHeaderBinding mBinding;

    public MultilineHeaderBindingHolder(AdapterMultilineHeaderBinding binding) {
        super(binding.getRoot());
        this.mBinding = binding;
    }
}
