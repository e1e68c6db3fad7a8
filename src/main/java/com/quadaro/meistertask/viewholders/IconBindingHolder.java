/*
 * Keeps an AdapterIconBinding for one RecyclerView row; the binding's root is handed to ViewHolder
 * as item view and the binding itself is stored publicly.
 */
package com.quadaro.meistertask.viewholders;

import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.meistertask.databinding.AdapterIconBinding;

/**
 * ViewHolder for the adapterIcon cell.
 */
public class IconBindingHolder extends RecyclerView.ViewHolder {
    public AdapterIconBinding mAdapterIconBinding;

    public IconBindingHolder(AdapterIconBinding mAdapterIconBinding) {
        super(mAdapterIconBinding.getRoot());
        this.mAdapterIconBinding = mAdapterIconBinding;
    }
}
