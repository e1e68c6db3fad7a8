/*
 * Forwards a tap on the add-comment row to the edit-request listener's addComment, which handles
 * the comment flow. No saved state is used, since the base constructor receives null.
 */
package com.quadaro.meistertask.viewmodel.adapter;

import android.view.View;

import com.quadaro.meistertask.viewmodel.taskdetail.OnTaskEditRequestListener;
import com.quadaro.shared.model.Task;
import com.quadaro.shared.mvvm.viewmodel.ViewModel;

public class TaskDetailAdapterAddCommentViewModel extends ViewModel {

    private String mCommentText;
    private OnTaskEditRequestListener mOnTaskEditRequestListener;
    private Task mTask;

    public TaskDetailAdapterAddCommentViewModel(OnTaskEditRequestListener onTaskEditRequestListener) {
        super(null);

        mOnTaskEditRequestListener = onTaskEditRequestListener;
    }

    public void onClick(View view) {
        mOnTaskEditRequestListener.addComment();
    }

}
