/*
 * Models one entry of an activity feed: it is read from JSON through Gson and stored as a row by
 * Activity_Table, and the changed object is kept as a raw JsonObject in item. Display code asks it
 * for an icon resource and a localized sentence. Both look first at itemType and event, and then
 * at which keys item carries, checking status, due, assigned_to_id and section_id in that same
 * order. Helper lookups resolve the person, section, attachment or new member that the entry
 * refers to, through local DBFlow queries or PersonRepository.
 */
package com.quadaro.shared.model;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quadaro.shared.IconResources;
import com.quadaro.shared.StringResources;
import com.quadaro.shared.model.Task.TaskStatus;
import com.quadaro.shared.network.typeadapter.BigIntTypeAdapter;
import com.quadaro.shared.repository.PersonRepository;
import com.quadaro.shared.repository.TeamPreferenceRepositoryImpl;
import com.quadaro.shared.util.DateHelper;

import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import logging.Logger;

/**
 * Equality and hashing cover the fields declared below but not the base-class createdAt, updatedAt
 * or internalID.
 */
public class Activity extends BaseMeisterModel {

    /**
     * Sentinel returned by getIcon when type, event or item is missing, or when no case yields an
     * icon.
     */
    public static final int INVALID_ICON = -1;

    /**
     * Gson reads this from JSON but leaves it out when serializing; Activity_Table has no column
     * for it, so rows loaded from the database leave it unset.
     */
    @Expose(serialize = false)
    public List<Vote> votes;

    @Expose
    @SerializedName("event")
    public String event;

    /**
     * Primary key of the Activity table (column remoteId), reached through getRemoteId and
     * setRemoteId.
     */
    @Expose
    @JsonAdapter(BigIntTypeAdapter.class)
    @SerializedName("id")
    public long id;

    {
        // A newly constructed instance carries id -1 until JSON, setRemoteId or a cursor load
        // supplies a value.
        this.id = -1;
    }

    /**
     * Raw JSON of the changed object; which keys it has drives getIcon and the message helpers,
     * and Activity_Table stores it as text through JsonConverter.
     */
    @Expose
    @SerializedName("item")
    public JsonObject item;

    @Expose
    @SerializedName("item_type")
    public String itemType;

    @Expose
    @SerializedName("person_avatar")
    public String personAvatarURLString;

    @Expose
    @SerializedName("person_id")
    public Long personID;

    @Expose
    @SerializedName("person_name")
    public String personName;

    @Expose
    @SerializedName("project_id")
    public Long projectID;

    @Expose
    @SerializedName("project_name")
    public String projectName;

    @Expose
    @SerializedName("project_token")
    public String projectToken;

    @Expose
    @SerializedName("task_id")
    public Long taskID;

    @Expose
    @SerializedName("task_name")
    public String taskName;

    @Expose
    @SerializedName("task_token")
    public String taskToken;

    public int voteCount;
    public boolean votedByUser;
    public boolean forProject;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // An exact class match is required, so a subclass instance never equals a plain Activity.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Activity activity = (Activity) o;
        // Compares the same set of fields that hashCode hashes, including votes and the whole item
        // JSON.
        return voteCount == activity.voteCount
                && votedByUser == activity.votedByUser
                && forProject == activity.forProject
                && Objects.equals(id, activity.id)
                && Objects.equals(itemType, activity.itemType)
                && Objects.equals(event, activity.event)
                && Objects.equals(personAvatarURLString, activity.personAvatarURLString)
                && Objects.equals(personID, activity.personID)
                && Objects.equals(personName, activity.personName)
                && Objects.equals(taskID, activity.taskID)
                && Objects.equals(taskToken, activity.taskToken)
                && Objects.equals(taskName, activity.taskName)
                && Objects.equals(projectID, activity.projectID)
                && Objects.equals(projectName, activity.projectName)
                && Objects.equals(projectToken, activity.projectToken)
                && Objects.equals(votes, activity.votes)
                && Objects.equals(item, activity.item);
    }

    public Person getAddedMember() {
        JsonObject item = this.item;
        // Only a ProjectRight entry whose item has a person_id key names a new member; this
        // itemType test is case-sensitive, unlike the lowercased switch in getIcon.
        if (itemType == null || item.get("person_id") == null || !itemType.equals("ProjectRight")) {
            return null;
        }

        long newMemberID = item.get("person_id").getAsLong();
        return PersonRepository.Companion.getInstance().findByIdBlocking(newMemberID, true);
    }

    public Attachment getAttachment() {
        // The type test ignores case; a match then looks up the local Attachment by the id stored
        // in item.
        if (itemType == null || !itemType.equalsIgnoreCase("attachment")) {
            return null;
        }

        return findModelWithId(Attachment.class, item.get("id").getAsLong());
    }

    public int getIcon() {
        String type = null;
        String event = null;
        if (this.itemType != null) {
            // Lowercased so that values like "Task" and "TASK" reach the same switch case.
            type = this.itemType.toLowerCase();
        }
        if (this.event != null) {
            event = this.event.toLowerCase();
        }

        JsonObject item = this.item;
        // If any of the three is missing, the method returns INVALID_ICON before the switch is
        // reached.
        if ((type == null || event == null) || item == null) {
            return INVALID_ICON;
        }

        switch (type) {
            case "task":
                if (event.equals("update")) {
                    // Keys are checked in the same order as in getLocalizedTaskUpdateMessage, so
                    // the icon and the message describe the same change.
                    if (item.has("status")) {
                        // parseTaskStatus splits the combined status into a list, and the first
                        // match in this chain wins; a list holding both Completed and Archived
                        // gets the archived icon.
                        List<TaskStatus> statuses = TaskStatus.parseTaskStatus(item.get("status").getAsInt());
                        if (statuses.contains(TaskStatus.Actionable)) {
                            return IconResources.taskActionable;
                        } else if (statuses.contains(TaskStatus.Archived)) {
                            return IconResources.taskArchived;
                        } else if (statuses.contains(TaskStatus.Completed)) {
                            return IconResources.taskCompleted;
                        } else if (statuses.contains(TaskStatus.Cancelled)) {
                            return IconResources.taskCancelled;
                        } else if (statuses.contains(TaskStatus.Trashed)) {
                            // Trashed tasks share the cancelled icon
                            return IconResources.taskCancelled;
                        } else {
                            return IconResources.taskActionable;
                        }
                    }
                    else if (item.has("due")) {
                        return IconResources.dueDate;
                    }
                    else if (item.has("assigned_to_id")) {
                        return IconResources.assignee;
                    }
                    else if (item.has("section_id")) {
                        return IconResources.section;
                    }
                }
                // A task update with none of the four keys, or a task create, leaves the switch:
                // the create then gets the actionable icon and the update gets INVALID_ICON.
                break;
            case "checklistitem":
                if (event.equals("update")) {
                    return IconResources.checklistItemUpdate;
                } else {
                    return IconResources.checklistItem;
                }
            case "attachment":
                return IconResources.attachment;
            case "workinterval":
                if (event.equals("create")) {
                    return IconResources.workIntervalCreate;
                } else {
                    return IconResources.workIntervalUpdate;
                }
            case "projectright":
                // Gson returns JsonNull, not null, for a key whose value is null, so such an item
                // still gets the member-added icon while its message falls back to
                // activityUpdated.
                if (event.equals("create") && item.get("person_id") != null) {
                    return IconResources.memberAdded;
                }
                break;
        }
        // Fallback for types that break out of the switch or are not listed; e.g. itemType
        // "Section" with event "create" gets the actionable task icon.
        if (event.equals("create")) {
            return IconResources.taskActionable;
        }
        return INVALID_ICON;
    }

    public long getItemId() {
        // A missing id key maps to -1; a present key is read with getAsLong.
        JsonElement element = item.get("id");
        if (element == null) {
            return -1;
        }

        return element.getAsLong();
    }

    @Override
    public String getItemType() {
        // Fixed type label for the model itself, separate from the itemType field that names the
        // changed object.
        return "Activity";
    }

    String getLocalizedAttachmentCreateMessage(Context context, String personName, JsonObject item) {
        return context.getString(StringResources.activityAttachmentCreated, personName);
    }

    String getLocalizedAttachmentDestroyMessage(Context context, String personName, JsonObject item) {
        return context.getString(StringResources.activityAttachmentDeleted, personName);
    }

    String getLocalizedChecklistItemCreateMessage(Context context, String personName, JsonObject item) {
        return context.getString(StringResources.activityChecklistItemCreated, personName);
    }

    String getLocalizedChecklistItemUpdateMessage(Context context, String personName, JsonObject item) {
        // A JSON-null status counts as completed, as does a status equal to Completed's value; any
        // other number gives the uncompleted text.
        if (item.get("status").isJsonNull()) {
            return context.getString(StringResources.activityChecklistItemCompleted, personName);
        }

        if (item.get("status").getAsInt() == ChecklistItem.ChecklistItemStatus.Completed.getValue()) {
            return context.getString(StringResources.activityChecklistItemCompleted, personName);
        }

        return context.getString(StringResources.activityChecklistItemUncompleted, personName);
    }

    String getLocalizedProjectRightCreateMessage(Context context, String personName, JsonObject item) {
        // A person_id that is present but JSON null falls back to the generic update text.
        if (item.get("person_id").isJsonNull()) {
            return context.getString(StringResources.activityUpdated, personName);
        }
        return context.getString(StringResources.activityMemberAdded, personName);
    }

    public String getLocalizedStatusMessage(Context context) {
        // The message is chosen by the Kotlin extension getLocalizedMessage in
        // ActivityExtensionsKt.
        return ActivityExtensionsKt.getLocalizedMessage(this, context);
    }

    String getLocalizedTaskAssigneeUpdateMessage(Context context, String personName, JsonObject item) {
        JsonElement assigned = item.get("assigned_to_name");
        // Names the new assignee when the key holds a value; an absent or null name gives the
        // generic assignee-changed text.
        if (assigned != null && !assigned.isJsonNull()) {
            return context.getString(StringResources.activityTaskAssignedTo, personName, assigned.getAsString());
        }
        return context.getString(StringResources.activityTaskAssigneeChanged, personName);
    }

    String getLocalizedTaskCreateMessage(Context context, String personName, JsonObject item) {
        return context.getString(StringResources.activityTaskCreated, personName);
    }

    String getLocalizedTaskDueDateUpdateMessage(Context context, String personName, JsonObject item) {
        if (item.get("due").isJsonNull()) {
            return context.getString(StringResources.activityTaskDueDateRemoved, personName);
        }
        // Formats the numeric due value with the pattern MMM.dd and puts two spaces before it
        // inside the second format argument.
        Object[] str = {personName, String.format("  %s", DateHelper.formatDate(item.get("due").getAsDouble(), "MMM.dd"))};
        return context.getString(StringResources.activityTaskDueDateSet, str);
    }

    String getLocalizedTaskSequenceUpdateMessage(Context context, String personName, JsonObject item) {
        // Resolves the section from this activity's own item rather than the item parameter; when
        // no local section is found, the plain moved text is used.
        Section section = getSection();
        if (section != null) {
            return context.getString(StringResources.activityTaskMovedToSection, personName, section.name);
        }
        return context.getString(StringResources.activityTaskMoved, personName);
    }

    String getLocalizedTaskStatusUpdateMessage(Context context, String personName, int status) {
        // Same priority chain as getIcon: Actionable first, then Archived, Completed, Cancelled
        // and Trashed.
        List<TaskStatus> statuses = TaskStatus.parseTaskStatus(status);
        String localizedString = null;
        if (statuses.contains(TaskStatus.Actionable)) {
            localizedString = context.getString(StringResources.taskStatusActionable);
        } else if (statuses.contains(TaskStatus.Archived)) {
            localizedString = context.getString(StringResources.taskStatusArchived);
        } else if (statuses.contains(TaskStatus.Completed)) {
            localizedString = context.getString(StringResources.taskStatusCompleted);
        } else if (statuses.contains(TaskStatus.Cancelled)) {
            localizedString = context.getString(StringResources.taskStatusCancelled);
        } else if (statuses.contains(TaskStatus.Trashed)) {
            localizedString = context.getString(StringResources.taskStatusTrashed);
        }

        String message;
        if (localizedString != null){
            // Joins the name and the status word with one space instead of using a format
            // resource.
            message = personName + " " + localizedString;
        } else {
            // When the value holds none of the listed statuses, the generic update text is used
            // and the raw status number is logged as an error.
            message = context.getString(StringResources.activityUpdated, personName);
            Logger.e("No message for tasks status: %s", status);
        }

        return message;
    }

    String getLocalizedTaskUpdateMessage(Context context, String personName, JsonObject item) {
        // The first key present wins, so an item carrying both status and due reports only the
        // status change.
        if (item.has("status")) {
            return getLocalizedTaskStatusUpdateMessage(context, personName, item.get("status").getAsInt());
        } else if (item.has("due")) {
            return getLocalizedTaskDueDateUpdateMessage(context, personName, item);
        } else if (item.has("assigned_to_id")) {
            return getLocalizedTaskAssigneeUpdateMessage(context, personName, item);
        } else if (item.has("section_id")) {
            return getLocalizedTaskSequenceUpdateMessage(context, personName, item);
        } else {
            return context.getString(StringResources.activityUpdated, personName);
        }
    }

    String getLocalizedWorkIntervalCreateMessage(Context context, String personName, JsonObject item) {
        return context.getString(StringResources.activityWorkIntervalCreated, personName);
    }

    String getLocalizedWorkIntervalUpdateMessage(Context context, String personName, JsonObject item) {
        return context.getString(StringResources.activityWorkIntervalUpdated, personName);
    }

    public Person getPerson() {
        // querySingle returns null when no local Person has a remoteId equal to personID.
        return SQLite.select().
                from(Person.class).
                where(Person_Table.remoteId.eq(personID)).
                querySingle();
    }

    public String getPersonName() {
        // When the team's full-name preference is on, the stored name is returned unchanged.
        if (TeamPreferenceRepositoryImpl.isUseFullNamesEnabled()) {
            return personName;
        }

        // Splits on single spaces: "First Middle Last" gives "First M." from the second token, not
        // the last; a one-word name comes back whole; "A  B" with two spaces has an empty second
        // token and gives just "A".
        String[] parts = personName.split(" ");
        if (parts.length < 2) {
            return personName;
        }

        return parts[0] + (parts[1].isEmpty() ? "" : " " + parts[1].charAt(0) + ".");
    }

    @Override
    public long getRemoteId() {
        // Maps the base model's remote-id accessor onto id, which Activity_Table uses as its
        // primary key.
        return this.id;
    }

    public Section getSection() {
        // With no section_id key the method returns null without a query; otherwise it returns the
        // local Section with that remoteId, or null if none exists.
        JsonElement element = item.get("section_id");
        if (element == null) {
            return null;
        }
        return SQLite.select().
                from(Section.class).
                where(Section_Table.remoteId.eq(element.getAsLong())).
                querySingle();
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal activities always produce equal
        // hashes.
        return Objects.hash(
                id,
                itemType,
                event,
                personAvatarURLString,
                personID,
                personName,
                taskID,
                taskToken,
                taskName,
                projectID,
                projectName,
                projectToken,
                voteCount,
                votes,
                votedByUser,
                item,
                forProject
        );
    }

    @Override
    public void setRemoteId(long mId) {
        this.id = mId;
    }

    @Override
    public String toString() {
        // Appends these fields to the base string and closes it with a brace.
        return super.toString() + ", task_id=" + taskID + ", person_id=" + personID + ", person_name=" + personName + ", project_id=" + projectID
                + ", item_type=" + itemType + ", event=" + event + ", voteCount=" + voteCount + ", votedByUser=" + votedByUser + "}";
    }

    @Override
    public boolean validObject() {
        // Rejects only an itemType of exactly "Comment" (case-sensitive); a null type counts as
        // valid.
        return itemType == null || !itemType.equals("Comment");
    }

}
