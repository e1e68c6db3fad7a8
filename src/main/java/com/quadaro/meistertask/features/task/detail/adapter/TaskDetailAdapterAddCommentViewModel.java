/*
 * Turns a click on the add-comment row into an onAddComment call on the listener given at
 * construction; it keeps no other state and passes a null bundle to its base.
 */
package com.quadaro.meistertask.features.task.detail.adapter;

import android.view.View;

import taskdetail.TaskDetailActionListener;

import com.quadaro.shared.mvvm.viewmodel.BaseViewModel;

public class TaskDetailAdapterAddCommentViewModel extends BaseViewModel {
    private TaskDetailActionListener listener;

    TaskDetailAdapterAddCommentViewModel(TaskDetailActionListener taskDetailActionListener) {
        super(null);
        this.listener = taskDetailActionListener;
    }

    public void onAddCommentClicked(View view) {
        this.listener.onAddComment();
    }
}
