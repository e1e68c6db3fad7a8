/*
 * Builds a task list page: createViewModel wraps a MyTaskViewManager in a TaskListViewModel and
 * keeps it in a field, and onCreateView inflates the layout and binds it to that same model.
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
import com.quadaro.meistertask.util.MyTaskViewManager;
import com.quadaro.meistertask.viewmodel.TaskListViewModel;
import com.quadaro.shared.mvvm.view.ViewModelFragment;
import com.quadaro.shared.mvvm.viewmodel.ViewModel;

/**
 * The dashboard's my-tasks page: the generic task list with the MyTaskViewManager's rows.
 */
public class MyTaskListFragment extends ViewModelFragment
{
    TaskListViewModel mTaskListViewModel;

    /**
     * No arguments bundle is set; everything the fragment needs comes from its context in
     * createViewModel.
     */
    public static MyTaskListFragment getInstance()
    {
        return new MyTaskListFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        FragmentMyTaskListBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_task_list, container, false);
        // Assumes createViewModel has already set the field; if it has not, the layout is bound to
        // null.
        binding.setViewModel(mTaskListViewModel);
        return binding.getRoot();
    }

    @Nullable
    @Override
    protected ViewModel createViewModel(@Nullable Bundle savedInstanceState)
    {
        Context context = getContext();
        // The same context goes to both the view manager and the view model.
        mTaskListViewModel = new TaskListViewModel(savedInstanceState, new MyTaskViewManager(context), context);
        return mTaskListViewModel;
    }
}
