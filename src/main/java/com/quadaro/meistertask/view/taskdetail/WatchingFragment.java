/*
 * Shows the watching options of one task as a titled page of the task detail view. getInstance
 * stores the task id and new-task flag in fields, createViewModel hands both to a
 * WatchingListViewModel, and onCreateView inflates the watching layout and binds that view model
 * to it.
 */
package com.quadaro.meistertask.view.taskdetail;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.FragmentWatchingBinding;
import com.quadaro.meistertask.viewmodel.WatchingListViewModel;
import com.quadaro.shared.mvvm.viewmodel.ViewModel;

/**
 * View for watching options
 */
public class WatchingFragment extends TaskDetailFragmentBaseClass {
    /**
     * Task id and new-task flag are set only by getInstance and passed unchanged to the view
     * model.
     */
    long mTaskID;
    boolean mNewTask;
    WatchingListViewModel mWatchingListViewModel;

    public static WatchingFragment getInstance(long taskID, boolean newTask) {
        WatchingFragment retFrag = new WatchingFragment();
        retFrag.mTaskID = taskID;
        retFrag.mNewTask = newTask;
        return retFrag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentWatchingBinding mWatchingBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_watching, container, false);
        // The binding receives whatever mWatchingListViewModel holds at inflation time, so it is
        // null unless createViewModel has already run.
        mWatchingBinding.setViewModel(mWatchingListViewModel);
        View mView = mWatchingBinding.getRoot();
        return mView;
    }

    @Nullable
    @Override
    protected ViewModel createViewModel(@Nullable Bundle savedInstanceState) {
        mWatchingListViewModel = new WatchingListViewModel(this, mTaskID, mNewTask);
        return mWatchingListViewModel;
    }

    @Override
    public String getTitle() {
        // Null until the fragment is attached; the back stack change asks again once it is.
        return getContext() == null ? null : getContext().getString(R.string.Watching);
    }
}
