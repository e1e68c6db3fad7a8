/*
 * Runs a task detail screen. It loads a task from the local database by id or by token, hands it
 * to a list adapter, and builds the fragment's options menu from the task's status, its assignee
 * and the current user's project role. Once a task is set, it registers with the app's model
 * change notification center for the task, its section, its focus tag, its subscriptions and work
 * interval batches, and reloads the task when they change. If the lookup finds nothing, it starts
 * one sync and retries afterwards, exposing loading and error flags to data binding. On destroy it
 * saves the task or discards an unsaved new one, then unregisters.
 */
package com.quadaro.meistertask.viewmodel.taskdetail;

import com.quadaro.shared.util.MeistertaskLoginManager;
import android.content.Context;
import android.content.res.Resources;
import android.databinding.Bindable;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.quadaro.meistertask.Meistertask;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.util.DrawableHelper;
import com.quadaro.meistertask.util.TaskDetailViewManager;
import com.quadaro.meistertask.util.UsageTracker;
import com.quadaro.meistertask.view.adapter.TaskDetailAdapter;
import com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterTitleViewModel;
import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.model.Person;
import com.quadaro.shared.model.Role;
import com.quadaro.shared.model.Section;
import com.quadaro.shared.model.Task;
import com.quadaro.shared.model.TaskPersonalTag;
import com.quadaro.shared.model.TaskSubscription;
import com.quadaro.shared.model.Task_Table;
import com.quadaro.shared.model.WorkInterval;
import com.quadaro.shared.mvvm.viewmodel.RecyclerViewViewModel;
import com.quadaro.shared.service.SyncService;
import com.quadaro.shared.util.ActivitiesManager;
import com.quadaro.shared.util.ModelChangeNotifier;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import com.quadaro.shared.util.extensions.TaskExtensionsKt;
import com.quadaro.shared.network.model.Change;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.functions.Function0;
import timber.log.Timber;

/**
 * The class is the model change listener, the adapter's loaded listener and the title validation
 * listener at once. It passes itself twice to the adapter, so every one of those callbacks comes
 * back into this object.
 */
public class TaskDetailViewModel extends RecyclerViewViewModel
        implements ModelChangeNotifier.ChangeListener, ModelChangeNotifier.BatchChangeListener,
        TaskDetailViewManager.OnLoadedListener, TaskDetailAdapterTitleViewModel.OnValidTaskListener {

    /**
     * These menu items are reassigned each time the menu is built and stay null until then. The
     * icon setters and isTaskValid return early while their item is null.
     */
    private MenuItem mActive;
    private MenuItem mItemSave;
    private MenuItem mItemWatching;
    private MenuItem mItemFocus;
    private MenuItem mItemTimeTracking;

    private TaskDetailAdapter mTaskDetailAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private RecyclerView mRecyclerView;

    // Colors for menu buttons
    private int mColorBlue;
    private int mColorGrey;

    private Context mContext;
    // Hold a reference to the fragment to access its activity
    private Fragment mFragment;
    private OnTaskEditRequestListener mOnTaskEditRequestListener;

    private Task mTask;
    private Person mCurrentUser;
    private TaskPersonalTag mFocusTag;
    private List<TaskSubscription> mSubscriptions;

    /**
     * Set only in the constructor. It chooses between the add_task menu and the task_detail menu,
     * and in onDestroy it decides whether the task is saved or deleted.
     */
    private boolean isNewTask;
    /**
     * Cleared only by the save action. Leaving a new task any other way deletes it in onDestroy.
     */
    private boolean shouldDeleteNewTask = true;
    /**
     * Starts true and is cleared once by contentLoaded. Together with mSyncFinished it drives
     * isLoading and isError.
     */
    private boolean mLoading = true;

    /**
     * The id and token are kept so the post-sync callback can repeat the same lookup.
     * mSyncFinished becomes true once that sync has finished, and after that a missing task starts
     * no further sync.
     */
    private long mTaskId;
    private String mToken;
    private boolean mSyncFinished = false;

    /**
     * Runs the activities fetch launched in setTask. It is cancelled in onDestroy.
     */
    private final CoroutineScope mScope = CoroutineScopeKt.MainScope();

    public TaskDetailViewModel(Fragment fragment, OnTaskEditRequestListener mOnTaskEditRequestListener, long taskId) {
        this(fragment, mOnTaskEditRequestListener, taskId, null, false);
    }

    public TaskDetailViewModel(Fragment fragment, OnTaskEditRequestListener mOnTaskEditRequestListener, long taskId, String token) {
        this(fragment, mOnTaskEditRequestListener, taskId, token, false);
    }

    /**
     * A non-null token takes priority over the id. The adapter is built before the lookup because
     * setTask writes the task into it. loadAssets runs first so the tint colors are set before
     * checkTaskValid can use them.
     */
    public TaskDetailViewModel(Fragment fragment, OnTaskEditRequestListener mOnTaskEditRequestListener, long taskId, String token, boolean newTask) {
        super(null);

        mTaskId = taskId;
        mToken = token;
        isNewTask = newTask;

        mContext = fragment.getContext();
        mFragment = fragment;
        mTaskDetailAdapter = new TaskDetailAdapter(mContext, isNewTask, mOnTaskEditRequestListener, this, this);
        this.mOnTaskEditRequestListener = mOnTaskEditRequestListener;

        loadAssets(mContext);

        if (token != null) {
            loadTask(token);
        } else {
            loadTask(taskId);
        }
    }

    /**
     * True while the content is not loaded and no retry sync has finished. For example, mLoading
     * true and mSyncFinished false gives true, and once mLoading is false both this and isError
     * are false.
     */
    @Bindable
    public boolean isLoading() {
        return mLoading && !mSyncFinished;
    }

    /**
     * True only when the retry sync has finished but content still never loaded. For example,
     * mLoading true and mSyncFinished true gives error true and loading false.
     */
    @Bindable
    public boolean isError() {
        return mSyncFinished && mLoading;
    }

    private void loadAssets(Context context) {
        Resources res = context.getResources();
        mColorGrey = res.getColor(R.color.MT_grey3);
        mColorBlue = res.getColor(R.color.MT_blue);
    }

    @Override
    public boolean fragmentHasMenu() {
        return true;
    }

    /**
     * With no task the menu is emptied. A new task gets the add_task menu, and the save item is
     * enabled from the task name. An existing task clears the menu before inflating, so each
     * invalidateOptionsMenu call rebuilds it from scratch.
     */
    @Override
    public boolean onCreateOptionsMenuFragment(Menu menu, MenuInflater inflater) {
        if (mTask == null) {
            menu.clear();
            return true;
        }

        if (isNewTask) {
            inflater.inflate(R.menu.add_task, menu);
            mItemSave = menu.findItem(R.id.save_task);
            checkTaskValid();
        } else {
            menu.clear();
            inflater.inflate(R.menu.task_detail, menu);

            // The menu items we need to toggle
            mItemWatching = menu.findItem(R.id.watching);
            mItemFocus = menu.findItem(R.id.focus);

            mActive = menu.findItem(R.id.activate_task);

            mItemTimeTracking = menu.findItem(R.id.time_tracking);

            setWatchingIcon();
            setFocusIcon();
            setTimeTrackingIcon();

            MenuItem deleteItem = menu.findItem(R.id.delete_task);
            // Colors the whole delete title red by spanning from 0 to the title length.
            SpannableString s = new SpannableString(deleteItem.getTitle());
            s.setSpan(new ForegroundColorSpan(Color.RED), 0, s.length(), 0);
            deleteItem.setTitle(s);

            // Setup Task dependent menu items
            if (mTask != null) {
                // Activate is kept only for Completed or Trashed tasks, delete is removed for
                // Trashed ones, and archive is kept only for Completed ones. For example, a task
                // with only Completed keeps all three items, while one with neither status keeps
                // only delete.
                List<Task.TaskStatus> statuses = mTask.getStatus();

                if (!statuses.contains(Task.TaskStatus.Completed) && !statuses.contains(Task.TaskStatus.Trashed)) {
                    menu.removeItem(R.id.activate_task);
                }
                if (statuses.contains(Task.TaskStatus.Trashed)) {
                    menu.removeItem(R.id.delete_task);
                }
                if (!statuses.contains(Task.TaskStatus.Completed)) {
                    menu.removeItem(R.id.archive_task);
                }

                // Any null link in the task, section, project chain throws. The
                // NullPointerException is caught, and the menu keeps every item. READONLY and
                // COMMENTER roles lose focus, watching and the edit_task group.
                try {
                    Role.Type role = mTask.getSection().getProject().getCurrentUserRoleType();
                    if (role != null) {
                        if (role instanceof Role.Type.READONLY || role.isType(Role.Type.COMMENTER.INSTANCE)) {
                            menu.removeItem(R.id.focus);
                            menu.removeItem(R.id.watching);
                            menu.removeGroup(R.id.edit_task);
                        }
                    }
                } catch (NullPointerException ignore) {
                    // Role Type cannot be calculated
                }
            }
        }

        return true;
    }

    /**
     * The item is visible only when the assignee's remote id equals mCurrentUser's. Its icon then
     * shows whether the task is a focus task.
     */
    private void setFocusIcon() {
        if (mItemFocus == null) {
            return;
        }
        if (mTask == null) {
            return;
        }

        // Show the focus icon only if the current user is assigned to that task
        Person person = mTask.getAssignee();
        if (person != null && person.getRemoteId() == mCurrentUser.getRemoteId()) {
            mItemFocus.setVisible(true);

            boolean isFocus = mTask.isFocusTask();
            mItemFocus.setIcon(isFocus ? R.drawable.ic_focus : R.drawable.ic_focus_grey);
        } else {
            mItemFocus.setVisible(false);
        }
    }

    /**
     * The icon reflects whether the current user subscribes to the task. Visibility compares the
     * assignee against the login manager's user id, so it hides the item for tasks assigned to the
     * logged-in user.
     */
    private void setWatchingIcon() {
        if (mItemWatching == null) {
            return;
        }
        if (mTask == null) {
            return;
        }

        Person user = Person.getCurrentUser();
        if (user != null && mTask.isPersonSubscriber(user)) {
            mItemWatching.setIcon(R.drawable.ic_watching_bar);
        } else {
            mItemWatching.setIcon(R.drawable.ic_watching_grey);
        }

        // Only show toggable watching status for tasks assigned to someone else
        Person person = mTask.getAssignee();
        if (person != null && person.getRemoteId() == MeistertaskLoginManager.INSTANCE.getUserId()) {
            mItemWatching.setVisible(false);
        } else {
            mItemWatching.setVisible(true);
        }
    }

    /**
     * Shows the active icon when the logged-in user has an active work interval on this task,
     * otherwise the grey one.
     */
    private void setTimeTrackingIcon() {
        if (mItemTimeTracking == null) {
            return;
        }
        if (mTask == null) {
            return;
        }

        if (mTask.getActiveWorkInterval(MeistertaskLoginManager.INSTANCE.getUserId()) != null) {
            mItemTimeTracking.setIcon(R.drawable.ic_time_tracking_active);
        } else {
            mItemTimeTracking.setIcon(R.drawable.ic_time_tracking_grey);
        }
    }

    /**
     * Most actions return true. Time tracking and unknown items defer to the superclass, and
     * archive breaks out of the switch to reach the final return true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (mTask == null) {
            Timber.e("Task is null when selecting menu item?!?");
            return false;
        }

        switch (item.getItemId()) {
            case R.id.share_link:
                mOnTaskEditRequestListener.copyTaskLink();
                return true;

            case R.id.time_tracking:
                // Finishes the user's active interval if there is one, otherwise starts a new one.
                // The icon is refreshed straight after through the listener call.
                WorkInterval activeWorkInterval = mTask.getActiveWorkInterval(MeistertaskLoginManager.INSTANCE.getUserId());
                if (activeWorkInterval != null) {
                    mOnTaskEditRequestListener.finishWorkInterval(activeWorkInterval);
                } else {
                    mOnTaskEditRequestListener.startWorkInterval();
                }
                setTimeTrackingIcon();
                return super.onOptionsItemSelected(item);

            case R.id.watching:
                // Disable watching when selected user is current user
                Person person = mTask.getAssignee();
                if (person != null && person.getRemoteId() == MeistertaskLoginManager.INSTANCE.getUserId()) {
                    return true;
                }
                mTask.toogleSubscriber(Person.getCurrentUser());
                setWatchingIcon();
                return true;

            case R.id.focus:
                // Only possible when Task is assigned to current user
                mTask.toogleFocus();
                setFocusIcon();
                return true;

            case R.id.activate_task:
                mOnTaskEditRequestListener.activateTask();
                return true;

            case R.id.archive_task:
                mOnTaskEditRequestListener.archiveTask();
                break;

            case R.id.delete_task:
                mOnTaskEditRequestListener.deleteTask();
                return true;

            // Marks the task Actionable, takes its sequence from the section, and syncs the
            // collected create changes. It then saves locally without a change entry. The delete
            // flag is cleared before onBackPressed, so onDestroy keeps the task.
            case R.id.save_task:
                UsageTracker.trackAction("Task create");
                mTask.setStatus(Task.TaskStatus.Actionable);
                mTask.setSequenceFromSection();
                TaskExtensionsKt.collectCreateChanges(mTask).sync(null, null, true);
                mTask.saveWithoutChangeEntry(true);
                shouldDeleteNewTask = false;
                mFragment.getActivity().onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * Cancelling the scope stops a pending activities fetch. The listener removals mirror the
     * registrations in setTask, using the focus tag and subscriptions it last stored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        CoroutineScopeKt.cancel(mScope, null);
        if (mTask != null) {
            if (!isNewTask) {
                mTask.save();
            } else {
                if (shouldDeleteNewTask) {
                    // The new task is cleared and deleted without a change entry. An UPDATE
                    // notification for it is then sent.
                    mTask.clearTask();
                    mTask.deleteWithoutChangeEntry();
                    mTask.sendChangeNotification(Change.Type.UPDATE, mTask);
                }
            }
            Meistertask.Companion.getModelChangeNotificationCenter().removeListener(this, mTask.getClass(), mTask.getRemoteId());
            Meistertask.Companion.getModelChangeNotificationCenter().removeListener(this, mTask.getSection().getClass(), mTask.getSection().getRemoteId());
            Meistertask.Companion.getModelChangeNotificationCenter().removeBatchListener(this, WorkInterval.class);
            if (mFocusTag != null) {
                Meistertask.Companion.getModelChangeNotificationCenter().removeListener(this, mFocusTag.getClass(), mFocusTag.remoteId);
            }
            if (mSubscriptions != null) {
                for (int i = 0, count = mSubscriptions.size(); i < count; i++) {
                    Meistertask.Companion.getModelChangeNotificationCenter().removeListener(this, mSubscriptions.get(i).getClass(), mSubscriptions.get(i).getRemoteId());
                }
            }
        }
    }

    void loadTask(long taskID) {
        loadTask(taskID, null);
    }

    /**
     * Looks the task up by id. When a latch is given, it is counted down after setTask has handled
     * the result, so a caller can wait for the load.
     */
    void loadTask(long taskID, CountDownLatch latch) {
        BaseMeisterModel.findModelWithId(Task.class, taskID, new QueryTransaction.QueryResultSingleCallback<Task>() {
            @Override
            public void onSingleQueryResult(QueryTransaction transaction, @Nullable Task task) {
                setTask(task);

                if (latch != null) {
                    latch.countDown();
                }
            }
        });
    }

    /**
     * Looks the task up by token. onTaskLoaded fires only when a task is found and its remote id
     * differs from the current task's, as on the first load when mTask is null. Reloads of the
     * same task skip it.
     */
    void loadTask(String token) {
        SQLite.select()
                .from(Task.class)
                .where(Task_Table.token.eq(token))
                .async()
                .querySingleResultCallback(new QueryTransaction.QueryResultSingleCallback<Task>() {
                    @Override
                    public void onSingleQueryResult(QueryTransaction transaction, @Nullable Task task) {
                        if (task != null && (mTask == null || task.getRemoteId() != mTask.getRemoteId())) {
                            mOnTaskEditRequestListener.onTaskLoaded(task);
                        }
                        setTask(task);
                    }
                })
                .execute();
    }

    /**
     * A null task starts at most one sync and returns without touching the adapter or the
     * listeners. A non-null task replaces mTask, refreshes the menu, registers the change
     * listeners and starts an activities fetch.
     */
    public void setTask(Task task) {
        if (task == null) {
            if (!mSyncFinished) {
                // The sync's finish callback is a single slot: ours runs once after the app's own.
                final Function0<Unit> appCallback = SyncService.Companion.getCallback();
                // The previous callback is restored before it is invoked, so the app's slot is
                // back in place after one run. The lookup is then repeated with the token or the
                // id, and both bound flags are notified.
                SyncService.Companion.setCallback(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        SyncService.Companion.setCallback(appCallback);
                        if (appCallback != null) {
                            appCallback.invoke();
                        }
                        if (mToken != null) {
                            loadTask(mToken);
                        } else {
                            loadTask(mTaskId);
                        }
                        mSyncFinished = true;

                        // Notify the bound error and loading states
                        notifyPropertyChanged(36);
                        notifyPropertyChanged(78);
                        return Unit.INSTANCE;
                    }
                });
                SyncService.startSync();
            }

            return;
        }

        // Removing the task listener before adding it again keeps repeated reloads from
        // registering the task twice.
        Meistertask.Companion.getModelChangeNotificationCenter().removeListener(this, task.getClass(), task.getRemoteId());

        mTaskDetailAdapter.setTask(task);
        mTask = task;

        checkTaskValid();
        mCurrentUser = Person.getCurrentUser();

        // Update Menu icons when task changes
        if (mFragment.getActivity() != null) {
            mFragment.getActivity().invalidateOptionsMenu();
        }

        Meistertask.Companion.getModelChangeNotificationCenter().addListener(this, mTask.getClass(), mTask.getRemoteId());
        Meistertask.Companion.getModelChangeNotificationCenter().addListener(this, task.getSection().getClass(), task.getSection().getRemoteId());
        Meistertask.Companion.getModelChangeNotificationCenter().addBatchListener(this, WorkInterval.class);

        // Only the first personal tag is kept as the focus tag.
        List<TaskPersonalTag> personalTags = mTask.getPersonalTags();
        if (personalTags != null && personalTags.size() > 0) {
            // Get the focus tag of that task
            mFocusTag = personalTags.get(0);
            Meistertask.Companion.getModelChangeNotificationCenter().addListener(this, mFocusTag.getClass(), mFocusTag.remoteId);
        }

        List<TaskSubscription> subscriptions = mTask.getSubscriptions();
        if (subscriptions != null && subscriptions.size() > 0) {
            // mSubscriptions is replaced only when the new list is non-empty. Otherwise it keeps
            // the previous list.
            mSubscriptions = subscriptions;
            for (int i = 0, count = subscriptions.size(); i < count; i++) {
                Meistertask.Companion.getModelChangeNotificationCenter().addListener(this, subscriptions.get(i).getClass(), subscriptions.get(i).getRemoteId());
            }
        }

        // The fetch runs for the task captured here. Its callback pushes whatever mTask holds at
        // that moment to the adapter.
        final Task fetchedTask = mTask;
        BuildersKt.launch(mScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ActivitiesManager.INSTANCE.fetchActivities(mContext, fetchedTask, new ActivitiesManager.ActivitiesListener() {
            @Override
            public void onActivitiesUpdated(boolean isListUpdated) {
                // We have new Activities (the task reads them anew), update the view
                mTaskDetailAdapter.setTask(mTask);

            }

            @Override
            public void onActivitiesFetchFailed() {
                // Fetching activities failed, don't notify the AdapterTaskDetail
            }
        }, continuation));
    }

    @Override
    public void onInsert(Class modelClass, long id) {
        Timber.d("onInsert %s", id);
    }

    /**
     * A Section update stores the notified id as the task's section id. Any other registered model
     * reloads the task by its remote id.
     */
    @Override
    public void onUpdate(Class modelClass, long id) {
        if (modelClass.equals(Section.class)) {
            mTask.setSectionId(id);
        } else {
            // Reload the task to display the changing values
            Timber.d("onUpdate %s", id);
            loadTask(mTask.getRemoteId());
        }
    }

    /**
     * Only focus tag and subscription deletions act here. Their listeners are removed and the task
     * is reloaded, which registers again for whatever tags and subscriptions still exist.
     */
    @Override
    public void onDelete(Class modelClass, long id) {
        Timber.d("onDelete %s", id);

        // Reload the task when its focus tag or a subscription is deleted
        if (modelClass.equals(TaskPersonalTag.class)) {
            if (mFocusTag != null) {
                Meistertask.Companion.getModelChangeNotificationCenter().removeListener(this, mFocusTag.getClass(), mFocusTag.remoteId);
                mFocusTag = null;
            }
            loadTask(mTask.getRemoteId());
        } else if (modelClass.equals(TaskSubscription.class)) {
            if (mSubscriptions != null && mSubscriptions.size() > 0) {
                for (int i = 0, count = mSubscriptions.size(); i < count; i++) {
                    if (mSubscriptions.get(i).getRemoteId() == id) {
                        Meistertask.Companion.getModelChangeNotificationCenter().removeListener(this, mSubscriptions.get(i).getClass(), mSubscriptions.get(i).getRemoteId());
                    }
                }
            }
            loadTask(mTask.getRemoteId());
        }
    }

    /**
     * Inserted, updated and deleted ids are merged into one set, so an id reported twice is looked
     * up once. Each interval is read synchronously, and ids with no stored interval are skipped.
     */
    @Override
    public void onBatchChanged(Class modelClass, Set<Long> insertIds, Set<Long> updateIds, Set<Long> deleteIds) {
        if (mTask == null) {
            return;
        }

        if (modelClass.equals(WorkInterval.class)) {
            Set<Long> allChangingModels = new HashSet<>();
            allChangingModels.addAll(insertIds);
            allChangingModels.addAll(updateIds);
            allChangingModels.addAll(deleteIds);

            // Work intervals are checked until one belonging to this task is found
            for (Long id : allChangingModels) {
                WorkInterval interval = BaseMeisterModel.findModelWithId(WorkInterval.class, id);
                if (interval != null) {
                    Long taskID = interval.taskId;
                    // The null check comes first because comparing the Long with a long unboxes
                    // it. The first match reloads and returns, so a batch causes at most one
                    // reload.
                    if (taskID != null && taskID == mTask.getRemoteId()) {
                        loadTask(mTask.getRemoteId());
                        return;
                    }
                }
            }
        }
    }

    @Override
    protected RecyclerView.Adapter getAdapter(RecyclerView recyclerView) {
        return mTaskDetailAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        return mLinearLayoutManager;
    }

    /**
     * Scrolls vertically only, and it needs getRecyclerView to have stored the view first.
     */
    public void scrollBy(int x) {
        mRecyclerView.scrollBy(0, x);
    }

    /**
     * Stores the view for scrollBy and hands it to the adapter for drag and drop.
     */
    @Override
    public void getRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mTaskDetailAdapter.setRecyclerViewForDragAndDrop(recyclerView);
    }

    /**
     * Only the first call changes anything. It clears mLoading and notifies both bound flags, and
     * later calls do nothing.
     */
    @Override
    public void contentLoaded() {
        // Content is fully loaded now
        if (mLoading) {
            mLoading = false;
            notifyPropertyChanged(78);
            notifyPropertyChanged(36);
        }
    }

    /**
     * The task is valid when its name is non-null and not blank after trimming. For example, "  "
     * is invalid while " a " is valid.
     */
    public void checkTaskValid() {
        if (mTask == null) {
            isTaskValid(false);
            return;
        }

        if (mTask.name == null) {
            isTaskValid(false);
            return;
        }

        isTaskValid(!mTask.name.trim().isEmpty());
    }

    /**
     * Does nothing until the add_task menu has set mItemSave. The save item is tinted grey when
     * invalid and blue when valid.
     */
    @Override
    public void isTaskValid(boolean valid) {
        if (mItemSave != null) {
            mItemSave.setEnabled(valid);
            DrawableHelper.tintMenuDrawable(mItemSave, !valid ? mColorGrey : mColorBlue);
        }
    }
}
