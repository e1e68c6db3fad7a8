/*
 * Holds a task's subscriber list for a detail row and forwards clicks to the action listener only
 * while the row is visible. The static bindSubscribers rebuilds a flow layout with one square
 * avatar per person, sized and padded from dimension resources.
 */
package com.quadaro.meistertask.features.task.detail.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import taskdetail.TaskDetailActionListener;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.view.AvatarView;
import com.quadaro.meistertask.view.adapter.viewmodels.TaskDetailAdapterViewModel;
import com.quadaro.shared.model.Person;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class TaskDetailAdapterSubscribersViewModel extends TaskDetailAdapterViewModel {
    private TaskDetailActionListener listener;
    private List<Person> subscribers;

    TaskDetailAdapterSubscribersViewModel(Bundle bundle, List<Person> list, TaskDetailActionListener taskDetailActionListener) {
        super(bundle);
        this.subscribers = list;
        this.listener = taskDetailActionListener;
    }

    public static void bindSubscribers(FlowLayout flowLayout, List<Person> list) {
        flowLayout.removeAllViews();
        Context context = flowLayout.getContext();
        // getDimension returns a pixel float and the cast truncates it, so 40.7 becomes 40; both
        // values are read once and reused for every avatar.
        int avatarSize = (int) context.getResources().getDimension(R.dimen.subscriber_avatar_size);
        int padding = (int) context.getResources().getDimension(R.dimen.subscriber_avatar_padding);
        // An empty list leaves the layout cleared with no avatars.
        int size = list.size();
        for (int i = 0; i < size; i++) {
            AvatarView avatarView = new AvatarView(context);
            // Width and height both take avatarSize, so each avatar is square, and the padding on
            // all four sides sits inside that square.
            avatarView.setLayoutParams(new FlowLayout.LayoutParams(avatarSize, avatarSize));
            avatarView.setPadding(padding, padding, padding, padding);
            avatarView.setupWithPerson(list.get(i));
            flowLayout.addView(avatarView);
        }
    }

    public List<Person> getSubscribers() {
        return this.subscribers;
    }

    public void onSubscribersClicked(View view) {
        if (isVisible()) {
            this.listener.onSubscribersClicked();
        }
    }
}
