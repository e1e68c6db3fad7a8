/*
 * Shows the trending tasks by giving a general TaskListViewModel a TrendingTasksViewManager; the
 * trending-specific part is the manager passed in. createViewModel builds both from the fragment's
 * context, and onCreateView binds the resulting view model to the my-task-list layout. The binding
 * uses the field that createViewModel sets, so that method must run first.
 */
package com.quadaro.meistertask.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.FragmentMyTaskListBinding;
import com.quadaro.meistertask.util.TrendingTasksViewManager;
import com.quadaro.meistertask.viewmodel.TaskListViewModel;
import com.quadaro.shared.mvvm.view.ViewModelFragment;
import com.quadaro.shared.mvvm.viewmodel.ViewModel;

public class TrendingTasksListFragment extends ViewModelFragment
{
    TaskListViewModel mTaskListViewModel;

    public static TrendingTasksListFragment getInstance()
    {
        return new TrendingTasksListFragment();
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        FragmentMyTaskListBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_task_list, container, false);
        binding.setViewModel(mTaskListViewModel);
        return binding.getRoot();
    }

    @Nullable
    @Override
    protected ViewModel createViewModel(@Nullable Bundle savedInstanceState)
    {
        // getContext returns the host's context and is null while the fragment is detached. The
        // same context is passed to both the manager and the view model.
        Context applicationContext = getContext();
        TrendingTasksViewManager adapterManager = new TrendingTasksViewManager(applicationContext);
        mTaskListViewModel = new TaskListViewModel(savedInstanceState, adapterManager, applicationContext);
        return mTaskListViewModel;
    }
}
