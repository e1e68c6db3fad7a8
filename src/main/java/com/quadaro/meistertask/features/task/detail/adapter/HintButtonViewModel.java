/*
 * Backs a hint button row: its label is a string resource shown in upper case, and its click asks
 * the task detail listener to add an attachment.
 */
package com.quadaro.meistertask.features.task.detail.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.quadaro.meistertask.ResourceIds;

import taskdetail.callbacks.TaskDetailListener;

import viewmodel2.MeisterModelViewModel;

public class HintButtonViewModel extends MeisterModelViewModel {
    private TaskDetailListener callback;
    private Context context;

    HintButtonViewModel(Bundle savedState, Context context, TaskDetailListener callback) {
        super(savedState);
        this.context = context;
        this.callback = callback;
    }

    public String getHint() {
        // toUpperCase without a locale argument uses the device's default locale.
        return context.getString(ResourceIds.hintText).toUpperCase();
    }

    public void onClick(View view) {
        callback.onAddAttachment();
    }
}
