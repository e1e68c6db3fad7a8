/*
 * Shows the user's notifications in a vertical list and reacts to taps on them. The constructor
 * listens for batch changes of user notifications, onDestroy stops listening, and each batch makes
 * the adapter reload its notifications. Selecting a notification clears its new flag and saves it.
 * It then looks up the task or project named by the notification's target type and id and opens
 * that detail screen.
 */
package com.quadaro.meistertask.viewmodel;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.meistertask.Meistertask;
import com.quadaro.meistertask.view.ProjectDetailActivity;
import com.quadaro.meistertask.view.adapter.UserNotificationsAdapterView;
import com.quadaro.meistertask.view.taskdetail.TaskDetailActivity;
import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.model.Project;
import com.quadaro.shared.model.Task;
import com.quadaro.shared.model.UserNotification;
import com.quadaro.shared.mvvm.viewmodel.RecyclerViewViewModel;
import com.quadaro.shared.util.ModelChangeNotifier;

import java.util.Set;

/**
 * The notification list: a picked notification is marked read and opens its task or project; changed
 * notifications reload the list.
 */
public class UserNotificationListViewModel extends RecyclerViewViewModel implements UserNotificationsAdapterView.OnUserNotificationClickListener, ModelChangeNotifier.BatchChangeListener {

    private final Context mContext;
    /**
     * Null until getAdapter builds the adapter.
     */
    private UserNotificationsAdapterView mAdapter;

    public UserNotificationListViewModel(@Nullable Bundle savedInstanceState, Context context) {
        super(savedInstanceState);
        mContext = context;
        Meistertask.Companion.getModelChangeNotificationCenter().addBatchListener(this, UserNotification.class);
    }

    @Override
    protected RecyclerView.Adapter getAdapter(RecyclerView recyclerView) {
        mAdapter = new UserNotificationsAdapterView(this, mContext);
        return mAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Meistertask.Companion.getModelChangeNotificationCenter().removeBatchListener(this, UserNotification.class);
    }

    @Override
    public void onBatchChanged(Class clazz, Set<Long> inserted, Set<Long> updated, Set<Long> deleted) {
        // Batches that arrive before the adapter exists are dropped. The changed ids are not used:
        // any change reloads the full list.
        if (mAdapter != null) {
            mAdapter.setUserNotifications();
        }
    }

    @Override
    public void userNotificationSelected(UserNotification userNotification) {
        // The read state is saved before any lookup, so it sticks even when no target is found or
        // the target type matches neither branch.
        userNotification.isNew = false;
        userNotification.save();
        // Only the exact target types "Task" and "Project" with a non-null id open a screen. Any
        // other type, including null, only marks the notification read.
        if ("Task".equals(userNotification.targetType) && userNotification.targetId != null) {
            Task task = BaseMeisterModel.findModelWithId(Task.class, userNotification.targetId);
            // A task id that is not in the local store opens nothing.
            if (task != null) {
                TaskDetailActivity.startWithTask(mContext, task);
            }
        } else if ("Project".equals(userNotification.targetType) && userNotification.targetId != null) {
            Project project = BaseMeisterModel.findModelWithId(Project.class, userNotification.targetId);
            // A missing project likewise opens nothing.
            if (project != null) {
                ProjectDetailActivity.startWithProject(mContext, project);
            }
        }
    }
}
