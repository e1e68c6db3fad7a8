/*
 * Task-detail screen for choosing tags, backed by a LabelListViewModel. getInstance records the
 * task ID and whether the task is new, createViewModel passes both to the view model, and
 * onCreateView binds that view model to the layout. The binding gets null unless createViewModel
 * has already run.
 */
package com.quadaro.meistertask.view.taskdetail;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.FragmentLabelBinding;
import com.quadaro.meistertask.viewmodel.LabelListViewModel;
import com.quadaro.shared.mvvm.viewmodel.ViewModel;

public class LabelFragment extends TaskDetailFragmentBaseClass {

    long mTaskID;
    boolean mNewTask;
    LabelListViewModel mLabelListViewModel;

    public static LabelFragment getInstance(long taskID, boolean isNewTask) {
        LabelFragment instance = new LabelFragment();
        instance.mTaskID = taskID;
        // The isNewTask argument is kept as mNewTask and forwarded unchanged to the view model.
        instance.mNewTask = isNewTask;
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentLabelBinding labelBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_label, container, false);
        labelBinding.setViewModel(mLabelListViewModel);
        return labelBinding.getRoot();
    }

    @Nullable
    @Override
    protected ViewModel createViewModel(@Nullable Bundle savedInstanceState) {
        // Arguments go in the order fragment, task ID, new-task flag; the instance is kept for
        // onCreateView.
        mLabelListViewModel = new LabelListViewModel(this, mTaskID, mNewTask);
        return mLabelListViewModel;
    }

    @Override
    public String getTitle() {
        // Null while detached, since getContext() is null then.
        return getContext() == null ? null : getContext().getString(R.string.Tags);
    }
}
