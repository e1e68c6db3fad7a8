/*
 * Backs one item in a section overview list by holding the entity, its list position, a maximum
 * count and whether the item is selected. The setSectionInfo binding adapter hands the entity, the
 * maximum and the selection flag to SectionOverviewView.bind. A click reports only the stored
 * position to the listener, so the owner has to map that position back to its data.
 */
package com.quadaro.meistertask.viewmodel.adapter;

import android.databinding.BindingAdapter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.quadaro.meistertask.features.project.ui.view.SectionOverviewView;
import com.quadaro.meistertask.features.project.model.SectionOverviewEntity;
import com.quadaro.shared.mvvm.viewmodel.ViewModel;

public class SectionOverviewAdapterViewModel extends ViewModel {

    SectionOverviewEntity mSectionOverViewInfo;
    int mPosition;
    /**
     * Passed unchanged to SectionOverviewView.bind alongside the entity; this class does not read
     * it for anything else.
     */
    int mMaxCount;
    boolean mIsSelected;
    OnSectionItemClickedListener mOnSectionItemClickedListener;

    public SectionOverviewAdapterViewModel(@Nullable Bundle bundle,
                                           SectionOverviewEntity sectionOverViewInfo,
                                           int position, int maxCount, boolean isSelected,
                                           OnSectionItemClickedListener onSectionItemClickedListener) {
        super(bundle);
        mSectionOverViewInfo = sectionOverViewInfo;
        mMaxCount = maxCount;
        mIsSelected = isSelected;
        mPosition = position;
        mOnSectionItemClickedListener = onSectionItemClickedListener;
    }

    public void onClick(View v) {
        // With no listener the click does nothing instead of failing.
        if(mOnSectionItemClickedListener != null) {
            mOnSectionItemClickedListener.onSectionSelected(mPosition);
        }
    }

    @BindingAdapter({"bind:setSectionInfo"})
    public static void setSectionInfo(SectionOverviewView sectionOverviewInfo, SectionOverviewAdapterViewModel viewModel) {
        sectionOverviewInfo.bind(viewModel.getSectionOverViewInfo(),
                viewModel.getMaxCount(), viewModel.isSelected());
    }

    public SectionOverviewEntity getSectionOverViewInfo() {
        return mSectionOverViewInfo;
    }

    public int getMaxCount() {
        return mMaxCount;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    /**
     * Implemented by the list owner; it receives the position given at construction, not the
     * entity.
     */
    public interface OnSectionItemClickedListener {
        public void onSectionSelected(int position);
    }
}
