/*
 * Backs the assignee row: it shows the person's display name, or an unassigned string when there
 * is no person, and on click asks the listener to edit the assignee.
 */
package com.quadaro.meistertask.features.task.detail.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.quadaro.meistertask.ResourceIds;
import com.quadaro.meistertask.view.adapter.viewmodels.ToggleViewModel;
import com.quadaro.shared.model.Person;

import taskdetail.callbacks.TaskDetailListener;

public class PersonViewModel extends ToggleViewModel {
    private TaskDetailListener callback;
    private Person person;
    private Context context;

    PersonViewModel(Bundle savedState, Person person, Context context, TaskDetailListener callback) {
        super(savedState);
        this.person = person;
        this.context = context;
        this.callback = callback;
    }

    public String getDisplayName() {
        if (person != null) {
            return person.getDisplayName();
        }
        return context.getString(ResourceIds.unassigned);
    }

    public void onPersonClicked(View view) {
        // The remote id is boxed so that a missing person can pass null. The click runs whether or
        // not the toggle reports the row as enabled.
        Long id = person != null ? Long.valueOf(person.getRemoteId()) : null;
        callback.editAssignee(id, null);
    }

    public Person getPerson() {
        return person;
    }
}
