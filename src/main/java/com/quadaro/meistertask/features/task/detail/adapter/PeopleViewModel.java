/*
 * Backs the watchers row of a task. It holds the people list, draws one AvatarView per person into
 * a FlowLayout, and calls the watching callback on click only while the toggle reports the row as
 * enabled.
 */
package com.quadaro.meistertask.features.task.detail.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.quadaro.meistertask.DimenResources;
import com.quadaro.meistertask.view.AvatarView;
import com.quadaro.meistertask.view.adapter.viewmodels.ToggleViewModel;
import com.quadaro.shared.model.Person;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

import taskdetail.callbacks.TaskDetailListener;

public class PeopleViewModel extends ToggleViewModel {
    private TaskDetailListener callback;
    private List<Person> people;

    PeopleViewModel(Bundle savedState, List<Person> people, TaskDetailListener callback) {
        super(savedState);
        this.people = people;
        this.callback = callback;
    }

    public List<Person> getPeople() {
        return people;
    }

    public static void bindPeople(FlowLayout flowLayout, List<Person> people) {
        // Cleared first so that a rebind replaces the avatars instead of adding to them.
        flowLayout.removeAllViews();
        Context context = flowLayout.getContext();
        // getDimension returns pixels as a float and the casts truncate, so 40.5 becomes 40. Each
        // avatar is a childSize square with the same padding on all four sides.
        int childSize = (int) context.getResources().getDimension(DimenResources.avatarSize);
        int childPadding = (int) context.getResources().getDimension(DimenResources.avatarPadding);
        int childCount = people.size();
        for (int i = 0; i < childCount; i++) {
            AvatarView avatarView = new AvatarView(context);
            avatarView.setLayoutParams(new FlowLayout.LayoutParams(childSize, childSize));
            avatarView.setPadding(childPadding, childPadding, childPadding, childPadding);
            avatarView.setupWithPerson(people.get(i));
            flowLayout.addView(avatarView);
        }
    }


    public void onPeopleClicked(View view) {
        if (getEnabled()) {
            callback.onWatchingClick();
        }
    }
}
