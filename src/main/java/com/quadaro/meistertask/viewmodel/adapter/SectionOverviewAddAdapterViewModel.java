/*
 * Backs the add-section entry of a section overview list, turning a click into an addSection call
 * on the listener passed at construction.
 */
package com.quadaro.meistertask.viewmodel.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.quadaro.shared.mvvm.viewmodel.ViewModel;

import timber.log.Timber;

public class SectionOverviewAddAdapterViewModel extends ViewModel {

    OnAddSectionClickedListener mOnAddSectionClickedListener;

    public SectionOverviewAddAdapterViewModel(@Nullable Bundle bundle,
                                              OnAddSectionClickedListener onAddSectionClickedListener) {
        super(bundle);
        mOnAddSectionClickedListener = onAddSectionClickedListener;
    }

    public void onClick(View v) {
        Timber.d("onClick");
        // The click is logged through Timber even when no listener is set; without a listener
        // nothing else happens.
        if(mOnAddSectionClickedListener != null) {
            mOnAddSectionClickedListener.addSection();
        }
    }

    public interface OnAddSectionClickedListener {
        public void addSection();
    }
}
