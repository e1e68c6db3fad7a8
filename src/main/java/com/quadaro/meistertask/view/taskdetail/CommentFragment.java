/*
 * Task-detail screen for writing a comment, backed by a CommentViewModel. getInstance stores only
 * the task ID, createViewModel builds the view model for that task, and onCreateView binds it to
 * the inflated layout. The binding receives null unless createViewModel has run first.
 */
package com.quadaro.meistertask.view.taskdetail;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.FragmentCommentBinding;
import com.quadaro.meistertask.viewmodel.CommentViewModel;
import com.quadaro.shared.mvvm.viewmodel.ViewModel;

public class CommentFragment extends TaskDetailFragmentBaseClass {

    CommentViewModel mCommentViewModel;
    long mTaskId;

    public static CommentFragment getInstance(long taskId) {
        CommentFragment instance = new CommentFragment();
        // The ID stays 0 unless set here, since the field has no other initialiser.
        instance.mTaskId = taskId;
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentCommentBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_comment, container, false);
        binding.setViewModel(mCommentViewModel);
        return binding.getRoot();
    }

    @Nullable
    @Override
    protected ViewModel createViewModel(@Nullable Bundle savedInstanceState) {
        // The fragment itself is passed so the view model can work with it, together with the
        // stored task ID.
        mCommentViewModel = new CommentViewModel(this, mTaskId);
        return mCommentViewModel;
    }

    @Override
    public String getTitle() {
        // Null while detached; otherwise the localised comment title.
        return getContext() == null ? null : getContext().getString(R.string.new_comment_title);
    }
}
