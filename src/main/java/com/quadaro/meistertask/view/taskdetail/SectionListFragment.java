/*
 * Section picker for one project, backed by a SectionListViewModel. getInstance stores the project
 * ID and a selection listener, createViewModel passes them to the view model, and onCreateView
 * binds it to the layout. setProjectId later redirects the existing view model to another project,
 * so it depends on createViewModel having run.
 */
package com.quadaro.meistertask.view.taskdetail;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.FragmentSectionListBinding;
import com.quadaro.meistertask.view.adapter.SectionAdapterView;
import com.quadaro.meistertask.viewmodel.SectionListViewModel;
import com.quadaro.shared.mvvm.viewmodel.ViewModel;

public class SectionListFragment extends TaskDetailFragmentBaseClass {

    SectionListViewModel mSectionListViewModel;
    SectionAdapterView.OnSectionSelectedListener mOnSectionSelectedListener;
    long mProjectId;

    /**
     * Android recreates fragments through a public no-argument constructor, so one must exist.
     */
    public SectionListFragment() {}

    public static SectionListFragment getInstance(long projectId, SectionAdapterView.OnSectionSelectedListener onSectionSelectedListener) {
        SectionListFragment instance = new SectionListFragment();
        instance.mProjectId = projectId;
        instance.mOnSectionSelectedListener = onSectionSelectedListener;
        return instance;
    }

    /**
     * Forwards straight to the view model; if createViewModel has not run, the field is null and
     * this throws NullPointerException.
     */
    public void setProjectId(long projectId) {
        mSectionListViewModel.setProjectId(projectId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentSectionListBinding mAssigneeListBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_section_list, container, false);
        mAssigneeListBinding.setViewModel(mSectionListViewModel);
        return mAssigneeListBinding.getRoot();
    }

    @Nullable
    @Override
    protected ViewModel createViewModel(@Nullable Bundle savedInstanceState) {
        // mProjectId only sets the starting project; later changes go through setProjectId, not
        // through this field.
        mSectionListViewModel = new SectionListViewModel(savedInstanceState, mProjectId, getContext(), mOnSectionSelectedListener);
        return mSectionListViewModel;
    }

    @Override
    public String getTitle() {
        // Null while detached; otherwise the localised section prompt.
        return getContext() == null ? null : getContext().getString(R.string.Pick_a_section);
    }
}
