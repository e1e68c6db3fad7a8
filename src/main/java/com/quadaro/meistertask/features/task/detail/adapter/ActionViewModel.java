/*
 * Backs an action row whose click asks the task detail listener to add a comment; it passes null
 * as the saved state to its base class.
 */
package com.quadaro.meistertask.features.task.detail.adapter;

import android.view.View;

import taskdetail.callbacks.TaskDetailListener;

import viewmodel2.MeisterModelViewModel;

public class ActionViewModel extends MeisterModelViewModel {
    private TaskDetailListener callback;

    ActionViewModel(TaskDetailListener callback) {
        super(null);
        this.callback = callback;
    }

    public void onClick(View view) {
        callback.onAddComment();
    }
}
