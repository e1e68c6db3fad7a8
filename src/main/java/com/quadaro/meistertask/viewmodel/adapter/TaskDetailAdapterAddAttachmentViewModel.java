/*
 * Backs the add-attachment row of a task detail list. A click goes to the edit-request listener,
 * which runs the attachment flow. The hint comes from a string resource, upper-cased for data
 * binding, and the context is kept only to resolve that string.
 */
package com.quadaro.meistertask.viewmodel.adapter;

import android.content.Context;
import android.databinding.Bindable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.viewmodel.taskdetail.OnTaskEditRequestListener;
import com.quadaro.shared.mvvm.viewmodel.ViewModel;

public class TaskDetailAdapterAddAttachmentViewModel extends ViewModel {

    private OnTaskEditRequestListener mOnTaskEditRequestListener;
    private Context mContext;

    public TaskDetailAdapterAddAttachmentViewModel(@Nullable Bundle savedInstanceState, Context context, OnTaskEditRequestListener onTaskEditRequestListener) {
        super(savedInstanceState);

        mContext = context;
        mOnTaskEditRequestListener = onTaskEditRequestListener;
    }

    public void onClick(View view) {
        mOnTaskEditRequestListener.addAttachment();
    }

    @Bindable
    public String getHint() {
        return mContext.getString(R.string.Add_Attachment).toUpperCase();
    }

}
