/*
 * Builds and holds the flat row list behind a task detail RecyclerView. setTask stores the task,
 * caches a colour and calls reloadTask. reloadTask starts a GenerateContentTask, which runs
 * generateContent on a background thread; onPostExecute then swaps the result into mData on the
 * main thread and notifies the OnLoadedListener. An adapter reads rows through getRowCount,
 * getItemViewType, getItemId, getItemAtPosition and getViewTypeLayout. Checklist rows sit between
 * two recorded bounds, and DragAndDropHelper reorders them on screen and saves the new order when
 * the drag ends. showDetails only changes a flag, so the change appears after the next reloadTask.
 */
package com.quadaro.meistertask.util;

import com.quadaro.meistertask.util.extension.ProjectImageExtensionsKt;
import com.quadaro.meistertask.util.extension.SectionExtensionsKt;
import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.SparseIntArray;

import com.crashlytics.android.Crashlytics;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.model.ActivityModel;
import com.quadaro.meistertask.model.TaskDetailItem;
import com.quadaro.meistertask.view.adapter.TaskDetailAdapter;
import com.quadaro.meistertask.viewmodel.taskdetail.OnTaskEditRequestListener;
import com.quadaro.shared.model.Activity;
import com.quadaro.shared.model.Attachment;
import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.model.ChecklistItem;
import com.quadaro.shared.model.Comment;
import com.quadaro.shared.model.Label;
import com.quadaro.shared.model.Person;
import com.quadaro.shared.model.Project;
import com.quadaro.shared.model.ProjectImage;
import com.quadaro.shared.model.Role;
import com.quadaro.shared.model.Section;
import com.quadaro.shared.model.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import timber.log.Timber;

/**
 * This Class is responsible to generate the Content for TaskDetailViews
 */
public class TaskDetailViewManager {

    /**
     * Called on the main thread after each generation finishes, including when generation returned
     * null and mData kept its previous rows.
     */
    public interface OnLoadedListener {
        void contentLoaded();
    }

    /**
     * Told about each single-row swap made during a checklist drag, with the two adapter positions
     * that were swapped.
     */
    public interface OnItemMoveListener {
        void itemMoved(int from, int to);
    }

    /**
     * These values go into TaskDetailTypeDataBinding.itemType and are the keys of
     * sTypeToLayoutMapping; getItemViewType hands them to the adapter.
     */
    private static final int TYPE_SHADOW_TOP = 0;
    private static final int TYPE_SHADOW_BOTTOM = 1;
    private static final int TYPE_SECTION_SEPERATOR = 3;
    private static final int TYPE_SECTION_HEADER = 4;
    private static final int TYPE_TASK_TITLE = 5;
    private static final int TYPE_TASK_NOTES = 6;
    private static final int TYPE_CHECKLIST_ITEM = 7;
    private static final int TYPE_ADD_CHECKLIST = 8;
    private static final int TYPE_ATTACHMENTS_LIST = 9;
    private static final int TYPE_ADD_ATTACHMENT = 10;
    private static final int TYPE_TASK_ASSIGNEE = 11;
    private static final int TYPE_LABELS = 12;
    private static final int TYPE_DETAIL = 13;
    private static final int TYPE_SUBSCRIBERS = 14;
    private static final int TYPE_TOGGLE = 15;
    private static final int TYPE_ADD_COMMENT = 16;
    private static final int TYPE_ACTIVITY = 17;
    private static final int TYPE_STATUS = 18;
    private static final int TYPE_TIMETRACKING = 19;

    //Associate the ids with these viewtypes and there btp layout
    private static final SparseIntArray sTypeToLayoutMapping;
    static {
        // The initial capacity of 19 matches the nineteen put calls below.
        sTypeToLayoutMapping = new SparseIntArray(19);
        sTypeToLayoutMapping.put(TYPE_TASK_TITLE, R.layout.adapter_task_detail_title);
        sTypeToLayoutMapping.put(TYPE_TASK_NOTES, R.layout.adapter_task_detail_note);
        sTypeToLayoutMapping.put(TYPE_SECTION_HEADER, R.layout.adapter_default_header);
        sTypeToLayoutMapping.put(TYPE_SHADOW_TOP, R.layout.dropshadow_top);
        sTypeToLayoutMapping.put(TYPE_SHADOW_BOTTOM, R.layout.dropshadow_bottom);
        sTypeToLayoutMapping.put(TYPE_SECTION_SEPERATOR, R.layout.default_section_spacer);
        sTypeToLayoutMapping.put(TYPE_CHECKLIST_ITEM, R.layout.adapter_task_detail_checklist_item);
        sTypeToLayoutMapping.put(TYPE_ADD_CHECKLIST, R.layout.adapter_task_detail_add_checklist_item);
        sTypeToLayoutMapping.put(TYPE_ATTACHMENTS_LIST, R.layout.adapter_task_detail_attachments);
        sTypeToLayoutMapping.put(TYPE_ADD_ATTACHMENT, R.layout.adapter_task_detail_add_attachment_item);
        sTypeToLayoutMapping.put(TYPE_LABELS, R.layout.adapter_task_detail_labels);
        sTypeToLayoutMapping.put(TYPE_TASK_ASSIGNEE, R.layout.adapter_task_detail_assignee);
        sTypeToLayoutMapping.put(TYPE_SUBSCRIBERS, R.layout.adapter_task_detail_subscribers);
        sTypeToLayoutMapping.put(TYPE_DETAIL, R.layout.adapter_task_detail_detail);
        sTypeToLayoutMapping.put(TYPE_TOGGLE, R.layout.adapter_task_detail_toggel);
        sTypeToLayoutMapping.put(TYPE_ADD_COMMENT, R.layout.adapter_task_detail_add_comment);
        sTypeToLayoutMapping.put(TYPE_ACTIVITY, R.layout.adapter_task_detail_activity);
        sTypeToLayoutMapping.put(TYPE_STATUS, R.layout.adapter_task_detail_status);
        sTypeToLayoutMapping.put(TYPE_TIMETRACKING, R.layout.adapter_task_detail_timetracking);
    }

    private OnLoadedListener mOnLoadedListener;
    private OnTaskEditRequestListener mOnTaskEditRequestListener;
    private OnItemMoveListener mOnItemMoveListener;
    private GenerateContentTask mGenerateContentTask;
    private Task mTask;
    private Context mContext;
    /**
     * Adapter position of the first checklist row, and the position just past the last one. Both
     * are set during generation. Example: an admin viewing an existing task with 3 checklist items
     * gets status, title, notes, shadow, separator, shadow and header at 0 to 6, so min is 7 and
     * max is 10.
     */
    private int mCheckListDragBoundMin = 0;
    private int mCheckListDragBoundMax = 0;
    /**
     * Counter for getStaticId. It starts at 1000 so model row ids stay clear of the fixed ids 0 to
     * 33 used for static rows.
     */
    private int mCountStaticId = 1000;
    /**
     * When true, generation omits the status row and the whole activity section, and only shows
     * assignee, labels and due date rows through the details-open branch.
     */
    private boolean mNewTask;
    /**
     * While set, generation copies this item's name onto the matching checklist item, so text
     * typed into that row is not replaced when the list is rebuilt.
     */
    private ChecklistItem mFocusedChecklistItem;
    private boolean hasMultipleMembers = false;
    /**
     * Written only by showDetails and read by generateContent, so toggling it has no visible
     * effect until reloadTask runs again.
     */
    private boolean mIsDetailOpen = false;
    /**
     * Maps a "ClassName-id" key to the id handed out by getStaticId. It lives as long as this
     * manager, so the same model keeps the same RecyclerView id across rebuilds.
     */
    private HashMap<String, Integer> staticIds = new HashMap<>();

    /**
     * This class is defining a element which will be displayed in the recycler view
     */
    public class TaskDetailTypeDataBinding {
        /**
         * recyclerViewID is returned by getItemId, itemType by getItemViewType, and content by
         * getItemAtPosition. content is null for shadows, separators and add-rows.
         */
        long recyclerViewID;
        int itemType;
        Object content;

        public TaskDetailTypeDataBinding(long recyclerViewID, int type) {
            this.recyclerViewID = recyclerViewID;
            this.itemType = type;
            this.content = null;
        }

        public TaskDetailTypeDataBinding(long recyclerViewID, int type, Object content) {
            this.recyclerViewID = recyclerViewID;
            this.itemType = type;
            this.content = content;
        }

    }

    /**
     * Replaced as a whole in onPostExecute rather than mutated by generation. The adapter
     * accessors and moveCheckListItem read and swap rows in this list.
     */
    private List<TaskDetailTypeDataBinding> mData = new ArrayList<>();
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Points to the toggle row of the latest generation. getTogglePos finds it by equality in
     * mData.
     */
    public TaskDetailTypeDataBinding mToogle;
    /**
     * Cached by loadAssets and passed to getDueDateFormatted when the due date row is built.
     */
    private int mColorOrange;

    /**
     * This constructor leaves every listener null and mNewTask false.
     */
    public TaskDetailViewManager(AppCompatActivity context) {
        this.mContext = context;
    }

    public TaskDetailViewManager(Context context, OnLoadedListener onLoadedListener, boolean newTask, OnItemMoveListener onItemMoveListener, OnTaskEditRequestListener onTaskEditRequestListener) {
        this.mNewTask = newTask;
        this.mContext = context;
        this.mOnLoadedListener = onLoadedListener;
        this.mOnItemMoveListener = onItemMoveListener;
        this.mOnTaskEditRequestListener = onTaskEditRequestListener;
    }

    /**
     * Set the task model which will be visualized
     *
     * @param task
     */
    public void setTask(Task task) {
        // HACK
        // check if updated_at stays the same, if so protect the two fields
        // name / note edited by the user against remote updates
        if (mTask != null && mTask.getUpdatedAt() == task.getUpdatedAt()) {
            task.name = mTask.name;
            task.notes = mTask.notes;
        }
        //HACK end

        mTask = task;
        // loadAssets runs before reloadTask so that mColorOrange is ready when the background
        // generation reads it.
        loadAssets();
        reloadTask();
    }

    /**
     * Generate the Data for the Recycler view again.
     * Cancels running background tasks which generates the data
     * data is generated asynchronous
     */
    public void reloadTask() {
        // The lock keeps two calls from each starting a task while overwriting the other's
        // reference. Cancelling the older AsyncTask means its onPostExecute does not run, so only
        // the newest result reaches mData.
        synchronized (this) {
            if (mGenerateContentTask != null) {
                mGenerateContentTask.cancel(true);
            }

            mGenerateContentTask = new GenerateContentTask();
            mGenerateContentTask.execute();
        }
    }

    /**
     * Prefetch the Ressources like colors
     */
    private void loadAssets() {
        mColorOrange = mContext.getResources().getColor(R.color.MT_orange);
    }

    public boolean isNewTask() {
        return mNewTask;
    }

    public int getRowCount() {
        return mData.size();
    }

    public Object getItemAtPosition(int position) {
        return mData.get(position).content;
    }

    /**
     * mCheckListDragBoundMax is one past the last checklist row. With bounds 7 and 10, position 9
     * is the last item.
     */
    public boolean isLastChecklistItem(int position) {
        return mCheckListDragBoundMax - 1 == position;
    }

    /**
     * Creates an DragAndDropHelper with enables long pressing moving of checklist items, to change there order by dragging them up and down
     * This also removes the swipe action on the elements
     *
     * @param recyclerView the recyclerView to bind the drag and drop helper
     */
    public void setChecklistDragAndDrop(RecyclerView recyclerView) {
        // A new helper is attached on each call, and mItemTouchHelper only keeps the latest one.
        mItemTouchHelper = new ItemTouchHelper(new DragAndDropHelper());
        mItemTouchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * This generates the Data, for the Recycler View
     * Run only on Background Thread
     *
     * @return A List of Typed Data Objects with view identifiers.
     */
    @Nullable
    private ArrayList<TaskDetailTypeDataBinding> generateContent() {
        // Any exception is sent to Crashlytics and turns into a null result. onPostExecute then
        // keeps the previous mData but still notifies the listener.
        try {
            List<TaskDetailTypeDataBinding> new_data = new ArrayList<>();
            if (mTask == null) {
                return null;
            }
            Resources resources = mContext.getResources();
            final Role.Type roleType = mTask.getRoleType();

            // Only an admin or member viewing an existing task gets the status row at the top.
            // Everyone else gets a separator and a top shadow in its place.
            if (mNewTask || !roleType.isType(Role.Type.ADMIN.INSTANCE, Role.Type.MEMBER.INSTANCE)) {
                new_data.add(new TaskDetailTypeDataBinding(7, TYPE_SECTION_SEPERATOR));
                new_data.add(new TaskDetailTypeDataBinding(8, TYPE_SHADOW_TOP));
            } else {
                new_data.add(new TaskDetailTypeDataBinding(0, TYPE_STATUS));
            }

            new_data.add(new TaskDetailTypeDataBinding(3, TYPE_TASK_TITLE));

            new_data.add(new TaskDetailTypeDataBinding(5, TYPE_TASK_NOTES));
            new_data.add(new TaskDetailTypeDataBinding(6, TYPE_SHADOW_BOTTOM));
            new_data.add(new TaskDetailTypeDataBinding(7, TYPE_SECTION_SEPERATOR));

            //------------------------------------------------------------------
            // check list items
            //------------------------------------------------------------------
            List<ChecklistItem> checklistItems = mTask.getChecklistItems();

            // The checklist block appears when there are items, or when the role can add items to
            // an empty list.
            if ((checklistItems != null && checklistItems.size() > 0) || roleType.isType(Role.Type.ADMIN.INSTANCE, Role.Type.MEMBER.INSTANCE)) {

                new_data.add(new TaskDetailTypeDataBinding(8, TYPE_SHADOW_TOP));

                if (checklistItems != null && checklistItems.size() > 0) {
                    new_data.add(new TaskDetailTypeDataBinding(9, TYPE_SECTION_HEADER,
                            new SpannableString(resources.getString(R.string.checklist,
                                    checklistItems.size()))
                    ));
                }

                // Recorded after the optional header, so the lower bound is the position of the
                // first item row. With no items, min and max end up equal.
                mCheckListDragBoundMin = new_data.size();

                if (checklistItems != null && checklistItems.size() > 0) {
                    for (ChecklistItem item : checklistItems) {

                        // Items are matched by internal-or-remote id, not by object identity,
                        // because the task passed to setTask may hold new item objects.
                        if (mFocusedChecklistItem != null && mFocusedChecklistItem.getInternalOrRemoteId() == item.getInternalOrRemoteId())
                            item.name = mFocusedChecklistItem.name;

                        // Each item's id comes from getStaticId, so a moved or renamed item keeps
                        // its RecyclerView id.
                        new_data.add(new TaskDetailTypeDataBinding(getStaticId(item), TYPE_CHECKLIST_ITEM, item));
                    }
                }

                // Taken before the add-checklist row is appended, which makes max exclusive of
                // that row.
                mCheckListDragBoundMax = new_data.size();

                if (roleType.isType(Role.Type.ADMIN.INSTANCE, Role.Type.MEMBER.INSTANCE))
                    new_data.add(new TaskDetailTypeDataBinding(10, TYPE_ADD_CHECKLIST));

                new_data.add(new TaskDetailTypeDataBinding(6, TYPE_SHADOW_BOTTOM));
                new_data.add(new TaskDetailTypeDataBinding(7, TYPE_SECTION_SEPERATOR));
            }

            //------------------------------------------------------------------
            // Attachments
            //------------------------------------------------------------------
            List<Attachment> attachments = mTask.getAttachments();

            // Same rule as the checklist block. The whole attachment list goes into one row rather
            // than one row per attachment.
            if ((attachments != null && attachments.size() > 0) || roleType.isType(Role.Type.ADMIN.INSTANCE, Role.Type.MEMBER.INSTANCE)) {

                new_data.add(new TaskDetailTypeDataBinding(13, TYPE_SHADOW_TOP));

                if (attachments != null && attachments.size() > 0) {
                    new_data.add(new TaskDetailTypeDataBinding(14, TYPE_SECTION_HEADER, new SpannableString(resources.getString(R.string.Attachments, attachments.size()))));

                    new_data.add(new TaskDetailTypeDataBinding(15, TYPE_ATTACHMENTS_LIST, attachments));
                }

                if (roleType.isType(Role.Type.ADMIN.INSTANCE, Role.Type.MEMBER.INSTANCE))
                    new_data.add(new TaskDetailTypeDataBinding(16, TYPE_ADD_ATTACHMENT));

                new_data.add(new TaskDetailTypeDataBinding(17, TYPE_SHADOW_BOTTOM));
                new_data.add(new TaskDetailTypeDataBinding(18, TYPE_SECTION_SEPERATOR));
            }

            //------------------------------------------------------------------
            // Assignment & details
            //------------------------------------------------------------------
            new_data.add(new TaskDetailTypeDataBinding(19, TYPE_SHADOW_TOP));

            // This header's content is a plain String, while the checklist and attachment headers
            // carry SpannableString.
            new_data.add(new TaskDetailTypeDataBinding(20, TYPE_SECTION_HEADER, resources.getString(R.string.Assignment___Details)));

            Person assignee = mTask.getAssignee();

            TaskDetailTypeDataBinding assigneeBinding;
            // Both bindings use id 21. An absent assignee gets the "Unassigned" text and a null
            // person.
            if (assignee != null) {
                assigneeBinding = new TaskDetailTypeDataBinding(21, TYPE_TASK_ASSIGNEE, new TaskDetailItem(TaskDetailItem.Type.ASSIGNEE, assignee.getDisplayName(), assignee));
            } else {
                assigneeBinding = new TaskDetailTypeDataBinding(21, TYPE_TASK_ASSIGNEE, new TaskDetailItem(TaskDetailItem.Type.ASSIGNEE, resources.getString(R.string.Unassigned), null));
            }

            // The row is shown for an assigned existing task. Otherwise it is shown only when
            // details are open and the role is admin or member, so an unassigned task hides it
            // while collapsed.
            if (assignee != null && !mNewTask) {
                new_data.add(assigneeBinding);
            } else if (mIsDetailOpen && roleType.isType(Role.Type.ADMIN.INSTANCE, Role.Type.MEMBER.INSTANCE)) {
                new_data.add(assigneeBinding);
            }

            Section section = mTask.getSection();
            // Without a section, the whole generation returns null and the previously shown rows
            // stay in place.
            if (section == null) {
                return null;
            }

            Project project = null;
            if (section != null) {
                project = section.getProject();

                // The project taken from the section is dereferenced directly. Only the project
                // image is checked for null, and without an image the row gets a null icon.
                ProjectImage projectImage = project.getProjectImage();
                String projectImageUrl = null;
                if (projectImage != null) {
                    projectImageUrl = projectImage.getPreviewURLString();
                }
                TaskDetailTypeDataBinding projectBinding = new TaskDetailTypeDataBinding(25, TYPE_DETAIL, new TaskDetailItem(TaskDetailItem.Type.PROJECT, projectImage != null ? ProjectImageExtensionsKt.toIcon(projectImage, R.drawable.ic_project_default) : null, project.name));

                TaskDetailTypeDataBinding sectionBinding = new TaskDetailTypeDataBinding(24, TYPE_DETAIL, new TaskDetailItem(TaskDetailItem.Type.SECTION, SectionExtensionsKt.indicatorColor(section), SectionExtensionsKt.colorValue(section), section.name));

                // Project and section rows appear only for new tasks or when details are open. The
                // project row comes first even though it has the higher id, 25.
                if (mNewTask || mIsDetailOpen) {
                    new_data.add(projectBinding);
                    new_data.add(sectionBinding);
                }
            }

            List<Label> labels = mTask.getLabels();
            TaskDetailTypeDataBinding labelsBinding;
            // The labels list is attached to the item only when it is non-empty. Visibility below
            // follows the same pattern as the assignee row.
            if (labels != null && labels.size() > 0) {
                labelsBinding = new TaskDetailTypeDataBinding(22, TYPE_LABELS,
                        new TaskDetailItem(TaskDetailItem.Type.LABEL, R.drawable.ic_tags, resources.getString(R.string.Tags), labels));
            } else {
                labelsBinding = new TaskDetailTypeDataBinding(22, TYPE_LABELS,
                        new TaskDetailItem(TaskDetailItem.Type.LABEL, R.drawable.ic_tags, resources.getString(R.string.Tags)));
            }

            if (labels != null && labels.size() > 0 && !mNewTask) {
                new_data.add(labelsBinding);
            } else if (mIsDetailOpen && roleType.isType(Role.Type.ADMIN.INSTANCE, Role.Type.MEMBER.INSTANCE)) {
                new_data.add(labelsBinding);
            }

            Double dueDate = mTask.dueDate;
            TaskDetailTypeDataBinding dueDateBinding;
            if (dueDate != null) {
                dueDateBinding = new TaskDetailTypeDataBinding(23, TYPE_DETAIL,
                new TaskDetailItem(TaskDetailItem.Type.DUE_DATE, R.drawable.ic_due_date, resources.getString(R.string.Due_date), mTask.getDueDateFormatted(mColorOrange, new Task.OnDueDateEditListener() {
                    @Override
                    public void onDueDateEdit(boolean dueDateOverdue) {
                        if (roleType.isType(Role.Type.ADMIN.INSTANCE, Role.Type.MEMBER.INSTANCE)) {
                            if (dueDateOverdue) {
                                    mOnTaskEditRequestListener.editDueDate(true);
                                } else {
                                    mOnTaskEditRequestListener.editDueDate(false);
                                }
                            }
                        }
                    })));
            } else {
                dueDateBinding = new TaskDetailTypeDataBinding(23, TYPE_DETAIL,
                        new TaskDetailItem(TaskDetailItem.Type.DUE_DATE, R.drawable.ic_due_date, resources.getString(R.string.Due_date)));
            }

            if (dueDate != null && !mNewTask) {
                new_data.add(dueDateBinding);
            } else if (mIsDetailOpen && roleType.isType(Role.Type.ADMIN.INSTANCE, Role.Type.MEMBER.INSTANCE)) {
                new_data.add(dueDateBinding);
            }

            List<Person> projectMembers = null;
            if(project != null) {
                projectMembers = project.getMembers();
            }

            // Requires at least two project members. A null project or a null member list both
            // count as not having multiple members.
            hasMultipleMembers = projectMembers != null && projectMembers.size() > 1;

            List<Person> subscribers = mTask.getSubscribers();
            TaskDetailTypeDataBinding subscribersBinding = null;
            // With no subscribers and a role other than admin or member, subscribersBinding stays
            // null.
            if (subscribers != null && subscribers.size() > 0) {
                subscribersBinding = new TaskDetailTypeDataBinding(26, TYPE_SUBSCRIBERS, new TaskDetailItem(TaskDetailItem.Type.WATCHING, R.drawable.ic_watching, resources.getString(R.string.Watching), subscribers));
            } else if (roleType.isType(Role.Type.ADMIN.INSTANCE, Role.Type.MEMBER.INSTANCE)) {
                subscribersBinding = new TaskDetailTypeDataBinding(26, TYPE_SUBSCRIBERS, new TaskDetailItem(TaskDetailItem.Type.WATCHING, R.drawable.ic_watching, resources.getString(R.string.Watching)));
            }
            // Subscribers are listed for an existing task that has subscribers in a multi-member
            // project. Otherwise they appear only while details are open in a multi-member
            // project.
            if (subscribersBinding != null && subscribers != null && subscribers.size() > 0 && !mNewTask && hasMultipleMembers) {
                new_data.add(subscribersBinding);
            } else if (mIsDetailOpen && hasMultipleMembers) {
                new_data.add(subscribersBinding);
            }

            // Time tracking is offered only on existing tasks to admins and members. It is visible
            // when details are open or when at least one work interval is recorded.
            if(!mNewTask && roleType.isType(Role.Type.ADMIN.INSTANCE, Role.Type.MEMBER.INSTANCE)) {
                if((mIsDetailOpen && roleType.isType(Role.Type.ADMIN.INSTANCE, Role.Type.MEMBER.INSTANCE)) || mTask.getWorkIntervals().size() > 0) {
                    new_data.add(new TaskDetailTypeDataBinding(27, TYPE_TIMETRACKING));
                }
            }

            if(roleType.isType(Role.Type.ADMIN.INSTANCE, Role.Type.MEMBER.INSTANCE)) {
                // The toggle row's content is the current boxed mIsDetailOpen value, which tells
                // the row whether it is expanded.
                mToogle = new TaskDetailTypeDataBinding(28, TYPE_TOGGLE, mIsDetailOpen);
                new_data.add(mToogle);
            }
            new_data.add(new TaskDetailTypeDataBinding(29, TYPE_SHADOW_BOTTOM));
            new_data.add(new TaskDetailTypeDataBinding(30, TYPE_SECTION_SEPERATOR));

            // New tasks stop here, so they never get the activity section, comment rows or calls
            // to getStaticId for comments.
            if (mNewTask) {
                return new ArrayList<>(new_data);
            }
            //------------------------------------------------------------------
            // Activities
            //------------------------------------------------------------------
            new_data.add(new TaskDetailTypeDataBinding(31, TYPE_SHADOW_TOP));

            new_data.add(new TaskDetailTypeDataBinding(32, TYPE_SECTION_HEADER, resources.getString(R.string.Activity)));
            // Commenters may add comments as well as admins and members, unlike the edit rows
            // above.
            if (roleType.isType(Role.Type.ADMIN.INSTANCE, Role.Type.MEMBER.INSTANCE, Role.Type.COMMENTER.INSTANCE))
                new_data.add(new TaskDetailTypeDataBinding(33, TYPE_ADD_COMMENT));

            List<Comment> comments = mTask.getComments();
            List<Activity> activities = mTask.getActivities();
            List<BaseMeisterModel> combinedList = new ArrayList<>();

            // Comments and activities are merged into one list so that they can be sorted on a
            // single timeline.
            combinedList.addAll(comments);
            combinedList.addAll(activities);

            // Sorted newest first, using updatedAt when it is positive and createdAt otherwise.
            // Example: a comment updated at 200 and an activity created at 300 with updatedAt 0
            // sort as the activity, then the comment.
            Collections.sort(combinedList, new Comparator<BaseMeisterModel>() {
                @Override
                public int compare(BaseMeisterModel lhs, BaseMeisterModel rhs) {
                    Double lhsDate = lhs.getUpdatedAt() > 0 ? lhs.getUpdatedAt() : lhs.getCreatedAt();
                    Double rhsDate = rhs.getUpdatedAt() > 0 ? rhs.getUpdatedAt() : rhs.getCreatedAt();
                    return rhsDate.compareTo(lhsDate);
                }
            });

            for (BaseMeisterModel activityBaseModel : combinedList) {
                // The class name is part of the id key, so a comment and an activity that share a
                // numeric id still get separate row ids.
                int itemId = getStaticId(activityBaseModel);

                if (activityBaseModel instanceof Comment) {
                    Comment comment = (Comment) activityBaseModel;
                    // runBlocking runs the suspending create call on this background thread and
                    // waits for its result. The call receives the author, looked up by person id,
                    // together with the task's full activity list.
                    new_data.add(new TaskDetailTypeDataBinding(itemId, TYPE_ACTIVITY, BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> ActivityModel.Companion.create(mContext, comment, BaseMeisterModel.findModelWithId(Person.class, comment.getPersonID()), resources, activities, false, continuation))));
                } else if (activityBaseModel instanceof Activity) {
                    Activity activity = (Activity) activityBaseModel;
                    new_data.add(new TaskDetailTypeDataBinding(itemId, TYPE_ACTIVITY, new ActivityModel(mContext, activity, resources)));
                }
            }

            return new ArrayList<>(new_data);
        } catch (Exception e) {
            Crashlytics.logException(e);
            return null;
        }
    }

    /**
     * Hands out ids in first-seen order, keyed by class name and id. Example: the first call for
     * "Comment-42" gets 1000 and stores it, so later rebuilds return 1000 again, and the next new
     * key gets 1001.
     */
    private int getStaticId(BaseMeisterModel model) {
        String key = String.format("%s-%s", model.getClass().getSimpleName(), model.getInternalOrRemoteId());

        // Attempt to get the ID
        if (staticIds.containsKey(key)) {
            return staticIds.get(key);
        } else {
            int staticId = mCountStaticId++;
            staticIds.put(key, staticId);
            return staticId;
        }
    }

    public long getItemId(int position) {
        return mData.get(position).recyclerViewID;
    }

    /**
     * Returns false for every position, whatever row it holds.
     */
    public boolean isEditable(int position) {
        return false;
    }

    public boolean hasMultipleMembers() {
        return this.hasMultipleMembers;
    }

    /**
     * Sets mIsDetailOpen to the argument. The caller must call reloadTask afterwards for the rows
     * to change.
     */
    public void showDetails(boolean showDetails) {
        if (showDetails && !mIsDetailOpen) {
            mIsDetailOpen = true;
        } else if (!showDetails) {
            mIsDetailOpen = false;
        }
    }

    public boolean areDetailsOpen() {
        if (mData == null) {
            return false;
        }
        return mIsDetailOpen;
    }

    /**
     * Returns -1 when the current mData has no toggle row, for example for roles other than admin
     * or member.
     */
    private int getTogglePos() {
        return mData.indexOf(mToogle);
    }

    /**
     * Unknown types come back as 0, which is SparseIntArray's default.
     */
    public Integer getViewTypeLayout(int type) {
        return sTypeToLayoutMapping.get(type);
    }

    public void setFocusedChecklistItem(ChecklistItem mFocusedChecklistItem) {
        this.mFocusedChecklistItem = mFocusedChecklistItem;
    }

    /**
     * The SimpleCallback enables the DragAndDrop on the RecylerView and also removes the swipe actions
     * only allows moving between elements of the same type
     * only allowed in a specific range
     */
    private class DragAndDropHelper extends ItemTouchHelper.SimpleCallback {

        /**
         * mFrom keeps the position where the drag gesture started, and mTo the latest target.
         * Together they describe the whole gesture, which is saved once in clearView.
         */
        private Integer mFrom = null;
        private Integer mTo = null;

        public DragAndDropHelper() {
            // Up and down drag directions with no swipe directions, so rows can only be dragged
            // vertically.
            super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public int getDragDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Only checklist item holders can be picked up. Every other row reports no drag
            // directions.
            if(viewHolder instanceof TaskDetailAdapter.ChecklistItemBindingHolder) {
                return super.getDragDirs(recyclerView, viewHolder);
            } else {
                return 0;
            }
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Rejecting a different view type stops a checklist item from swapping with headers,
            // shadows or the add-checklist row.
            if (viewHolder.getItemViewType() != target.getItemViewType()) {
                return false;
            }

            int fromPos = viewHolder.getAdapterPosition();
            // Each onMove covers one step, so mFrom is set only on the first step. Example:
            // dragging 7 to 9 passes through onMove(7,8) and onMove(8,9), leaving mFrom 7 and mTo
            // 9.
            if(mFrom == null) {
                mFrom = fromPos;
            }
            mTo = target.getAdapterPosition();

            moveCheckListItem(fromPos, mTo);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            //unused
        }

        @Override
        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
            int targetPosition = target.getAdapterPosition();
            // The range includes mCheckListDragBoundMax, the row after the last item. The view
            // type check in onMove still refuses a swap there when that row is not a checklist
            // item.
            return (targetPosition >= mCheckListDragBoundMin && targetPosition <= mCheckListDragBoundMax);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Runs when the drag ends. The order is saved only if at least one move happened, and
            // both fields are reset for the next gesture.
            super.clearView(recyclerView, viewHolder);

            if(mFrom != null && mTo != null) {
                saveNewChecklistOrder(mFrom, mTo);
            }

            mTo = null;
            mFrom = null;
        }
    }

    public int getItemViewType(int position) {
        return mData.get(position).itemType;
    }

    /**
     * called by the Drag And Drop helper during move
     * moves only the item visually. For persistence see saveNewChecklistOrder
     *
     * @param from Start Position
     * @param to   Target Position
     */
    public void moveCheckListItem(int from, int to) {
        try {
            // ItemTouchHelper moves one row at a time, so a swap of neighbouring rows builds up to
            // a full move. Out-of-range positions are logged and the listener is not told.
            java.util.Collections.swap(mData, from, to);
        } catch (IndexOutOfBoundsException e) {
            Timber.d("Move checklist item out of bounds mDataSize %s, from %s, to %s", mData.size(), from, to);
            return;
        }
        if (mOnItemMoveListener != null) {
            mOnItemMoveListener.itemMoved(from, to);
        }
    }


    /**
     * This method saves the checklist order
     *
     * @param from old position
     * @param to   new position
     *
     */
    public void saveNewChecklistOrder(int from, int to) {
        // Must use the same mCheckListDragBoundMin that was in place when the drag began, because
        // adapter positions are turned into list indexes with it.
        List<ChecklistItem> checklistItems = mTask.getChecklistItems();
        // Adapter positions become list indexes by subtracting mCheckListDragBoundMin. With min 4,
        // a drag from 4 to 6 moves item 0 to index 2 and shifts items 1 and 2 up by one.
        int fromIndex = from - mCheckListDragBoundMin;
        int toIndex = to - mCheckListDragBoundMin;
        // A downward drag rotates the sublist left by one, and an upward drag rotates it right by
        // one. Example: with min 4, a drag from 6 to 4 gives indexes 2 and 0, and [a,b,c] becomes
        // [c,a,b].
        if (fromIndex < toIndex) {
            java.util.Collections.rotate(checklistItems.subList(fromIndex, toIndex + 1), -1);
        } else {
            java.util.Collections.rotate(checklistItems.subList(toIndex, fromIndex + 1), 1);
        }

        // Every item is renumbered from 0 and saved, including items whose position did not
        // change.
        for (int i = 0; i < checklistItems.size(); i++) {
            ChecklistItem item = checklistItems.get(i);
            Timber.d("item %s, %s", i, item.name);
            item.sequence = i;
            item.save();
        }
    }

    /**
     * Colours the whole string and returns the same instance it received.
     */
    private SpannableString setTextColor(SpannableString spannableString, int color) {
        spannableString.setSpan(new ForegroundColorSpan(color), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Get the index of an object by it's identity
     *
     * @param object Object to find in the list
     * @return index of the element or null
     */
    public Integer getIndexOfItem(Object object) {
        // Compares content by identity (==), so an equal but different object is not found. The
        // method returns null, not -1, when there is no match.
        for(int i = 0; i < mData.size(); i++) {
            TaskDetailTypeDataBinding item = mData.get(i);
            if(item != null && item.content == object) {
                return i;
            }
        }
        return null;
    }

    /**
     * Its result replaces mData only on the main thread, which keeps the adapter from seeing a
     * half-built list.
     */
    private class GenerateContentTask extends AsyncTask<Void, Void, ArrayList<TaskDetailTypeDataBinding>> {
        @Override
        protected ArrayList<TaskDetailTypeDataBinding> doInBackground(Void... voids) {
            return generateContent();
        }

        @Override
        protected void onPostExecute(ArrayList<TaskDetailTypeDataBinding> result) {
            // A null result, from a missing task, a missing section or an exception, leaves the
            // old rows in place, but the listener is still called.
            if (result != null) {
                mData = result;
            }
            if (mOnLoadedListener != null) {
                mOnLoadedListener.contentLoaded();
            }
        }
    }
}
