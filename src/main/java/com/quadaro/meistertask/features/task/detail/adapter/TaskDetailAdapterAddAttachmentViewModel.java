/*
 * Backs an add-attachment row: a click goes straight to the listener's onAddAttachment, and the
 * hint is a string resource shown in upper case.
 */
package com.quadaro.meistertask.features.task.detail.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import taskdetail.TaskDetailActionListener;

import com.quadaro.shared.mvvm.viewmodel.BaseViewModel;

public class TaskDetailAdapterAddAttachmentViewModel extends BaseViewModel {
    private Context context;
    private TaskDetailActionListener listener;

    TaskDetailAdapterAddAttachmentViewModel(Bundle bundle, Context context, TaskDetailActionListener taskDetailActionListener) {
        super(bundle);
        this.context = context;
        this.listener = taskDetailActionListener;
    }

    public void onAttachClicked(View view) {
        this.listener.onAddAttachment();
    }

    public String getHint() {
        // toUpperCase without an argument uses the default locale, so the casing follows the
        // device setting.
        return this.context.getString(2131951682).toUpperCase();
    }
}
