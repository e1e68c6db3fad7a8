/*
 * Lists the tasks of one section through a SectionTaskListViewModel bound to its layout. The
 * factory stores the section id and a touch listener. createViewModel prefers the id from the
 * arguments and builds the view model from it, the host activity and the listener. onCreateView
 * then binds that view model, so it relies on createViewModel having run first.
 */
package com.quadaro.meistertask.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.FragmentSectionTaskListBinding;
import com.quadaro.meistertask.viewmodel.SectionTaskListViewModel;
import com.quadaro.shared.mvvm.view.ViewModelFragment;
import com.quadaro.shared.mvvm.viewmodel.ViewModel;

public class SectionTaskListFragment extends ViewModelFragment
{
    SectionTaskListViewModel mTaskListViewModel;
    private long mSectionID;
    /**
     * Only the factory sets this, so it is null after the fragment is recreated from saved state.
     */
    View.OnTouchListener mOnTouchListener;
    private static final String ARG_SECTION_ID = "section_id";

    /**
     * The section id is stored in the fragment arguments and the touch listener on the instance; both are
     * handed to the view model in createViewModel.
     */
    public static SectionTaskListFragment createTaskListFragmentForSection(@NonNull long sectionId, View.OnTouchListener onTouchListener)
    {
        SectionTaskListFragment sectionTaskListFragment = new SectionTaskListFragment();
        sectionTaskListFragment.mOnTouchListener = onTouchListener;
        sectionTaskListFragment.mSectionID = sectionId;
        Bundle args = new Bundle();
        args.putLong(ARG_SECTION_ID, sectionId);
        sectionTaskListFragment.setArguments(args);
        return sectionTaskListFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        FragmentSectionTaskListBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_section_task_list, container, false);
        binding.setViewModel(mTaskListViewModel);
        return binding.getRoot();
    }

    @Nullable
    @Override
    protected ViewModel createViewModel(@Nullable Bundle savedInstanceState)
    {
        // The cast requires the host to be an AppCompatActivity; any other host throws
        // ClassCastException.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        Bundle args = getArguments();
        if (args != null)
        {
            // The field is the fallback, keeping the factory's id if the key is missing.
            mSectionID = args.getLong(ARG_SECTION_ID, mSectionID);
        }
        mTaskListViewModel = new SectionTaskListViewModel(savedInstanceState, activity, mSectionID, mOnTouchListener);
        return mTaskListViewModel;
    }
}
