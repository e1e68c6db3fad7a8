package com.quadaro.meistertask.view.taskdetail;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.FragmentTaskDetailBinding;
import com.quadaro.meistertask.viewmodel.taskdetail.OnTaskEditRequestListener;
import com.quadaro.meistertask.viewmodel.taskdetail.TaskDetailViewModel;
import com.quadaro.shared.mvvm.viewmodel.ViewModel;

/**
 * View for one Task
 */
public class TaskDetailFragment extends TaskDetailFragmentBaseClass {
    /**
     * These fields are set directly by the factories, not through fragment arguments.
     */
    private boolean mNewTask;
    private String mToken;
    /**
     * When mNewTask is true, this holds a section id rather than a task id.
     */
    private long mTaskID;
    private OnTaskEditRequestListener mOnTaskEditRequestListener;
    private TaskDetailViewModel mTaskDetailViewModel;

    /**
     * This will return a new instance of TaskDetailFragment. The ViewModel will then load the data for taskID or token.
     *
     * @param onTaskEditRequestListener A {TaskDetailViewModel} can be passed here to handle edit events on mobile devices
     * @param taskID                    the Identifier for the task which should be shown.
     * @param token                     the token of the task which should be shown (if no Id is set. Can be null.)
     * @return A new TaskDetailFragment.
     */
    public static TaskDetailFragment getInstance(OnTaskEditRequestListener onTaskEditRequestListener, long taskID, String token) {
        // This builds an existing-task fragment. The token is used when no id identifies the task.
        TaskDetailFragment retFrag = new TaskDetailFragment();
        retFrag.mTaskID = taskID;
        retFrag.mToken = token;
        retFrag.mNewTask = false;
        retFrag.mOnTaskEditRequestListener = onTaskEditRequestListener;
        return retFrag;
    }

    /**
     * This will return a new instance of TaskDetailFragment which will create a new Task.
     *
     * @param onTaskEditRequestListener A {TaskDetailViewModel} can be passed here to handle edit events on mobile devices
     * @param sectionID                 the sectionID for the Task to be created.
     * @return A new TaskDetailFragment.
     */
    public static TaskDetailFragment getInstanceNewTask(OnTaskEditRequestListener onTaskEditRequestListener, long sectionID) {
        TaskDetailFragment retFrag = new TaskDetailFragment();
        retFrag.mNewTask = true;
        // The section id goes into mTaskID; createViewModel reads it as a section when mNewTask is
        // set.
        retFrag.mTaskID = sectionID;
        retFrag.mOnTaskEditRequestListener = onTaskEditRequestListener;
        return retFrag;
    }

    /**
     * Scroll by the given Y offset
     *
     * @param yOffset Y-Offset to scroll by
     */
    public void scrollBy(int yOffset) {
        // This only works after createViewModel has set mTaskDetailViewModel.
        mTaskDetailViewModel.scrollBy(yOffset);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentTaskDetailBinding mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_task_detail, container, false);
        mBinding.setViewModel(mTaskDetailViewModel);
        View view = mBinding.getRoot();

        ((AnimationDrawable) mBinding.loadingView.getDrawable()).start();

        return view;
    }

    @Nullable
    @Override
    protected ViewModel createViewModel(@Nullable Bundle savedInstanceState) {
        if (mNewTask) {
            // A new task is created with no token. The last argument marks it as new.
            mTaskDetailViewModel = new TaskDetailViewModel(this, mOnTaskEditRequestListener, mTaskID, null, true);
        } else {
            mTaskDetailViewModel = new TaskDetailViewModel(this, mOnTaskEditRequestListener, mTaskID, mToken);
        }

        return mTaskDetailViewModel;
    }

    @Override
    public String getTitle() {
        // Only new tasks get a title. An existing task returns null.
        if (mNewTask) {
            return getString(R.string.New_Task);
        } else {
            return null;
        }
    }
}
