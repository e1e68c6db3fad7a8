/*
 * Task-detail screen that shows a task's attachments through an AttachmentOverviewModel.
 * getInstance records the task ID and a scroll position, createViewModel turns them into the view
 * model, and onCreateView binds that view model to the inflated layout. The layout gets null
 * unless createViewModel has already run.
 */
package com.quadaro.meistertask.view.taskdetail;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.FragmentAttachmentOverviewBinding;
import com.quadaro.meistertask.viewmodel.AttachmentOverviewModel;
import com.quadaro.shared.mvvm.viewmodel.ViewModel;

public class AttachmentOverviewFragment extends TaskDetailFragmentBaseClass {

    long mTaskID;
    int mPosition;
    AttachmentOverviewModel mAttachmentOverviewModel;

    /**
     * scrollPosition is stored as mPosition and only reaches the view model when createViewModel
     * runs.
     */
    public static AttachmentOverviewFragment getInstance(long taskID, int scrollPosition) {
        AttachmentOverviewFragment instance = new AttachmentOverviewFragment();
        instance.mTaskID = taskID;
        instance.mPosition = scrollPosition;
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentAttachmentOverviewBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_attachment_overview, container, false);
        binding.setViewModel(mAttachmentOverviewModel);
        return binding.getRoot();
    }

    @Nullable
    @Override
    protected ViewModel createViewModel(@Nullable Bundle savedInstanceState) {
        // The view model receives this fragment, the task ID and the starting scroll position in
        // that order.
        mAttachmentOverviewModel = new AttachmentOverviewModel(this, mTaskID, mPosition);
        return mAttachmentOverviewModel;
    }

    @Override
    public String getTitle() {
        // Returns null while detached, because getContext() is null then.
        return getContext() == null ? null : getContext().getString(R.string.Attachments);
    }
}
