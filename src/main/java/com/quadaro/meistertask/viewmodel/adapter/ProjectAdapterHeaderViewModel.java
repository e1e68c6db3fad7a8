/*
 * Backs a project group header with its name, an expanded flag, a selected flag and a dark-text
 * flag, all fixed at construction. A missing group gives an empty name. The header counts as
 * visible only when the name is non-empty.
 */
package com.quadaro.meistertask.viewmodel.adapter;

import android.databinding.Bindable;

import com.quadaro.shared.model.ProjectGroup;
import com.quadaro.shared.mvvm.viewmodel.ViewModel;

public class ProjectAdapterHeaderViewModel extends ViewModel {

    private ProjectGroup mGroup;
    private boolean mIsExpanded, mIsSelected, mDarkText;


    public ProjectAdapterHeaderViewModel(ProjectGroup group, boolean darkText, boolean expanded, boolean selected) {
        super(null);
        mGroup = group;
        mIsExpanded = expanded;
        mIsSelected = selected;
        mDarkText = darkText;
    }


    public String getName() {
        return mGroup != null ? mGroup.getName() : "";
    }

    public boolean isHeaderVisible() {
        String name = getName();
        // The null check also covers a null name coming back from the group through getName.
        return name != null && name.length() != 0;
    }

    public boolean isExpanded() {
        return mIsExpanded;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    @Bindable
    public boolean isDarkText() {
        return mDarkText;
    }
}
