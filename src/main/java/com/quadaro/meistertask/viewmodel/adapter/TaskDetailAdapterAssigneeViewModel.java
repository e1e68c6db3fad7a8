/*
 * Exposes a task's assignee to data binding and forwards taps on the row to the listener's
 * editAssignee. A null assignee is allowed: getPerson then returns null and getPersonName falls
 * back to a localized "Unassigned" string, which is why the context is kept.
 */
package com.quadaro.meistertask.viewmodel.adapter;

import android.content.Context;
import android.databinding.Bindable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.viewmodel.taskdetail.OnTaskEditRequestListener;
import com.quadaro.shared.model.Person;

public class TaskDetailAdapterAssigneeViewModel extends TaskDetailAdapterViewModel {

    private Person mAssignee;
    private Context mContext;
    private OnTaskEditRequestListener mOnTaskEditRequestListener;

    public TaskDetailAdapterAssigneeViewModel(@Nullable Bundle savedInstanceState, Person assignee, Context context, OnTaskEditRequestListener onTaskEditRequestListener) {
        super(savedInstanceState);

        mAssignee = assignee;
        mContext = context;
        mOnTaskEditRequestListener = onTaskEditRequestListener;
    }

    @Bindable
    public Person getPerson() {
        return mAssignee;
    }

    /**
     * The display name comes from the Person; only the null case needs the context.
     */
    @Bindable
    public String getPersonName() {
        if (mAssignee != null)
            return mAssignee.getDisplayName();
        else
            return mContext.getString(R.string.Unassigned);
    }

    public void onItemClicked(View view) {
        mOnTaskEditRequestListener.editAssignee();
    }

}
