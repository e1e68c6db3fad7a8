/*
 * Builds the flat row list behind the personal task screen and answers the adapter's position
 * queries from it. loadContent starts a GenerateContentTask, which runs generateContent off the
 * main thread. The rows are personal checklist items first, then overdue, tagged and remaining
 * open tasks of the current user from sections of qualifying projects, each block behind a
 * HeaderLine. onPostExecute replaces mData with the finished list and notifies the listener;
 * getCount, getItemAtPosition, getItemId and getItemViewType read that snapshot. Tapping the My
 * Tasks header opens a sort dialog whose choice is saved, applied to the focus and my-task blocks,
 * and triggers a fresh load.
 */
package com.quadaro.meistertask.util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.Pair;
import android.support.v7.app.AlertDialog;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.view.adapter.TasksAdapter;
import com.quadaro.meistertask.view.interfaces.BaseHeaderLine;
import com.quadaro.shared.model.AddPersonalChecklistItem;
import com.quadaro.shared.model.ChecklistItem;
import com.quadaro.shared.model.PersonalChecklistItem;
import com.quadaro.shared.model.PersonalChecklistItem_Table;
import com.quadaro.shared.model.Section;
import com.quadaro.shared.model.Task;
import com.quadaro.shared.model.TaskPersonalTag;
import com.quadaro.shared.model.TaskPersonalTag_Table;
import com.quadaro.shared.model.Task_Table;
import com.quadaro.shared.util.DateUtil;
import com.quadaro.shared.model.Person;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Join;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.queriable.StringQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import timber.log.Timber;

public class MyTaskViewManager implements ITasksViewManager {

    /**
     * Represent a header in the RecyclerView
     */
    public class HeaderLine extends BaseHeaderLine {

        /**
         * True only for the My Tasks header, which generateContent builds with the four-argument
         * constructor; the three-argument form passes false.
         */
        private boolean isClickable;

        HeaderLine(String header, int count, long id) {
            this(header, count, id, false);
        }

        HeaderLine(String header, int count, long id, boolean clickable) {
            this.header = header;
            this.count = count;
            this.id = id;
            isClickable = clickable;
        }

        @Override
        public Boolean isClickable() {
            return isClickable;
        }

        public String header;
        /**
         * Number of rows in the block below this header; for the checklist header it counts loaded
         * items only, not the add row.
         */
        public int count;
    }

    /**
     * Each constant's index is both its position in the sort dialog and the value persisted in
     * preferences, so all() and sortTypeOfIndex must keep the same order from 0 to 3.
     */
    enum SortType {

        ALPHABET(0, R.string.Alphabetical),
        CREATED(1, R.string.Created),
        UPDATED(2, R.string.Updated),
        DUE(3, R.string.Due_Date);

        private int index;
        private int resource;
        /**
         * Preference file name; the chosen index is stored inside it under the key
         * default_sort_type.
         */
        private static final String SORTTYPE_PREFS = "com.quadaro.meistertask.SORTTYPE";

        SortType(int index, int resource) {
            this.index = index;
            this.resource = resource;
        }

        public int getIndex() {
            return index;
        }

        public int getResource() {
            return resource;
        }

        /**
         * Labels are returned in index order, so the position tapped in the dialog maps back
         * through sortTypeOfIndex.
         */
        public static CharSequence[] all(Context context) {
            return new CharSequence[]{
                    context.getString(ALPHABET.getResource()),
                    context.getString(CREATED.getResource()),
                    context.getString(UPDATED.getResource()),
                    context.getString(DUE.getResource())
            };
        }

        public static SortType sortTypeOfIndex(int index) {
            switch (index) {
                case 1:
                    return CREATED;
                case 2:
                    return UPDATED;
                case 3:
                    return DUE;
            }
            // Any index other than 1, 2 or 3, including 0 and unexpected stored values, falls back
            // to ALPHABET.
            return ALPHABET;
        }

        /**
         * Comparator for sorting tasks on the MyTask screen.
         */
        public static Comparator comparator(SortType type) {
            // Returns a raw Comparator over Task: CREATED and UPDATED put newer timestamps first,
            // DUE puts earlier due dates first, and every other type compares names ignoring case.
            switch (type) {
                case CREATED:
                    return new Comparator<Task>() {

                        @Override
                        public int compare(Task task1, Task task2) {
                            // Descending order, so a task with createdAt 200 sorts before one with
                            // createdAt 100.
                            if (task1.getCreatedAt() > task2.getCreatedAt()) {
                                return -1;
                            } else if (task1.getCreatedAt() < task2.getCreatedAt()) {
                                return 1;
                            }
                            return 0;
                        }
                    };
                case UPDATED:
                    return new Comparator<Task>() {

                        @Override
                        public int compare(Task task1, Task task2) {
                            if (task1.getUpdatedAt() > task2.getUpdatedAt()) {
                                return -1;
                            } else if (task1.getUpdatedAt() < task2.getUpdatedAt()) {
                                return 1;
                            }
                            return 0;
                        }
                    };
                case DUE:
                    return new Comparator<Task>() {

                        @Override
                        public int compare(Task task1, Task task2) {
                            // Tasks without a due date go after dated ones; two undated tasks
                            // compare equal, so the stable sort keeps their query order.
                            if (task1.dueDate == null && task2.dueDate == null) {
                                return 0;
                            }
                            if (task2.dueDate == null) {
                                return -1;
                            }
                            if (task1.dueDate == null) {
                                return 1;
                            }

                            // Both due dates are non-null at this point, so unboxing them for the
                            // comparison cannot throw; a task due at 10 sorts before one due at
                            // 20.
                            if (task1.dueDate < task2.dueDate) {
                                return -1;
                            } else if (task1.dueDate > task2.dueDate) {
                                return 1;
                            }
                            return 0;
                        }
                    };
                default:
                    return new Comparator<Task>() {

                        @Override
                        public int compare(Task task1, Task task2) {
                            // compareToIgnoreCase throws NullPointerException when either name is
                            // null; the catch then puts a null name before a non-null one and
                            // treats two null names as equal.
                            try {
                                return task1.name.compareToIgnoreCase(task2.name);
                            } catch (NullPointerException e) {
                                return task1.name == null ? (task2.name == null ? 0 : -1) : 1;
                            }
                        }
                    };
            }
        }

        public void saveAsDefault(Context context) {
            // commit() writes synchronously, so the new default is already stored when the reload
            // in showAction starts.
            context.getSharedPreferences(SORTTYPE_PREFS, Context.MODE_PRIVATE).edit().putInt("default_sort_type", getIndex()).commit();
        }

        public static SortType defaultSortType(Context context) {
            // When nothing has been saved yet, ALPHABET's index is the default.
            return sortTypeOfIndex(context.getSharedPreferences(SORTTYPE_PREFS, Context.MODE_PRIVATE).getInt("default_sort_type", ALPHABET.getIndex()));
        }

    }

    /**
     * Fixed ids of the four header rows: getItemId returns them for headers, and showAction
     * compares a tapped header against HEADER_MYTASKS.
     */
    private static final int HEADER_PERSONALCHECKLIST = 1;
    private static final int HEADER_DUE = 2;
    private static final int HEADER_FOCUS = 3;
    private static final int HEADER_MYTASKS = 4;

    private String mHeaderPersonalChecklist;
    private String mHeaderDue;
    private String mHeaderFocus;
    private String mHeaderMyTasks;

    /**
     * Row snapshot read by every adapter query; only onPostExecute replaces it, so while a load
     * runs the previous list stays visible.
     */
    private List<Object> mData = new ArrayList<>();
    private GenerateContentTask mGenerateContentTask;
    private OnLoadedListener mOnLoadedListener;
    /**
     * Bound to the main looper, so the delayed reload calls startNewGenerateContentTask on the
     * main thread, the same thread as a direct call.
     */
    private final Handler mReloadHandler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks can drop a reload that has been posted but
     * has not run yet.
     */
    private final Runnable mReloadRunnable = this::startNewGenerateContentTask;

    private Context mContext;
    private SortType mSortType;
    /**
     * Captured once at construction; every task query filters the assignee by this id.
     */
    private long mCurrentUserId;

    public MyTaskViewManager(Context context) {
        mContext = context;
        mCurrentUserId = Person.getCurrentUserId();
        mSortType = SortType.defaultSortType(context);
        mHeaderPersonalChecklist = context.getString(R.string.title_my_checklist);
        mHeaderDue = context.getString(R.string.Today);
        mHeaderFocus = context.getString(R.string.Focus);
        mHeaderMyTasks = context.getString(R.string.My_Tasks);
    }

    @Override
    public void loadContent(OnLoadedListener onLoadedListener) {
        mOnLoadedListener = onLoadedListener;
        // The listener is replaced on every call, so only the most recent caller is notified.
        startNewGenerateContentTask();
    }

    private void startNewGenerateContentTask() {
        synchronized (this) {
            // Dropping a pending delayed reload first avoids a second load shortly after this one.
            mReloadHandler.removeCallbacks(mReloadRunnable);
            if (this.mGenerateContentTask != null) {
                // cancel(true) interrupts the old task, and a cancelled AsyncTask skips
                // onPostExecute, so only the newest load publishes its rows.
                this.mGenerateContentTask.cancel(true);
            }
            this.mGenerateContentTask = new GenerateContentTask();
            this.mGenerateContentTask.execute();
        }
    }

    /**
     * The result pair holds the row list first, then whether any loaded checklist item was
     * completed.
     */
    class GenerateContentTask extends AsyncTask<Void, Void, Pair<List<Object>, Boolean>> {
        @Override
        protected Pair<List<Object>, Boolean> doInBackground(Void... params) {
            // All database queries run here, on the AsyncTask's background thread.
            return generateContent();
        }

        @Override
        protected void onPostExecute(Pair<List<Object>, Boolean> objects) {
            synchronized (this) {
                // onPostExecute runs on the main thread, and mData is swapped as a whole list
                // rather than edited in place.
                mData = objects.first;

                if (mOnLoadedListener != null) {
                    mOnLoadedListener.contentLoaded();
                }

                // reload later so that recently completed checklist items drop out
                if (objects.second != null && objects.second) {
                    // The reload repeats every 5000 ms for as long as a loaded checklist item is
                    // still completed. The Handler is bound to the main thread.
                    mReloadHandler.postDelayed(mReloadRunnable, 5000);
                }
            }
        }
    }

    private List<PersonalChecklistItem> loadPersonalChecklistItems() {
        // Keeps actionable items plus any item whose status changed within the last 4000 units of
        // DateUtil.currentTs, so a just-completed item stays listed until a later reload; sorted
        // oldest first by createdAt.
        return SQLite.select().from(PersonalChecklistItem.class)
                .where(PersonalChecklistItem_Table.status.eq(ChecklistItem.ChecklistItemStatus.Actionable.getValue()))
                .or(PersonalChecklistItem_Table.statusUpdatedAt.greaterThan(DateUtil.currentTs() - 4000.0))
                .orderBy(PersonalChecklistItem_Table.createdAt, true).queryList();
    }

    /**
     * Raw query returning remote ids of sections whose project has status_ 1; because the WHERE
     * tests the joined project, sections without a matching project drop out despite the outer
     * join.
     */
    private List<Long> loadValidSectionIDs() {
        // Get a List of valid SectionRemoteIDs
        List<Section> sections = new StringQuery<Section>(Section.class, "SELECT `S`.`remoteId` FROM `Section` AS `S` LEFT OUTER JOIN `Project` AS `P` ON `S`.`projectID_remoteId`=`P`.`remoteId` WHERE `P`.`status_`=1").queryList();
        List<Long> sectionIDs = new ArrayList<>();
        // A null result gives an empty list, which validSectionIdOperator turns into a filter on
        // section id 0.
        if (sections != null) {
            for (Section section : sections) {
                sectionIDs.add(section.getRemoteId());
            }
        }
        return sectionIDs;
    }

    /**
     * All open tasks of the current user with due date up to "now" from the given sections.
     *
     * @param now Timestamp to use as "now".
     *            If null the end of the current day will be used.
     */
    public List<Task> loadOverdueTask(Double now, List<Long> sectionIDs) {
        // A null now means the end of today, so tasks due at any time today land in this block and
        // not in the focus or my-task blocks, which require a due date after now.
        if (now == null) {
            now = DateUtil.endOfCurrentDayTs();
        }

        // Not passed through orderTask, so this block always keeps the SQL order: earliest due
        // first, then most recently updated first.
        return SQLite.select(Task_Table.ALL_COLUMN_PROPERTIES).from(Task.class).as("T")
                .where(Task_Table.dueDate.lessThanOrEq(now))
                .and(Task_Table.status.lessThan(8))
                .and(Task_Table.status.isNot(Task.TaskStatus.Completed.getValue()))
                .and(Task_Table.assigneeID_remoteId.is(mCurrentUserId))
                .and(validSectionIdOperator(sectionIDs))
                .orderBy(Task_Table.dueDate, true)
                .orderBy(Task_Table.updatedAt, false)
                .queryList();
    }

    /**
     * All open tasks of the current user marked with the focus tag, due after "now"
     * or without due date, from the given sections.
     *
     * @param now Timestamp to use as "now".
     *            If null the end of the current day will be used.
     */
    public List<Task> loadFocusTask(Double now, List<Long> sectionIDs) {
        if (now == null) {
            now = DateUtil.endOfCurrentDayTs();
        }

        // Selecting T.* returns only task columns from the join with personal tags.
        Select t = new Select(new Property<>(Task.class, NameAlias.rawBuilder("T.*").build()));
        From<Task> s2t = t.from(Task.class).as("T")
                .join(TaskPersonalTag.class, Join.JoinType.LEFT_OUTER).as("TPT")
                .on(Task_Table.remoteId.withTable(NameAlias.builder("T").build())
                        .eq(TaskPersonalTag_Table.taskID_remoteId.withTable(NameAlias.builder("TPT").build())));

        // Rows need personal tag type 1 and a due date after now or none at all; orderTask then
        // re-sorts with the chosen comparator, and because Collections.sort is stable, the SQL
        // order only decides ties.
        return orderTask(s2t.where(TaskPersonalTag_Table.type.is(1L))
                .and(Task_Table.status.lessThan(8))
                .and(Task_Table.status.isNot(Task.TaskStatus.Completed.getValue()))
                .and(Task_Table.assigneeID_remoteId.is(mCurrentUserId))
                .and(OperatorGroup.clause()
                        .and(Task_Table.dueDate.greaterThan(now))
                        .or(Task_Table.dueDate.isNull()))
                .and(validSectionIdOperator(sectionIDs)).orderBy(Task_Table.dueDate, false)
                .orderBy(Task_Table.updatedAt, false).queryList());
    }

    /**
     * All open tasks of the current user not marked with the focus tag, due after "now"
     * or without due date, from the given sections.
     *
     * @param now Timestamp to use as "now".
     *            If null the end of the current day will be used.
     */
    public List<Task> loadMyTask(Double now, List<Long> sectionIDs) {
        if (now == null) {
            now = DateUtil.endOfCurrentDayTs();
        }

        // Select MyTasks
        Select t = new Select(new Property<>(Task.class, NameAlias.rawBuilder("T.*").build()));
        From<Task> s2t = t.from(Task.class).as("T")
                .join(TaskPersonalTag.class, Join.JoinType.LEFT_OUTER).as("TPT")
                .on(Task_Table.remoteId.withTable(NameAlias.builder("T").build())
                        .eq(TaskPersonalTag_Table.taskID_remoteId.withTable(NameAlias.builder("TPT").build())));

        // The grouped tag clause admits tasks whose joined tag type is NULL, because the outer
        // join found no tag, or any type other than 1; orderTask then re-sorts as in
        // loadFocusTask.
        return orderTask(s2t.where(OperatorGroup.clause().and(TaskPersonalTag_Table.type.isNot(1L)).or(TaskPersonalTag_Table.type.isNull()))
                .and(Task_Table.status.lessThan(8))
                .and(Task_Table.status.isNot(Task.TaskStatus.Completed.getValue()))
                .and(Task_Table.assigneeID_remoteId.is(mCurrentUserId))
                .and(OperatorGroup.clause()
                        .and(Task_Table.dueDate.greaterThan(now))
                        .or(Task_Table.dueDate.isNull()))
                .and(validSectionIdOperator(sectionIDs)).orderBy(Task_Table.dueDate, true)
                .orderBy(Task_Table.updatedAt, false).queryList());
    }

    private Operator.In validSectionIdOperator(List<Long> validSectionIDs) {
        // Builds an IN clause on the task's section remote id for the three task queries.
        Operator operator = Operator.op(Task_Table.sectionID_remoteId.getNameAlias());
        if (validSectionIDs.size() > 1) {
            return operator.in(validSectionIDs);
        }
        if (validSectionIDs.size() > 0) {
            // A single id is passed on its own rather than as a list.
            return operator.in(validSectionIDs.get(0));
        }
        // With no valid sections, the clause becomes IN (0), so the query stays well formed and
        // only tasks with section id 0 can match.
        return operator.in(0);
    }

    private List<Task> orderTask(List<Task> tasks) {
        // A null list is passed through unchanged; generateContent checks for null before use.
        if (tasks == null) {
            return null;
        }
        // Sorts in place with the current mSortType.
        Collections.sort(tasks, SortType.comparator(mSortType));
        return tasks;
    }

    @Override
    public Object getItemAtPosition(int position) {
        // Reads the last published snapshot; position must be below getCount().
        return mData.get(position);
    }

    @Override
    public String getEmptyViewTitle() {
        return mContext.getString(R.string.No_Tasks);
    }

    @Override
    public String getEmptyViewMessage() {
        return null;
    }

    /**
     * @return Pair with generated content in first object and if somethings was completed in seconds
     */
    private Pair<List<Object>, Boolean> generateContent() {
        // collect personal checklist items
        List<Object> content = new ArrayList<>();

        List<PersonalChecklistItem> personalChecklistItems = loadPersonalChecklistItems();
        // The checklist header is added even when there are no items, so the add row always has a
        // section above it.
        content.add(new HeaderLine(mHeaderPersonalChecklist, personalChecklistItems.size(), HEADER_PERSONALCHECKLIST));
        boolean maybeSomethingCompleted = false;
        // search inside loaded items any completed item
        if (!personalChecklistItems.isEmpty()) {
            content.addAll(personalChecklistItems);
            // Stops at the first completed item, since one is enough to schedule the delayed
            // reload.
            for (PersonalChecklistItem item : personalChecklistItems) {
                if (item.isCompleted()) {
                    maybeSomethingCompleted = true;
                    break;
                }
            }
        }
        content.add(new AddPersonalChecklistItem());

        // Section ids are loaded once and shared by all three task queries.
        List<Long> validSectionIDs = loadValidSectionIDs();

        // collect over due tasks
        List<Task> tasks = loadOverdueTask(null, validSectionIDs);
        // A task block with no rows gets no header at all, unlike the checklist block.
        if ((tasks != null) && (tasks.size() > 0)) {
            content.add(new HeaderLine(mHeaderDue, tasks.size(), HEADER_DUE));
            content.addAll(tasks);
        }

        // collect focus tasks
        tasks = loadFocusTask(null, validSectionIDs);
        if ((tasks != null) && (tasks.size() > 0)) {
            content.add(new HeaderLine(mHeaderFocus, tasks.size(), HEADER_FOCUS));
            content.addAll(tasks);
        }

        // collect my tasks
        tasks = loadMyTask(null, validSectionIDs);
        if ((tasks != null) && (tasks.size() > 0)) {
            // Only this header is clickable, and showAction opens the sort dialog for its id.
            content.add(new HeaderLine(mHeaderMyTasks, tasks.size(), HEADER_MYTASKS, true));
            content.addAll(tasks);
        }

        // For example, two checklist items, one due task and three my-tasks give: checklist header
        // (2), item, item, add row, Today header (1), task, My Tasks header (3), task, task, task.
        return new Pair<>(content, maybeSomethingCompleted);
    }

    @Override
    public long getItemId(int position) {
        // Tasks and checklist items use their remote ids and headers use their HEADER_ constant; a
        // row matching none of the three gets -1.
        Object data = mData.get(position);
        if (data instanceof Task) {
            return ((Task) mData.get(position)).getRemoteId();
        }
        if (data instanceof PersonalChecklistItem) {
            return ((PersonalChecklistItem) mData.get(position)).getRemoteId();
        }
        if (data instanceof HeaderLine) {
            return ((HeaderLine) mData.get(position)).id;
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        Object data = mData.get(position);
        if (data instanceof Task) {
            return TasksAdapter.TYPE_TASK;
        }
        // Tested before PersonalChecklistItem, because the first instanceof that matches decides
        // the view type.
        if (data instanceof AddPersonalChecklistItem) {
            return TasksAdapter.TYPE_CHECKLIST_ITEM_ADD;
        }
        if (data instanceof PersonalChecklistItem) {
            return TasksAdapter.TYPE_CHECKLIST_ITEM;
        }
        if (data instanceof HeaderLine) {
            return TasksAdapter.TYPE_HEADER;
        }
        // Unknown row objects are logged and get -1.
        Timber.w("UNKNOWN TASKS ELEMENT " + data);
        return -1;
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public void showAction(BaseHeaderLine header) {
        // Currently we only react on taps on the sort order header line.
        if (header.id == HEADER_MYTASKS) {
            // The current sort index is preselected; picking an entry saves it as the default and
            // reloads everything, which re-sorts the focus and my-task blocks.
            new AlertDialog.Builder(mContext)
                    .setTitle(R.string.Sort_by)
                    .setSingleChoiceItems(SortType.all(mContext), mSortType.getIndex(), (dialog, which) -> {
                        // which is the tapped position in SortType.all's order.
                        mSortType = SortType.sortTypeOfIndex(which);
                        mSortType.saveAsDefault(mContext);
                        loadContent(mOnLoadedListener);
                        dialog.dismiss();
                    }).show();
        }
    }
}
