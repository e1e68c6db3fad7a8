/*
 * Builds a three-section overview of tasks assigned to the current user. The Due section holds
 * tasks due by the end of today, Focus holds tasks with a personal tag of type 1 that are due
 * later or undated, and My Tasks holds the remaining later or undated tasks. A background
 * LoadingTask runs the three queries and swaps the results in on the main thread.
 * calculateHeaderPos then lays the sections out as one flat list with a header row before each
 * non-empty section, and getType, getHeader, getTask and getTotalCount map list positions onto
 * that layout. Each loaded task registers this object for change notifications, and an update or
 * delete triggers a full reload.
 */
package com.quadaro.meistertask.util;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.util.Pair;

import com.quadaro.meistertask.Meistertask;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.view.adapter.TasksAdapter;
import com.quadaro.meistertask.view.interfaces.BaseHeaderLine;
import com.quadaro.shared.model.Task;
import com.quadaro.shared.model.TaskPersonalTag;
import com.quadaro.shared.model.TaskPersonalTag_Table;
import com.quadaro.shared.model.Task_Table;
import com.quadaro.shared.util.DateUtil;
import com.quadaro.shared.util.MeistertaskLoginManager;
import com.quadaro.shared.util.ModelChangeNotifier;
import com.raizlabs.android.dbflow.sql.language.Join;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class TaskOverviewSortManager implements ModelChangeNotifier.ChangeListener {
    List<Task> mDuePassedTasks;
    List<Task> mFocusedTasks;
    List<Task> mMyTasks;
    long mCurrentUserId;
    /**
     * Row index of each section's header, indexed 0 Due, 1 Focus, 2 My Tasks. An empty section
     * keeps 0.
     */
    int[] mHeaderPos;
    /**
     * Task count per section, in the same index order. It is 0 for an empty or null list and must
     * match the list sizes before positions are mapped.
     */
    int[] mCount;
    String mHeaderDue;
    String mHeaderFocus;
    String mHeaderMyTasks;
    /**
     * Kept so that change callbacks can reload with the same listener.
     */
    DataLoadedListener mDataLoadedListener;

    public TaskOverviewSortManager(Context ctx) {
        mCurrentUserId = MeistertaskLoginManager.getCurrentUserId();
        mDuePassedTasks = new ArrayList<>();
        mFocusedTasks = new ArrayList<>();
        mMyTasks = new ArrayList<>();
        // With the lists still empty this sets every count to 0, so getTotalCount returns 0 until
        // the first load finishes.
        calculateHeaderPos();

        mHeaderDue = ctx.getString(R.string.Due);
        mHeaderFocus = ctx.getString(R.string.Focus);
        mHeaderMyTasks = ctx.getString(R.string.My_Tasks);
    }

    /**
     * Takes the header texts directly, so no Context is needed.
     */
    public TaskOverviewSortManager(String headerDue, String headerFocus, String headerMyTasks) {
        mCurrentUserId = MeistertaskLoginManager.getCurrentUserId();
        mDuePassedTasks = new ArrayList<>();
        mFocusedTasks = new ArrayList<>();
        mMyTasks = new ArrayList<>();
        calculateHeaderPos();

        mHeaderDue = headerDue;
        mHeaderFocus = headerFocus;

        mHeaderMyTasks = headerMyTasks;
    }

    /**
     * Unregisters this object for each task in the current lists. loadAll(listener) calls it
     * first, so the load that follows registers only the tasks it fetches again.
     */
    public void destory() {
        removeListener(mFocusedTasks);
        removeListener(mDuePassedTasks);
        removeListener(mMyTasks);
    }

    // -------------------------------------------------------------------------------------
    // region Loading
    public void loadAll(DataLoadedListener listener) {
        destory();
        loadAll(listener, null);
    }

    public void loadAll(DataLoadedListener listener, Double time) {
        mDataLoadedListener = listener;
        new LoadingTask().execute();
    }

    /**
     * A null time means the end of the current day. The query covers overdue tasks and tasks due
     * today whatever their tags, sorted by due date and then by name. A null due date fails the
     * SQL comparison, so undated tasks never appear here.
     */
    public List<Task> loadPassedTask(Double time) {
        Double endTime = time;
        if (endTime == null) {
            endTime = DateUtil.endOfCurrentDayTs();
        }

        return
            SQLite.select(Task_Table.ALL_COLUMN_PROPERTIES).from(Task.class).as("T")
                .where(Task_Table.dueDate.lessThanOrEq(endTime))
                .and(Task_Table.status.lessThan(8))
                .and(Task_Table.assigneeID_remoteId.is(mCurrentUserId))
                .orderBy(Task_Table.dueDate, true)
                .orderBy(Task_Table.name, true)
                .queryList();
    }

    public List<Task> loadFocusTask(Double time) {
        Double endTime = time;
        if (endTime == null) {
            endTime = DateUtil.endOfCurrentDayTs();
        }

        // The LEFT OUTER JOIN matches T.remoteId to TPT.taskID_remoteId. Keeping only rows whose
        // tag type is 1 turns it into an inner match, and tasks qualify only if they are due after
        // endTime or have no due date.
        return
            orderTask(
                new Select(new Property<>(Task.class, NameAlias.rawBuilder("T.*").build())).from(Task.class).as("T")
                    .join(TaskPersonalTag.class, Join.JoinType.LEFT_OUTER).as("TPT")
                    .on(Task_Table.remoteId.withTable(
                        NameAlias.builder("T").build()).eq(TaskPersonalTag_Table.taskID_remoteId.withTable(NameAlias.builder("TPT").build())))
                    .where(TaskPersonalTag_Table.type.is(1L))
                    .and(Task_Table.status.lessThan(8))
                    .and(Task_Table.assigneeID_remoteId.is(mCurrentUserId))
                    .and(
                        OperatorGroup
                            .clause()
                            .and(Task_Table.dueDate.greaterThan(endTime))
                            .or(Task_Table.dueDate.isNull())
                    )
                    .orderBy(Task_Table.dueDate, true)
                    .orderBy(Task_Table.name, true)
                    .queryList()
            );
    }

    public List<Task> loadMyTask(Double time) {
        Double endTime = time;
        if (endTime == null) {
            endTime = DateUtil.endOfCurrentDayTs();
        }

        // Selects the same due-date range as Focus, but without type-1 tags. A null tag type comes
        // from the outer join when a task has no personal tag row.
        return
            orderTask(
                new Select(new Property<>(Task.class, NameAlias.rawBuilder("T.*").build())).from(Task.class).as("T")
                    .join(TaskPersonalTag.class, Join.JoinType.LEFT_OUTER).as("TPT")
                    .on(Task_Table.remoteId.withTable(
                        NameAlias.builder("T").build()).eq(TaskPersonalTag_Table.taskID_remoteId.withTable(NameAlias.builder("TPT").build())))
                    .where(
                        OperatorGroup
                            .clause()
                            .and(TaskPersonalTag_Table.type.isNot(1L))
                            .or(TaskPersonalTag_Table.type.isNull())
                    )
                    .and(Task_Table.status.lessThan(8))
                    .and(Task_Table.assigneeID_remoteId.is(mCurrentUserId))
                    .and(
                        OperatorGroup
                            .clause()
                            .and(Task_Table.dueDate.greaterThan(endTime))
                            .or(Task_Table.dueDate.isNull())
                    )
                    .orderBy(Task_Table.dueDate, true)
                    .orderBy(Task_Table.name, true)
                    .queryList()
            );
    }

    /**
     * SQLite sorts NULL before other values in ascending order, so undated tasks come first. This
     * moves them behind the dated ones. For example, [A(null), B(null), C(5), D(9)] stops at index
     * 2 and returns [C, D, A, B]. Only the first dated task is located, which relies on all
     * undated tasks sitting at the front. The new list is built with addAll, which copies the
     * elements out of the two subList views.
     */
    List<Task> orderTask(List<Task> allTask) {
        if (allTask == null) {
            return null;
        }

        int index = 0;
        if (allTask.size() > 0) {
            for (index = 0; index < allTask.size(); index++) {
                if (allTask.get(index).dueDate != null) {
                    break;
                }
            }

            // all tasks have due date or do not have due date
            if (index == 0 || index == allTask.size()) {
                return allTask;
            }

            List<Task> left = allTask.subList(0, index);
            List<Task> right = allTask.subList(index, allTask.size());

            List<Task> changedOrder = new ArrayList<>();
            changedOrder.addAll(right);
            changedOrder.addAll(left);

            return changedOrder;
        }

        return allTask;
    }
    // endregion

    public int getType(int position) {
        // Position 0 is treated as a header whether or not any section has rows.
        if (position == 0) {
            return TasksAdapter.TYPE_HEADER;
        }

        // An empty section leaves its header position at 0, so it can only match position 0, which
        // is already a header.
        for (int i = 0; i < 3; i++) {
            if (mHeaderPos[i] == position) {
                return TasksAdapter.TYPE_HEADER;
            }
        }

        return TasksAdapter.TYPE_TASK;
    }

    // -------------------------------------------------------------------------------------
    // region Methods for UI
    void calculateHeaderPos() {
        mHeaderPos = new int[3];
        mCount = new int[3];
        mHeaderPos[0] = 0;
        mHeaderPos[1] = 0;
        mHeaderPos[2] = 0;
        int pos = 0;
        if (mDuePassedTasks != null && mDuePassedTasks.size() > 0) {
            mCount[0] = mDuePassedTasks.size();
            pos = mCount[0] + 1;
        } else {
            mCount[0] = 0;
        }

        if (mFocusedTasks != null && mFocusedTasks.size() > 0) {
            mHeaderPos[1] = pos;
            mCount[1] = mFocusedTasks.size();
            pos += mCount[1] + 1;
        } else {
            mCount[1] = 0;
        }

        if (mMyTasks != null && mMyTasks.size() > 0) {
            mCount[2] = mMyTasks.size();
            mHeaderPos[2] = pos;
        } else {
            mCount[2] = 0;
        }
    }

    /**
     * Counts one header row plus the tasks of each non-empty section, matching calculateHeaderPos.
     * Counts 2, 0 and 3 give 3 + 0 + 4 = 7 rows.
     */
    public int getTotalCount() {
        int count = 0;
        if (mDuePassedTasks != null && mDuePassedTasks.size() > 0) {
            count += 1;
            count += mDuePassedTasks.size();
        }
        if (mFocusedTasks != null && mFocusedTasks.size() > 0) {
            count += 1;
            count += mFocusedTasks.size();
        }
        if (mMyTasks != null && mMyTasks.size() > 0) {
            count += 1;
            count += mMyTasks.size();
        }

        return count;
    }

    /**
     * The count checks skip empty sections, whose header position stays 0 and would otherwise
     * collide with the first real header. Task rows return null.
     */
    public HeaderLine getHeader(int pos) {
        // line in List is header
        if (mCount[2] > 0 && pos == mHeaderPos[2]) {
            return new HeaderLine(mHeaderMyTasks, mMyTasks.size());
        } else if (mCount[1] > 0 && pos == mHeaderPos[1]) {
            return new HeaderLine(mHeaderFocus, mFocusedTasks.size());
        } else if (mCount[0] > 0 && pos == mHeaderPos[0]) {
            return new HeaderLine(mHeaderDue, mDuePassedTasks.size());
        } else {
            return null;
        }
    }

    /**
     * The position must be a task row, so callers should check getType first, since header
     * positions are not excluded here. With counts 2, 0 and 3, pos 1 gives Due index 0. For pos 5,
     * the Due threshold is 3 and the Focus threshold adds 0, so it falls through to My Tasks at
     * index 5 - 1 - 3 - 0 = 1.
     */
    public Task getTask(int pos) {
        int threshold = 0;
        if (mCount[0] > 0) {
            threshold += mCount[0];
            threshold += 1;
        }
        if (pos < threshold) {
            return mDuePassedTasks.get(pos - 1);
        }

        int currentThreshold = threshold;
        threshold = 0;
        if (mCount[1] > 0) {
            threshold += mCount[1];
            threshold += 1;
        }

        if (pos < currentThreshold + threshold) {
            return mFocusedTasks.get(pos - 1 - (mCount[0] > 0 ? mCount[0] + 1 : 0));
        }

        return mMyTasks.get(pos - 1 - (mCount[0] > 0 ? mCount[0] + 1 : 0) - (mCount[1] > 0 ? mCount[1] + 1 : 0));
    }
    // endregion

    // -------------------------------------------------------------------------------------
    // region Callbacks
    public void addTask() {
        Timber.d("addTask");
        loadAll(mDataLoadedListener);
    }

    @Override
    public void onInsert(Class modelClass, long remoteId) {
    }

    /**
     * A change to any registered task reloads everything instead of patching one row. loadAll
     * first unregisters the current lists.
     */
    @Override
    public void onUpdate(Class modelClass, long remoteId) {
        Timber.d("onUpdate %s", remoteId);
        loadAll(mDataLoadedListener);
    }

    @Override
    public void onDelete(Class modelClass, long remoteId) {
        Timber.d("onDelete %s", remoteId);
        loadAll(mDataLoadedListener);
    }

    Pair<Integer, Integer> findPosition(long remoteId, Task updatedTask) {
        return findPosition(remoteId, false, updatedTask);
    }

    Pair<Integer, Integer> findPosition(long remoteId, boolean removeFromList) {
        return findPosition(remoteId, removeFromList, null);
    }

    /**
     * Searches Due, then Focus, then My Tasks, and returns (header row, task row) for the first
     * match. If no section contains the id, both values are null.
     */
    Pair<Integer, Integer> findPosition(long remoteId, boolean removeFromList, Task updatedTask) {
        Pair<Integer, Integer> result = findPositionInList(remoteId, removeFromList, mDuePassedTasks, 0, updatedTask);

        if (result != null) {
            return result;
        }

        result = findPositionInList(remoteId, removeFromList, mFocusedTasks, 1, updatedTask);

        if (result != null) {
            return result;
        }

        result = findPositionInList(remoteId, removeFromList, mMyTasks, 2, updatedTask);
        if (result != null) {
            return result;
        }

        return new Pair<>(null, null);
    }

    /**
     * Iterates up to mCount[index], so the counts must match the list sizes. For example, a Focus
     * header at 3 with the match at i = 1 returns (3, 5). A removed task is also unregistered from
     * change notifications.
     */
    Pair<Integer, Integer> findPositionInList(long remoteId, boolean removeFromList, List<Task> list, int index, Task updatedTask) {
        if (mCount[index] > 0) {
            for (int i = 0; i < mCount[index]; i++) {
                if (list.get(i).getRemoteId() == remoteId) {
                    int headerPos = mHeaderPos[index];
                    if (removeFromList) {
                        Task tmp = list.remove(i);
                        if (tmp != null) {
                            Meistertask.Companion.getModelChangeNotificationCenter().removeListener(this, tmp.getClass(), tmp.getRemoteId());
                        }
                        mCount[index] -= 1;
                        // Recalculating also resets mCount from the list sizes. The returned pair
                        // uses the header position from before the removal.
                        calculateHeaderPos();
                    } else if (updatedTask != null) {
                        list.set(i, updatedTask);
                    }

                    return new Pair<>(headerPos, headerPos + i + 1);
                }
            }
        }

        return null;
    }
    // endregion

    // -------------------------------------------------------------------------------------
    // region Models
    public class HeaderLine extends BaseHeaderLine {
        public String header;
        public int count;

        public HeaderLine(String header, int count) {
            this.header = header;
            this.count = count;
        }
    }
    // endregion

    // -------------------------------------------------------------------------------------
    // region Listener
    private void addListeners(List<Task> allTask) {
        if (allTask == null || allTask.size() == 0) {
            return;
        }

        int count = allTask.size();
        for (int i = 0; i < count; i++) {
            Meistertask.Companion.getModelChangeNotificationCenter().addListener(this, allTask.get(i).getClass(), allTask.get(i).getRemoteId());
        }
    }

    private void removeListener(List<Task> allTask) {
        if (allTask == null || allTask.size() == 0) {
            return;
        }

        int count = allTask.size();
        for (int i = 0; i < count; i++) {
            Meistertask.Companion.getModelChangeNotificationCenter().removeListener(this, allTask.get(i).getClass(), allTask.get(i).getRemoteId());
        }
    }
    // endregion

    // -------------------------------------------------------------------------------------
    // region Type def and enums

    public interface DataLoadedListener {
        void dataLoaded();
    }


    // endregion

    public class LoadingTask extends AsyncTask<Void, Void, Void> {
        private List<Task> mLoadedDue;
        private List<Task> mLoadedFocus;
        private List<Task> mLoadedMy;

        @Override
        protected Void doInBackground(Void... params) {
            mLoadedDue = loadPassedTask(null);
            addListeners(mLoadedDue);

            mLoadedFocus = loadFocusTask(null);
            addListeners(mLoadedFocus);

            mLoadedMy = loadMyTask(null);
            addListeners(mLoadedMy);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // The lists are swapped and calculateHeaderPos runs before the listener fires, so
            // getType and getTask see counts that match the new lists.
            mDuePassedTasks = mLoadedDue;
            mFocusedTasks = mLoadedFocus;
            mMyTasks = mLoadedMy;

            calculateHeaderPos();

            if (mDataLoadedListener != null) {
                mDataLoadedListener.dataLoaded();
            }
        }
    }
}
