/*
 * Supplies an assignee row: the assigned person's display name, a string-resource fallback when no
 * one is assigned, and a click that is forwarded to the action listener.
 */
package com.quadaro.meistertask.features.task.detail.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import taskdetail.TaskDetailActionListener;

import com.quadaro.meistertask.view.adapter.viewmodels.TaskDetailAdapterViewModel;
import com.quadaro.shared.model.Person;

public class TaskDetailAdapterAssigneeViewModel extends TaskDetailAdapterViewModel {
    private Context context;
    private TaskDetailActionListener listener;
    private Person person;

    TaskDetailAdapterAssigneeViewModel(Bundle bundle, Person person, Context context, TaskDetailActionListener taskDetailActionListener) {
        super(bundle);
        this.person = person;
        this.context = context;
        this.listener = taskDetailActionListener;
    }

    /**
     * A null person means no assignee, so the resource text is returned; the context is only used
     * on that path.
     */
    public String getNameText() {
        Person person = this.person;
        if (person != null) {
            return person.getDisplayName();
        }
        return this.context.getString(2131951859);
    }

    public void onAssigneeClicked(View view) {
        this.listener.onAssigneeClicked();
    }

    public Person getPerson() {
        return this.person;
    }
}
