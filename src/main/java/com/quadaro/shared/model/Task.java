/*
 * Holds one task as it comes from the server through Gson and is stored locally through DBFlow,
 * with helpers that query its related rows on demand, such as assignee, attachments, checklists,
 * labels, subscriptions, custom fields and work intervals. Several getters cache their first query
 * result in private fields, and setters such as setSectionId, unassign, clearLabelsCache and the
 * subscriber toggles reset those caches so the next call reads the database again. The status is a
 * bit mask of TaskStatus flags: setStatus builds it, and getStatus, getLastStatus and hasStatus
 * decode it. clearTask removes the rows that depend on this task. The overrides near the end name
 * the parent section and, after a move, the old section that must also hear about the update.
 */
package com.quadaro.shared.model;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.OrderBy;
import com.raizlabs.android.dbflow.sql.QueryBuilder;

import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;
import com.raizlabs.android.dbflow.sql.language.Where;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.quadaro.meisterkit.utils.ErrorReporter;
import com.quadaro.shared.model.task.TaskType;
import com.quadaro.shared.network.model.Change;
import com.quadaro.shared.network.typeadapter.BigIntTypeAdapter;
import com.quadaro.shared.network.typeadapter.DateAdapter;
import com.quadaro.shared.repository.ChecklistItemRepository;
import com.quadaro.shared.repository.ChecklistRepository;
import com.quadaro.shared.repository.CustomFieldRepository;
import com.quadaro.shared.repository.CustomFieldTypeRepository;
import com.quadaro.shared.repository.DropdownItemRepository;
import com.quadaro.shared.repository.PersonRepository;
import com.quadaro.shared.repository.TaskLabelRepository;
import com.quadaro.shared.repository.TaskPinRepository;
import com.quadaro.shared.repository.TaskRelationshipRepository;
import com.quadaro.shared.repository.TaskRepository;
import com.quadaro.shared.repository.TimelineItemRepository;
import com.quadaro.shared.util.DateHelper;
import com.quadaro.shared.util.MeistertaskLoginManager;
import com.raizlabs.android.dbflow.annotation.Collate;
import com.raizlabs.android.dbflow.sql.language.Join;
import com.raizlabs.android.dbflow.sql.language.NameAlias;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.quadaro.meistertask.features.common.usecase.task.ModifyTaskWatchers;
import com.quadaro.shared.util.AtomicCounter;
import com.raizlabs.android.dbflow.config.FlowManager;

import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import logging.Logger;

/**
 * Extends SequencedModel, whose sequence field orders tasks and is filled here by
 * setSequenceFromSection; getRemoteId and setRemoteId map the base model's remote id onto the
 * Gson-bound id field.
 */
public class Task extends SequencedModel {
    /**
     * Server id, -1 until one is set; read and written through BigIntTypeAdapter and returned by
     * getRemoteId, which the relation queries in this class use as the task key.
     */
    @Expose
    @SerializedName("id")
    @JsonAdapter(BigIntTypeAdapter.class)
    public long id = -1L;

    /**
     * Package-private, so code outside the package changes it through setSectionId, which also
     * drops cachedSection.
     */
    @Expose
    @SerializedName("section_id")
    Long sectionID;

    /**
     * Remote id of the assigned person, null when unassigned; assignTo and unassign change it
     * together with mAssignee and mSubscriber.
     */
    @Expose
    @SerializedName("assigned_to_id")
    public Long assigneeID;

    /**
     * Bit mask of TaskStatus values, e.g. 18 for Completed plus Archived; decode it with getStatus
     * or hasStatus rather than comparing it to a single flag value.
     */
    @Expose
    @SerializedName("status")
    public int status;

    @Expose
    public String name;

    @Expose
    public String token;

    @Expose
    public String notes;

    /**
     * Null means no due date, and the due-date checks below also treat values under 1 as none.
     */
    @Expose
    @SerializedName("due")
    @JsonAdapter(DateAdapter.class)
    /** Represents unix timestamp with milliseconds */
    public Double dueDate;

    /**
     * Fields marked serialize = false are read from server JSON but left out of what Gson writes;
     * of these counts, only the checklist pair is rewritten locally, by updateChecklistNumbers.
     */
    @Expose(serialize = false)
    @SerializedName("comments_count")
    public int commentCount;

    @Expose(serialize = false)
    @SerializedName("attachments_count")
    public int attachmentsCount;

    @Expose(serialize = false)
    @SerializedName("closed_cl_items_count")
    public int numberOfCompletedChecklistItems;

    @Expose(serialize = false)
    @SerializedName("total_cl_items_count")
    public int numberOfTotalItems;

    @Expose(serialize = false)
    @SerializedName("status_changed_by_id")
    public Long statusChangeById;

    /**
     * Stamped with DateHelper.now() by setStatus(TaskStatus); a primitive, so it stays 0 when the
     * server sends nothing.
     */
    @Expose(serialize = false)
    @SerializedName("status_updated_at")
    @JsonAdapter(DateAdapter.class)
    /** Represents unix timestamp with milliseconds */
    public double statusUpdatedAt;

    public Double hotness;

    public Double trend;

    /**
     * Each flag is a distinct power of two, so any set of them fits in the status int; no flag
     * uses 64, so that bit decodes to nothing.
     */
    public enum TaskStatus {
        /**
         * The task is still being created.
         */
        BeingCreated(128),

        Actionable(1),

        /**
         * The task has been completed.
         */
        Completed(2),

        /**
         * The task has been cancelled.
         */
        Cancelled(4),

        /**
         * The task has been moved to the trash.
         */
        Trashed(8),

        /**
         * The task has been archived.
         */
        Archived(16),

        /**
         * The task is a template.
         */
        Template(32),;

        private final int _val;

        TaskStatus(int val) {
            _val = val;
        }

        /**
         * Returns every flag whose bit is set, in declaration order rather than bit order: 130
         * gives [BeingCreated, Completed], 18 gives [Completed, Archived], and 0 gives an empty
         * list.
         */
        public static List<TaskStatus> parseTaskStatus(final int status) {
            List<TaskStatus> list = new ArrayList<>();
            for (TaskStatus s : TaskStatus.values()) {
                if ((s.getValue() & status) != 0) {
                    list.add(s);
                }
            }
            return list;
        }

        public int getValue() {
            return _val;
        }
    }

    /**
     * Transient, so Gson skips it; it defaults to a regular task and is compared in equals.
     */
    public transient TaskType type = TaskType.Regular.INSTANCE;

    /**
     * These caches are filled lazily by their getters and live only on this instance.
     */
    private Section cachedSection;

    private List<ChecklistItem> checklistItems;

    private List<Label> mLabels;

    /**
     * Only this overload stamps statusUpdatedAt; a status set through the list overload keeps the
     * previous timestamp.
     */
    public void setStatus(TaskStatus single) {
        ArrayList<TaskStatus> list = new ArrayList<>();
        list.add(single);
        setStatus(list);
        statusUpdatedAt = DateHelper.now();
    }

    /**
     * Adds the flag values rather than OR-ing them, so each flag should appear once in the list;
     * Completed and Archived give 2 + 16 = 18. An empty list yields 0, which decodes to no flags.
     */
    public void setStatus(List<TaskStatus> taskStatuses) {
        int status = 0;
        for (TaskStatus taskStatus : taskStatuses) {
            status += taskStatus.getValue();
        }
        this.status = status;
    }

    public List<TaskStatus> getStatus() {
        return TaskStatus.parseTaskStatus(this.status);
    }

    /**
     * Picks the flag declared latest among those set, because parseTaskStatus walks the values in
     * declaration order: status 130 gives Completed, not BeingCreated. A status with no known bits
     * falls back to Actionable.
     */
    public TaskStatus getLastStatus() {
        List<TaskStatus> status = getStatus();
        if (status == null || status.isEmpty()) {
            return TaskStatus.Actionable;
        }

        return status.get(status.size() - 1);
    }

    /**
     * True when the given flag's bit is set, whatever other bits are also set.
     */
    public boolean hasStatus(TaskStatus cancelled) {
        return TaskStatus.parseTaskStatus(this.status).contains(cancelled);
    }

    /**
     * Splits on '/' and returns the component right after the first component equal to 'task':
     * 'x/task/AB12/title' gives 'AB12'. Returns null for a null url, for one with no '/', when no
     * component is exactly 'task', or when 'task' is last; split drops trailing empty strings, so
     * 'x/task/' also gives null.
     */
    @Nullable
    public static String getTaskTokenFromUrl(String url) {
        if (url == null) return null;
        String[] urlComponents = url.split("/");
        if (urlComponents.length < 2) return null;
        for (int i = 0, urlComponentsLength = urlComponents.length; i < urlComponentsLength; i++) {
            String component = urlComponents[i];
            if (component.equals("task") && i + 1 < urlComponents.length) {
                return urlComponents[i + 1];
            }
        }
        return null;
    }

    /**
     * Does nothing when the person is already the assignee. Otherwise it stores the id, loads the
     * person into mAssignee, and deletes any subscription held by the new assignee, through
     * deleteWithoutChangeEntry when skipSocket is true and delete otherwise. mSubscriber is then
     * cleared so getSubscribers reloads.
     */
    @Deprecated
    public void assignTo(Long personId, boolean skipSocket) {
        if (assigneeID != null && assigneeID.equals(personId)) {
            return;
        }

        assigneeID = personId;

        Person person = PersonRepository.Companion.getInstance().findByIdBlocking(personId, true);
        mAssignee = person;
        List<TaskSubscription> subscriptions = getSubscriptions();
        for (TaskSubscription subscription : subscriptions) {
            Long lPersonID = subscription.personId;
            if (lPersonID != null && lPersonID.equals(assigneeID)) {
                if (skipSocket) {
                    subscription.deleteWithoutChangeEntry();
                } else {
                    subscription.delete();
                }
            }
        }
        mSubscriber = null;
    }

    /**
     * Clears the id together with both caches that depend on it; subscription rows are left
     * untouched.
     */
    public void unassign() {
        assigneeID = null;
        mAssignee = null;
        mSubscriber = null;
    }

    public boolean hasAssignee() {
        return assigneeID != null;
    }

    /**
     * Returns null whenever assigneeID is null, even if a person is cached. Otherwise it returns
     * the cached person, or queries by remote id and caches the result; a missing row leaves the
     * cache null, so the query runs again next time.
     */
    public Person getAssignee() {
        if (assigneeID == null) {
            return null;
        }

        if (mAssignee != null) {
            return mAssignee;
        }
        mAssignee = SQLite.select().from(Person.class).where(Person_Table.remoteId.eq(assigneeID)).querySingle();
        return mAssignee;
    }

    /**
     * Queries on each call; nothing is cached.
     */
    public List<WorkInterval> getWorkIntervals() {
        return SQLite.select().from(WorkInterval.class).where(WorkInterval_Table.taskID_remoteId.eq(getRemoteId())).queryList();
    }

    public Person getPersonWhoChangedStatus() {
        if (statusChangeById == null) {
            return null;
        }
        return SQLite.select().from(Person.class).where(Person_Table.remoteId.eq(statusChangeById)).querySingle();
    }

    /**
     * The running interval of one person on this task, meaning one whose finishedAt is still null;
     * null when that person has none open.
     */
    public WorkInterval getActiveWorkInterval(long personId) {
        return SQLite.select().from(WorkInterval.class)
                .where(WorkInterval_Table.taskID_remoteId.eq(getRemoteId()))
                .and(WorkInterval_Table.finishedAt.isNull())
                .and(WorkInterval_Table.personID_remoteId.eq(personId))
                .querySingle();
    }

    /**
     * Deletes the local rows tied to this task: checklists, checklist items, subscriptions, custom
     * fields, attachments, task labels, the timeline item, the pin, subtasks and task
     * relationships. The task row itself and the in-memory caches are left as they are.
     */
    public void clearTask() {
        List<Checklist> checklists = ChecklistRepository.Companion.getInstance().getChecklistsForTaskSync(this.getRemoteId());
        for (int i = 0, checklistsSize = checklists.size(); i < checklistsSize; i++) {
            Checklist checklist = checklists.get(i);
            checklist.deleteWithoutChangeEntry();
        }

        List<ChecklistItem> checklistItems = ChecklistItemRepository.Companion.getInstance().queryAllByTask(getRemoteId());
        for (int i = 0, checklistItemsSize = checklistItems.size(); i < checklistItemsSize; i++) {
            ChecklistItem checklistItem = checklistItems.get(i);
            checklistItem.deleteWithoutChangeEntry();
        }

        List<TaskSubscription> subscriptions = getSubscriptions();
        for (int i = 0, subscriptionsSize = subscriptions.size(); i < subscriptionsSize; i++) {
            TaskSubscription taskSubscription = subscriptions.get(i);
            taskSubscription.deleteWithoutChangeEntry();
        }

        List<CustomField> customFields = CustomFieldRepository.Companion
                .getInstance()
                .findByTaskId(getRemoteId());
        for (int i = 0, customFieldsSize = customFields.size(); i < customFieldsSize; i++) {
            CustomField customField = customFields.get(i);
            customField.deleteWithoutChangeEntry();
        }

        // getAttachments hands back mAttachments when that cache is set, so in that case these are
        // the cached rows.
        List<Attachment> attachments = getAttachments();
        for (int i = 0, attachmentsSize = attachments.size(); i < attachmentsSize; i++) {
            Attachment attachment = attachments.get(i);
            attachment.deleteWithoutChangeEntry();
        }

        List<TaskLabel> allTaskLabels = TaskLabelRepository.Companion.getInstance().getTaskLabels(this.getRemoteId());
        for (int i = 0, tlSize = allTaskLabels.size(); i < tlSize; i++) {
            TaskLabel taskLabel = allTaskLabels.get(i);
            taskLabel.deleteWithoutChangeEntry();
        }

        // The timeline item and the pin are fetched as single rows and may be absent, hence the
        // null checks.
        BaseMeisterModel timelineItem = TimelineItemRepository.Companion.getInstance().getByTaskId(this.getRemoteId());
        if (timelineItem != null) timelineItem.deleteWithoutChangeEntry();

        BaseMeisterModel taskPin = TaskPinRepository.getInstance().findTaskPinByTaskId(getRemoteId());
        if (taskPin != null) taskPin.deleteWithoutChangeEntry();

        // Each subtask row is deleted directly; clearTask is not run on the subtasks.
        List<Task> subtasks = TaskRepository.Companion.getInstance().findSubtasksBlocking(getRemoteId());
        for (int i = 0, size = subtasks.size(); i < size; i++) {
            Task old = subtasks.get(i);
            old.deleteWithoutChangeEntry();
        }

        List<TaskRelationship> taskRelationships = TaskRelationshipRepository.Companion
                .getInstance()
                .findAllByTaskSync(getRemoteId());
        for (int i = 0, size = taskRelationships.size(); i < size; i++) {
            TaskRelationship taskRel = taskRelationships.get(i);
            taskRel.deleteWithoutChangeEntry();
        }
    }

    public void clearLabelsCache() {
        mLabels = null;
    }

    /**
     * Compares the stored and server fields listed here but no cached relation and not sequence,
     * so instances with different loaded labels or assignee objects can be equal; hashCode hashes
     * the same set of fields and has to change together with this method.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;
        Task task = (Task) o;
        return commentCount == task.commentCount &&
                attachmentsCount == task.attachmentsCount &&
                numberOfCompletedChecklistItems == task.numberOfCompletedChecklistItems &&
                numberOfTotalItems == task.numberOfTotalItems &&
                status == task.status &&
                Double.compare(statusUpdatedAt, task.statusUpdatedAt) == 0 &&
                Long.valueOf(id).equals((task.id)) &&
                Objects.equals(name, task.name) &&
                Objects.equals(token, task.token) &&
                Objects.equals(notes, task.notes) &&
                Objects.equals(dueDate, task.dueDate) &&
                Objects.equals(statusChangeById, task.statusChangeById) &&
                Objects.equals(sectionID, task.sectionID) &&
                Objects.equals(assigneeID, task.assigneeID) &&
                Objects.equals(type, task.type) &&
                Objects.equals(hotness, task.hotness) &&
                Objects.equals(trend, task.trend);
    }

    /**
     * Filled only by the asynchronous path of getInternalAttachments.
     */
    private List<Attachment> mAttachments;

    /**
     * Used to set the cached assignee if it's known, so it is not selected again from the DB.
     *
     * @param assignee - person that is the task Assignee
     */
    public void setCachedAssignee(Person assignee) {
        mAssignee = assignee;
    }

    /**
     * Reads and returns Task's Attachments from database.
     *
     * @return returns Attachments of Task
     */
    public List<Attachment> getAttachments() {
        List<Attachment> attachments = getInternalAttachments(null);
        return attachments;
    }

    public void getAttachments(QueryTransaction.QueryResultListCallback<Attachment> callback) {
        getInternalAttachments(callback);
    }

    /**
     * Counts the attachment rows stored for this task, which is a separate source from the
     * server's attachmentsCount field.
     */
    public long getAttachmentsCount() {
        return SQLite.selectCountOf()
                .from(Attachment.class)
                .where(Attachment_Table.taskID_remoteId.eq(getRemoteId()))
                .count();
    }

    /**
     * Returns the cached attachments or reads them from the database. With a callback the result is
     * delivered to it and null is returned.
     */
    private List<Attachment> getInternalAttachments(@Nullable QueryTransaction.QueryResultListCallback<Attachment> callback) {
        // With a cache present, a callback receives it at once on the calling thread with a null
        // transaction; without a callback, the cache is returned directly.
        if (mAttachments != null) {
            if (callback != null) {
                callback.onListQueryResult(null, mAttachments);
            } else {
                return mAttachments;
            }

            return null;
        }

        // Ordered by createdAt descending, newest first.
        Where<Attachment> query = SQLite.select().from(Attachment.class)
                .where(Attachment_Table.taskID_remoteId.eq(getRemoteId()))
                .orderBy(Attachment_Table.createdAt, false);

        // The async result is stored in mAttachments before the callback runs, so later calls
        // reuse it; the blocking path returns a fresh list without caching it.
        if (callback != null) {
            query.async().queryListResultCallback((transaction, tTResult) -> {
                mAttachments = tTResult;
                callback.onListQueryResult(null, mAttachments);
            }).execute();
            return null;
        } else {
            return query.queryList();
        }
    }

    /**
     * Subscribed persons; null means not loaded yet.
     */
    private List<Person> mSubscriber;

    /**
     * Asks the database on each call instead of reading the mSubscriber cache.
     */
    public boolean isPersonSubscriber(Person p) {
        return SQLite.select().from(TaskSubscription.class)
                .where(TaskSubscription_Table.taskID_remoteId.eq(getRemoteId()))
                .and(TaskSubscription_Table.personID_remoteId.eq(p.getRemoteId()))
                .querySingle() != null;
    }

    private Person mAssignee;

    /**
     * Yields one row per custom field type of the project that owns the task's section, filtered
     * by fieldTypeClause and ordered by type sequence ascending. The inner join to the section
     * limits the types to that project. The left join picks this task's value if one exists, so a
     * type with no value still yields a row whose value is null.
     */
    public List<CustomFieldValue> getCustomFieldValues() {
        NameAlias cf = NameAlias.builder("CF").build();
        NameAlias cft = NameAlias.builder("CFT").build();
        NameAlias s = NameAlias.builder("S").build();

        OperatorGroup fieldTypeClause = CustomFieldTypeRepository.fieldTypeClause(cft);

        List<CustomFieldValue> customFieldValues = SQLite.select(
                        CustomField_Table.value.withTable(cf),
                        CustomField_Table.remoteId.withTable(cf).as("customFieldId"),
                        CustomFieldType_Table.remoteId.withTable(cft).as("customFieldTypeId"),
                        CustomFieldType_Table.name.withTable(cft),
                        CustomFieldType_Table.description.withTable(cft),
                        CustomFieldType_Table.fieldType.withTable(cft),
                        CustomFieldType_Table.unit.withTable(cft)
                ).from(CustomFieldType.class).as("CFT")
                .join(Section.class, Join.JoinType.INNER).as("S")
                .on(CustomFieldType_Table.projectID_remoteId.withTable(cft).eq(Section_Table.projectID_remoteId.withTable(s)))
                .join(CustomField.class, Join.JoinType.LEFT_OUTER).as("CF")
                .on(
                        CustomField_Table.customFieldTypeId_remoteId.withTable(cf).eq(CustomFieldType_Table.remoteId.withTable(cft)),
                        CustomField_Table.parentItemId.withTable(cf).eq(this.getRemoteId()),
                        CustomField_Table.parentItemType.withTable(cf).eq(CustomField.ItemType.Task.getValue())
                )
                .where(Section_Table.remoteId.withTable(s).eq(this.sectionID))
                .and(fieldTypeClause)
                .orderBy(CustomFieldType_Table.sequence.withTable(cft), true)
                .queryCustomList(CustomFieldValue.class);

        //Set and correct custom field values.
        int lastIndex = customFieldValues.size() - 1;
        for (int i = 0; i < customFieldValues.size(); i++) {
            CustomFieldValue customFieldValue = customFieldValues.get(i);

            // A dropdown value holds the selected item's id as text. It is swapped for that item's
            // name, or for an empty string when no item has that id. The type's full item list is
            // attached either way.
            if (customFieldValue.getFieldType() == CustomFieldType.FieldType.DROPDOWN.getValue()) {
                if (!TextUtils.isEmpty(customFieldValue.getValue())) {
                    try {
                        long originalId = Long.parseLong(customFieldValue.getValue());
                        DropdownItem item = DropdownItemRepository.Companion.getRepository()
                                .getDropdownItem(originalId);
                        customFieldValue.setValue(item != null ? item.getName() : "");
                    } catch (Exception e) {
                        // A non-numeric id or a failed lookup is logged and reported, then the
                        // value is blanked so the row still comes back.
                        Logger.error("CF VALUE %s", customFieldValue);
                        ErrorReporter.report(e);
                        customFieldValue.setValue("");
                    }
                }

                List<DropdownItem> values = DropdownItemRepository.Companion.getRepository()
                        .getDropdownItems(customFieldValue.getCustomFieldTypeId());
                customFieldValue.setDropdownItems(values);
            }

            // Tags each row with this task's id and the Task item type, matching the conditions of
            // the left join.
            customFieldValue.setCustomFieldItemId(this.getRemoteId());
            customFieldValue.setCustomFieldItemType(CustomField.ItemType.Task.getValue());
            // Flags only the final row; with no rows lastIndex is -1 and the loop never runs.
            customFieldValue.setLastEntry(i == lastIndex);
        }

        return customFieldValues;
    }

    public void setCachedSection(Section section) {
        this.cachedSection = section;
    }

    /**
     * Gets this tasks section from the database if the sectionID is not null.
     * If a section is set with 'setCachedSection(Section section)' that one gets returned.
     *
     * @return The currently set section or null.
     */
    @Deprecated
    public Section getSection() {
        // A null sectionID returns null even when a section was cached through setCachedSection.
        if (sectionID == null) {
            Logger.debug("Section id was null in task %s", getRemoteId());
            return null;
        }

        if (this.cachedSection != null) {
            return this.cachedSection;
        }
        // Caches the lookup; a missing section leaves the cache null, so the query repeats next
        // time.
        this.cachedSection = SQLite.select().from(Section.class).where(Section_Table.remoteId.eq(this.sectionID)).querySingle();
        return this.cachedSection;
    }

    @Deprecated
    public List<Checklist> getChecklists() {
        return SQLite.select()
                .from(Checklist.class).where(Checklist_Table.taskID_remoteId.eq(this.getRemoteId()))
                .orderBy(Checklist_Table.sequence, true)
                .queryList();
    }

    @Deprecated
    public List<ChecklistItem> getChecklistItems() {
        // Cached after the first load; updateChecklistNumbers queries the repository itself and
        // does not touch this cache.
        if (this.checklistItems != null) {
            return this.checklistItems;
        }

        List<ChecklistItem> allChecklistItems = ChecklistItemRepository.Companion.getInstance()
                .queryAllByTask(getRemoteId());
        this.checklistItems = allChecklistItems;

        return allChecklistItems;
    }

    /**
     * The sequence that puts a new item after the last one of the checklist.
     */
    public double getNextSequenceOfCheckList(Checklist checklist) {
        // Items are sorted by sequence ascending, and position items.size() asks for a place past
        // the last one; an empty checklist passes position 0.
        List<SequencedModel> items = new ArrayList<>(SQLite.select()
                .from(ChecklistItem.class).where(ChecklistItem_Table.checklistID_remoteId.eq(checklist.getRemoteId()))
                .orderBy(ChecklistItem_Table.sequence, true)
                .queryList());
        return SequencedModel.getSequenceForPosition(items, items.size());
    }

    /**
     * Recounts from the stored items and saves: 5 items with 2 Completed give numberOfTotalItems 5
     * and numberOfCompletedChecklistItems 2. Only the Completed status counts as done.
     */
    public void updateChecklistNumbers() {
        List<ChecklistItem> items = ChecklistItemRepository.Companion.getInstance()
                .queryAllByTask(this.getRemoteId());
        int num = 0;
        for (int i = 0, itemsSize = items.size(); i < itemsSize; i++) {
            ChecklistItem item = items.get(i);
            if (item.getStatus() == ChecklistItem.ChecklistItemStatus.Completed) {
                num++;
            }
        }

        this.numberOfTotalItems = items.size();
        this.numberOfCompletedChecklistItems = num;
        this.saveWithoutChangeEntry(false);
    }

    public List<TaskSubscription> getSubscriptions() {
        return SQLite.select()
                .from(TaskSubscription.class).where(TaskSubscription_Table.taskID_remoteId.eq(this.getRemoteId()))
                .queryList();
    }

    public List<Label> getLabels() {
        return getLabels(false);
    }

    /**
     * Returns the cached labels unless skipCache is true, otherwise reads them from the database.
     */
    public List<Label> getLabels(boolean skipCache) {
        if (!skipCache) {
            if (mLabels != null) {
                return mLabels;
            }
        }
        // The where clause on TL narrows the left outer join, so only labels linked to this task
        // come back. Selecting the raw L.* keeps the label columns only, and the rows are sorted
        // by name ignoring case.
        NameAlias l = NameAlias.builder("L").build();
        NameAlias tl = NameAlias.builder("TL").build();

        IProperty[] properties = new IProperty[1];
        properties[0] = new Property(Label.class, NameAlias.rawBuilder("L.*").build());

        List<Label> labels = SQLite.select(properties)
                .from(Label.class).as("L")
                .join(TaskLabel.class, Join.JoinType.LEFT_OUTER).as("TL")
                .on(Label_Table.remoteId.withTable(l).eq(TaskLabel_Table.labelID_remoteId.withTable(tl)))
                .where(TaskLabel_Table.taskID_remoteId.eq(this.getRemoteId()))
                .orderBy(OrderBy.fromProperty(Label_Table.name).collate(Collate.NOCASE))
                .queryList();
        // Cached even when skipCache was true, so a forced read refreshes the cache for later
        // calls; clearLabelsCache drops it instead.
        mLabels = labels;
        return labels;
    }

    /** The people watching this task; the list set by setCachedSubscribers once there is one. */
    public List<Person> getSubscribers() {
        // Builds the list with one person query per subscription and skips subscriptions whose
        // person row is missing. The result is kept until assignTo, unassign, toogleSubscriber or
        // setCachedSubscribers replaces it.
        if (mSubscriber == null) {
            List<Person> subscribers = new ArrayList<>();
            for (TaskSubscription subscription : getSubscriptions()) {
                Person person = SQLite.select().from(Person.class).where(Person_Table.remoteId.eq(subscription.personId)).querySingle();
                if (person != null) {
                    subscribers.add(person);
                }
            }
            mSubscriber = subscribers;
        }
        return mSubscriber;
    }

    /** The current user's role in the project of this task's section. */
    public Role.Type getRoleType() {
        // Falls back to UNDEFINED when the task has no section or the section has no project.
        Section section = getSection();
        Project project = section == null ? null : section.getProject();
        return project == null ? Role.Type.UNDEFINED.INSTANCE : project.getCurrentUserRoleType();
    }

    public void setCachedSubscribers(List<Person> subs) {
        mSubscriber = subs;
    }

    /**
     * Adds the person to the task's watchers, or removes them if they watch it (older API of
     * ModifyTaskWatchers).
     */
    public void toogleSubscriber(Person person) {
        // Reads the subscription row first, then runs the matching suspend call on
        // ModifyTaskWatchers and blocks the calling thread until it returns. An interrupt is
        // swallowed, and mSubscriber is cleared either way so the next getSubscribers reloads.
        boolean subscribed = isPersonSubscriber(person);
        ModifyTaskWatchers watchers = new ModifyTaskWatchers();
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> subscribed
                    ? watchers.unassignPerson(getRemoteId(), person.getRemoteId(), continuation)
                    : watchers.assignPerson(getRemoteId(), person.getRemoteId(), continuation));
        } catch (InterruptedException ignored) {
        }
        mSubscriber = null;
    }

    public List<TaskPersonalTag> getPersonalTags() {
        return SQLite.select().from(TaskPersonalTag.class).where(TaskPersonalTag_Table.taskID_remoteId.eq(getRemoteId())).queryList();
    }

    /** Whether the current user put the focus tag (type 1) on the task. */
    public boolean isFocusTask() {
        // Any personal tag of type 1 counts; other tag types are ignored.
        for (TaskPersonalTag tag : getPersonalTags()) {
            if (tag.type == 1L) {
                return true;
            }
        }
        return false;
    }

    /** Removes the task's focus tag, or puts one on it. */
    public void toogleFocus() {
        // Deletes every type 1 tag of this task, so duplicates go together. Otherwise it creates
        // one tag with a fresh local id from AtomicCounter, used as both remoteId and internalID,
        // with both timestamps set to now.
        if (isFocusTask()) {
            SQLite.delete(TaskPersonalTag.class).where(TaskPersonalTag_Table.taskID_remoteId.eq(getRemoteId()))
                    .and(TaskPersonalTag_Table.type.eq(1L)).execute();
        } else {
            TaskPersonalTag tag = new TaskPersonalTag();
            tag.remoteId = new AtomicCounter(FlowManager.getContext()).next();
            tag.internalID = tag.remoteId;
            tag.createdAt = tag.updatedAt = DateHelper.now();
            tag.type = 1L;
            tag.taskID = getRemoteId();
            tag.save();
        }
    }

    /** Puts a new task after the last active or completed task of its section (older API). */
    public void setSequenceFromSection() {
        // Blocks until the repository returns; on an interrupt the assignment never happens, so
        // sequence keeps its previous value.
        try {
            sequence = BuildersKt.<Double>runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                    TaskRepository.Companion.getInstance().findHighestSequenceForTaskInSection(sectionID, continuation));
        } catch (InterruptedException ignored) {
        }
    }

    public List<Comment> getComments() {
        return SQLite.select().from(Comment.class).where(Comment_Table.taskID_remoteId.eq(getRemoteId())).queryList();
    }

    public List<Activity> getActivities() {
        return SQLite.select().from(Activity.class).where(Activity_Table.taskID.eq(getRemoteId())).queryList();
    }

    public interface OnDueDateEditListener {
        void onDueDateEdit(boolean dueDateOverdue);
    }

    /**
     * The due date with its time (older API): a link that hands a click on to the listener, in
     * overdueColor once the date has passed.
     */
    public Spannable getDueDateFormatted(int overdueColor, OnDueDateEditListener listener) {
        // Passing true asks for date and time; without a due date this returns null, so callers
        // get a null Spannable.
        Pair<String, Integer> formatted = getFormattedDueDate(true);
        if (formatted == null) {
            return null;
        }
        // Overdue is fixed when the text is built, so the listener receives that value even if the
        // day changes before the click.
        final boolean overdue = isDueDatePassed();
        SpannableString text = new SpannableString(formatted.getFirst());
        // The clickable span covers the whole text; the color span is added only when overdue.
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                listener.onDueDateEdit(overdue);
            }
        }, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (overdue) {
            text.setSpan(new ForegroundColorSpan(overdueColor), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    /**
     * Marks the task's new notifications as read (older API of MarkAllTaskNotificationsAsRead).
     */
    public void markAllUserNotificationsAsRead() {
        // Only notifications that target this task and are still marked new; each is saved on its
        // own.
        for (UserNotification notification : SQLite.select().from(UserNotification.class)
                .where(UserNotification_Table.targetType.eq("Task"))
                .and(UserNotification_Table.targetID.eq(getRemoteId()))
                .and(UserNotification_Table.isNew.eq(true)).queryList()) {
            notification.isNew = false;
            notification.save();
        }
    }

    /**
     * Values below 1 count as no date. A due time earlier today is not passed; only times before
     * the start of today are.
     */
    public boolean isDueDatePassed() {
        return dueDate != null && !(dueDate < 1) && dueDate < DateHelper.startOfToday();
    }

    /**
     * True for times in [startOfToday, startOfTomorrow), with values below 1 again treated as no
     * date.
     */
    public boolean isDueDateToday() {
        return dueDate != null && !(dueDate < 1) && dueDate >= DateHelper.startOfToday() && dueDate < DateHelper.startOfTomorrow();
    }

    /**
     * Drops cachedSection so getSection reads the new section.
     */
    public void setSectionId(long id) {
        this.cachedSection = null;
        sectionID = id;
    }

    @NonNull
    @Override
    public String getItemType() {
        return Change.ObjectType.Task.name();
    }

    @Nullable
    @Override
    public List<ModelRelationship> getParentIdForChange() {
        // The section is the only parent reported; with no section there is none.
        if (sectionID == null) return null;
        List<ModelRelationship> list = new ArrayList<>();
        list.add(new ModelRelationship(Section.class, sectionID));
        return list;
    }

    @Nullable
    @Override
    public List<ModelRelationship> getModelsToNotifyAboutUpdateFromOldModel(@NonNull BaseMeisterModel oldModel) {
        // Reports the old section only when the task moved out of it: old sectionID 10 and new 20
        // give a list holding Section 10, while the same section or an old null gives null.
        if (oldModel instanceof Task) {
            Task t = (Task) oldModel;
            if (t.sectionID != null && !Objects.equals(t.sectionID, this.sectionID)) {
                ArrayList<ModelRelationship> list = new ArrayList<>();
                list.add(new ModelRelationship(Section.class, t.sectionID));
                return list;
            }
        }
        return null;
    }

    @Override
    public long getRemoteId() {
        return id;
    }

    @Override
    public void setRemoteId(long id) {
        this.id = id;
    }

    public Long getSectionID() {
        return sectionID;
    }

    @Override
    public String toString() {
        // mAssignee prints whatever person is cached, which can be null while assigneeID is set if
        // getAssignee has not run.
        return super.toString() +
                ", section_id=" + sectionID +
                ", assigned_to_id=" + assigneeID +
                ", mAssignee=" + mAssignee +
                ", status=" + status +
                ", sequence=" + sequence +
                ", name=" + name +
                ", token=" + token +
                ", notes=" + notes +
                ", due=" + dueDate +
                ", comments_count=" + commentCount +
                ", attachments_count=" + attachmentsCount +
                ", closed_cl_items_count=" + numberOfCompletedChecklistItems +
                ", total_cl_items_count=" + numberOfTotalItems +
                ", status_changed_by_id=" + statusChangeById +
                ", status_updated_at=" + statusUpdatedAt + "}";
    }

    /**
     * Formats dueDate as a numeric date with year, and when includeDueDate is true it adds the
     * time after one space. The Integer is the length of the date part alone, so in 'D T' it marks
     * where the date ends. longValue drops fractional milliseconds.
     */
    public Pair<String, Integer> getFormattedDueDate(boolean includeDueDate) {
        if (dueDate == null) return null;

        String date = DateUtils.formatDateTime(
                MeistertaskLoginManager.INSTANCE.getContext(),
                dueDate.longValue(),
                (DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_SHOW_YEAR));

        int dateLength = date.length();

        if (includeDueDate) {
            String time = DateUtils.formatDateTime(
                    MeistertaskLoginManager.INSTANCE.getContext(),
                    dueDate.longValue(),
                    (DateUtils.FORMAT_SHOW_TIME));
            return new Pair<>(String.format("%s %s", date, time), dateLength);
        }
        return new Pair<>(date, dateLength);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields equals compares, so equal tasks hash alike.
        return Objects.hash(id, name, token, notes, dueDate, commentCount,
                attachmentsCount, numberOfCompletedChecklistItems, numberOfTotalItems,
                statusChangeById, statusUpdatedAt, sectionID, assigneeID, type, hotness, trend, status);
    }

}
