/*
 * Hosts the form for adding a section to a project by inflating a data-bound layout around a
 * NewSectionViewModel. The project id and the click listener reach the view model only through
 * createViewModel. That method reads the id back from the arguments. If getInstance attached no
 * listener, it looks for one on the parent fragment and then on the activity. onCreateView and
 * setProjectId both use the field that createViewModel fills, so that method must have run before
 * either is called.
 */
package com.quadaro.meistertask.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.FragmentNewSectionBinding;
import com.quadaro.meistertask.viewmodel.NewSectionViewModel;
import com.quadaro.meistertask.viewmodel.adapter.SectionOverviewAddAdapterViewModel;
import com.quadaro.shared.mvvm.view.ViewModelFragment;
import com.quadaro.shared.mvvm.viewmodel.ViewModel;

public class NewSectionFragment extends ViewModelFragment
{
    NewSectionViewModel mNewSectionViewModel;
    /**
     * Fallback project id: getInstance sets it, and createViewModel replaces it with the value
     * from the arguments when one is there.
     */
    long mProjectId;
    SectionOverviewAddAdapterViewModel.OnAddSectionClickedListener mOnAddSectionClickedListener;

    private static final String ARG_PROJECT_ID = "projectId";

    /**
     * The project id is kept in the arguments so it survives recreation; the listener is set
     * directly on the new instance and, when recreated, taken from the parent fragment or activity.
     */
    public static NewSectionFragment getInstance(long projectId, SectionOverviewAddAdapterViewModel.OnAddSectionClickedListener onAddSectionClickedListener)
    {
        NewSectionFragment fragment = new NewSectionFragment();
        fragment.mProjectId = projectId;
        Bundle args = new Bundle();
        args.putLong(ARG_PROJECT_ID, projectId);
        fragment.setArguments(args);
        fragment.mOnAddSectionClickedListener = onAddSectionClickedListener;
        return fragment;
    }

    public void setProjectId(long projectId)
    {
        // Changes the project only on the live view model. mProjectId and the stored arguments
        // keep the old id, so a recreated fragment starts again from the id given to getInstance.
        mNewSectionViewModel.setProjectId(projectId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        FragmentNewSectionBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_section, container, false);
        binding.setViewModel(mNewSectionViewModel);
        return binding.getRoot();
    }

    @Nullable
    @Override
    protected ViewModel createViewModel(@Nullable Bundle savedInstanceState)
    {
        if (getArguments() != null)
        {
            // The field serves as the default, so the id set by getInstance stands when the key is
            // absent.
            mProjectId = getArguments().getLong(ARG_PROJECT_ID, mProjectId);
        }
        // A fragment rebuilt by the system has no listener, because only getInstance sets it. The
        // parent fragment is tried before the activity, and if neither implements the interface
        // the view model receives null.
        if (mOnAddSectionClickedListener == null)
        {
            if (getParentFragment() instanceof SectionOverviewAddAdapterViewModel.OnAddSectionClickedListener)
            {
                mOnAddSectionClickedListener = (SectionOverviewAddAdapterViewModel.OnAddSectionClickedListener) getParentFragment();
            }
            else if (getActivity() instanceof SectionOverviewAddAdapterViewModel.OnAddSectionClickedListener)
            {
                mOnAddSectionClickedListener = (SectionOverviewAddAdapterViewModel.OnAddSectionClickedListener) getActivity();
            }
        }
        mNewSectionViewModel = new NewSectionViewModel(savedInstanceState, mProjectId, mOnAddSectionClickedListener);
        return mNewSectionViewModel;
    }
}
