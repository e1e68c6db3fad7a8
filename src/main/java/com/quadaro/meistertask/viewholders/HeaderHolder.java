/*
 * Row holder for RecyclerView built from an AdapterDefaultHeaderBinding, whose root serves as item
 * view while the field keeps the binding for filling in.
 */
package com.quadaro.meistertask.viewholders;

import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.meistertask.databinding.AdapterDefaultHeaderBinding;

public class HeaderHolder extends RecyclerView.ViewHolder {
    public AdapterDefaultHeaderBinding mAdapterHeaderBackdropBinding;

    public HeaderHolder(AdapterDefaultHeaderBinding adapterView) {
        super(adapterView.getRoot());
        mAdapterHeaderBackdropBinding = adapterView;
    }
}
