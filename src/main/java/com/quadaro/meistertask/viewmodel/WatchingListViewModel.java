/*
 * Manages who watches a task, with each watcher held as a subscription keyed by person remote id.
 * The task is loaded asynchronously by remote id and its subscriptions fill the map. The role
 * check then chooses the people offered: project members minus the assignee for admins and
 * members, otherwise only the current subscribers. Tapping a person toggles their subscription,
 * which is written to the database at once and pushed back to the adapter. save() stores the task
 * and leaves the screen.
 */
package com.quadaro.meistertask.viewmodel;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;

import com.quadaro.meistertask.Meistertask;
import com.quadaro.meistertask.view.adapter.WatchingAdapter;
import com.quadaro.meistertask.viewmodel.adapter.WatcherAdapterViewModel;
import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.model.Person;
import com.quadaro.shared.model.Project;
import com.quadaro.shared.model.Role;
import com.quadaro.shared.model.Task;
import com.quadaro.shared.model.TaskSubscription;
import com.quadaro.shared.model.Task_Table;
import com.quadaro.shared.util.ModelChangeNotifier;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.util.HashMap;
import java.util.List;

public class WatchingListViewModel extends BaseRecyclerViewViewModel implements WatcherAdapterViewModel.OnPersonSelected, ModelChangeNotifier.ChangeListener {


    private Fragment mFragment;
    private long mTaskId;
    private WatchingAdapter mWatchingAdapter;
    private Task mTask;
    private HashMap<Long, TaskSubscription> mTaskSubscriptionHashMap;
    /**
     * Selects saveWithoutChangeEntry(true) instead of a plain save in save().
     */
    boolean mNewTask;

    public WatchingListViewModel(Fragment fragment, long taskId, boolean newTask) {
        super(null);
        mTaskId = taskId;
        // Registered before the first load, so an insert notification for this task id triggers
        // loadTask again.
        Meistertask.Companion.getModelChangeNotificationCenter().addListener(this, Task.class, mTaskId);

        mWatchingAdapter = new WatchingAdapter(this);
        mFragment = fragment;
        mNewTask = newTask;

        loadTask(taskId);
    }

    @Override
    public boolean onCreateOptionsMenuFragment(Menu menu, MenuInflater inflater) {
        // The menu is emptied, so no option items appear while this list is shown.
        menu.clear();
        return true;
    }

    @Override
    public void onPersonSelected(Person person) {

        if (mTaskSubscriptionHashMap.containsKey(person.getRemoteId())) {
            deleteSubscription(person);
        } else {
            addSubscription(person);
        }

        mWatchingAdapter.setTaskSubscriptionHashMap(mTaskSubscriptionHashMap);
    }

    private void deleteSubscription(Person person) {
        // If no subscription exists for the person, remove returns null and nothing is deleted.
        TaskSubscription subscription = mTaskSubscriptionHashMap.remove(person.getRemoteId());
        if (subscription == null) {
            return;
        }

        subscription.delete();
    }

    private void addSubscription(Person person) {
        // The subscription is saved before it goes into the map, so the map only holds entries
        // that have already been written.
        TaskSubscription subscription = BaseMeisterModel.createEntity(TaskSubscription.class);
        subscription.personId = person.getRemoteId();
        subscription.taskId = mTask.getRemoteId();
        subscription.save();
        mTaskSubscriptionHashMap.put(person.getRemoteId(), subscription);
    }

    public void save() {
        if (mNewTask) {
            // New tasks are stored without a change entry; existing tasks take the normal save
            // path.
            mTask.saveWithoutChangeEntry(true);
        } else {
            mTask.save();
        }
        mFragment.getActivity().onBackPressed();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Meistertask.Companion.getModelChangeNotificationCenter().removeListener(this, Task.class, mTaskId);
    }

    @Override
    protected RecyclerView.Adapter getAdapter(RecyclerView recyclerView) {
        return mWatchingAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(mFragment.getContext());
    }


    private void loadTask(long taskId) {
        // A missing task leaves every field unchanged. The subscription map is built before the
        // member list is loaded, so the adapter can mark existing watchers.
        SQLite.select().from(Task.class).where(Task_Table.remoteId.is(taskId))
                .async().querySingleResultCallback(new QueryTransaction.QueryResultSingleCallback<Task>() {
            @Override
            public void onSingleQueryResult(QueryTransaction transaction, @Nullable Task task) {
                if (task != null) {
                    mTask = task;

                    boolean hasTaskRoll = task.getRoleType().isType(Role.Type.ADMIN.INSTANCE, Role.Type.MEMBER.INSTANCE);
                    fillHashMap(mTask.getSubscriptions());

                    if (hasTaskRoll) {
                        Project project = task.getSection().getProject();
                        loadList(project.getRemoteId());
                    } else {
                        mWatchingAdapter.setMembers(task.getSubscribers(), false);
                    }
                }
            }
        }).execute();
    }

    private void fillHashMap(List<TaskSubscription> subscriptions) {
        // A new map is created even for a null or empty list, so onPersonSelected always finds one
        // after a task load. If two subscriptions share a personId, the later one wins.
        mTaskSubscriptionHashMap = new HashMap<>();

        if (subscriptions == null || subscriptions.size() == 0) {
            return;
        }

        int count = subscriptions.size();
        for (int i = 0; i < count; i++) {
            mTaskSubscriptionHashMap.put(subscriptions.get(i).personId, subscriptions.get(i));
        }
        mWatchingAdapter.setTaskSubscriptionHashMap(mTaskSubscriptionHashMap);
    }

    private void loadList(long projectID) {
        // Only the first member whose remote id matches the assignee is removed. Stopping right
        // after the removal keeps the index inside the shortened list.
        Project.getMembers(projectID, new QueryTransaction.QueryResultListCallback<Person>() {
            @Override
            public void onListQueryResult(QueryTransaction transaction, @Nullable List<Person> queryResults) {
                if (mTask.getAssignee() != null) { //remove the assignee
                    int count = queryResults.size();
                    for (int i = 0; i < count; i++) {
                        if (queryResults.get(i).getRemoteId() == mTask.getAssignee().getRemoteId()) {
                            queryResults.remove(i);
                            break;
                        }
                    }
                }
                mWatchingAdapter.setMembers(queryResults);
            }
        });
    }


    @Override
    public void onInsert(Class modelClass, long modelID) {
        // Adopts the inserted id and reloads from it, which rebuilds the subscription map and
        // member list.
        mTaskId = modelID;
        loadTask(mTaskId);
    }

    @Override
    public void onUpdate(Class modelClass, long modelID) {
        //ignore this change
    }

    @Override
    public void onDelete(Class modelClass, long modelID) {
        //ignore this change
    }

    @Override
    public boolean fragmentHasMenu() {
        return true;
    }
}
