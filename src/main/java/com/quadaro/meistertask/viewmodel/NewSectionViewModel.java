/*
 * Holds a project id and passes add-section clicks on to the listener given at construction.
 */
package com.quadaro.meistertask.viewmodel;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.quadaro.meistertask.viewmodel.adapter.SectionOverviewAddAdapterViewModel;

public class NewSectionViewModel extends BaseViewModel {

    long mProjectId;
    SectionOverviewAddAdapterViewModel.OnAddSectionClickedListener mOnAddSectionClickedListener;

    public NewSectionViewModel(@Nullable Bundle savedInstanceState, long projectId, SectionOverviewAddAdapterViewModel.OnAddSectionClickedListener listener) {
        super(savedInstanceState);
        mProjectId = projectId;

        mOnAddSectionClickedListener = listener;
    }

   public void setProjectId(long projectId) {
       mProjectId = projectId;
   }


    /**
     * View click handler; the View is ignored, and the listener must be non-null.
     */
    public void addSection(View view) {
        mOnAddSectionClickedListener.addSection();
    }
}
