/*
 * Wraps one person as a selectable list entry: the title comes from the person's display name, the
 * selection flag is fixed at construction, and a click hands the person back through the listener.
 */
package com.quadaro.meistertask.view.adapter.viewmodels;

import android.view.View;

import com.quadaro.shared.model.Person;
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel;

public class AssigneeViewModel extends BaseViewModel {
    private Person person;
    private AssigneeSelectListener listener;
    private boolean selected;

    public AssigneeViewModel(Person assignee, AssigneeSelectListener listener, boolean isSelected) {
        super(null);
        this.person = assignee;
        this.listener = listener;
        this.selected = isSelected;
    }

    @Override
    public String getTitle() {
        return person == null ? null : person.getDisplayName();
    }

    public Person getPerson() {
        return person;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Passes the held person, which may be null, to the listener; a null listener makes this
     * throw.
     */
    public void onClick(View view) {
        listener.onAssigneeSelected(person);
    }

    public interface AssigneeSelectListener {
        void onAssigneeSelected(Person person);
    }
}
