/*
 * Holds one sync change: which event ("create", "update" or "destroy") happened to which kind of
 * item, with the item's data as a JSON object. A Change is either filled from server JSON by Gson
 * through the SerializedName keys or built locally by one of the two constructors. Both
 * constructors turn their input into a Gson JsonObject. getType and getEventType translate the
 * itemType and event strings into a model class and a Type value. The static helpers decide from a
 * type name, event and item JSON whether a change belongs to project-scoped data.
 */
package com.quadaro.shared.network.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quadaro.shared.model.Attachment;
import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.model.Checklist;
import com.quadaro.shared.model.ChecklistItem;
import com.quadaro.shared.model.Comment;
import com.quadaro.shared.model.CustomField;
import com.quadaro.shared.model.CustomFieldType;
import com.quadaro.shared.model.DashboardBackground;
import com.quadaro.shared.model.DashboardOrder;
import com.quadaro.shared.model.DropdownItem;
import com.quadaro.shared.model.Group;
import com.quadaro.shared.model.Label;
import com.quadaro.shared.model.ObjectAction;
import com.quadaro.shared.model.Person;
import com.quadaro.shared.model.PersonalChecklistItem;
import com.quadaro.shared.model.Pin;
import com.quadaro.shared.model.Preference;
import com.quadaro.shared.model.Project;
import com.quadaro.shared.model.ProjectBackground;
import com.quadaro.shared.model.ProjectGroup;
import com.quadaro.shared.model.ProjectGroupOrder;
import com.quadaro.shared.model.ProjectImage;
import com.quadaro.shared.model.ProjectInvite;
import com.quadaro.shared.model.ProjectMembership;
import com.quadaro.shared.model.ProjectRight;
import com.quadaro.shared.model.ProjectSetting;
import com.quadaro.shared.model.RecurringEvent;
import com.quadaro.shared.model.Role;
import com.quadaro.shared.model.Section;
import com.quadaro.shared.model.Task;
import com.quadaro.shared.model.TaskLabel;
import com.quadaro.shared.model.TaskPin;
import com.quadaro.shared.model.TaskRelationship;
import com.quadaro.shared.model.TaskSubscription;
import com.quadaro.shared.model.Team;
import com.quadaro.shared.model.TeamPreference;
import com.quadaro.shared.model.TimelineItem;
import com.quadaro.shared.model.UserNotification;
import com.quadaro.shared.model.Vote;
import com.quadaro.shared.model.WorkInterval;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * A single change exchanged with the server during a sync.
 */
public class Change {
    /**
     * The ten item types treated as not belonging to a project; isObjectTypeProjectRelated counts
     * every type name outside this set as project-related. Entries are enum names, so they match
     * itemType strings exactly and case-sensitively.
     */
    public static final HashSet<String> nonProjectObjectTypeNameSet =
            new HashSet<>(Arrays.asList(
                    ObjectType.Preference.name(),
                    ObjectType.TeamPreference.name(),
                    ObjectType.DashboardBackground.name(),
                    ObjectType.Pin.name(),
                    ObjectType.Group.name(),
                    ObjectType.UserNotification.name(),
                    ObjectType.DashboardOrder.name(),
                    ObjectType.ProjectGroup.name(),
                    ObjectType.ProjectGroupOrder.name(),
                    ObjectType.PersonalChecklistItem.name()));


    /**
     * The event strings compared by getEventType and isProjectCreateDashboardOrder; matching is
     * exact, so "Create" is not a create event.
     */
    public static final String CREATE = "create";
    public static final String UPDATE = "update";
    public static final String DESTROY = "destroy";

    /**
     * SerializedName gives the JSON member name Gson reads and writes; fields without it, such as
     * event, item, error and itemId, use their own field names.
     */
    @SerializedName("id")
    public long changeId;

    @SerializedName("person_id")
    public long personId;

    /**
     * Timestamp of when this change was made
     */
    @SerializedName("created_at")
    public double createdAt;

    /**
     * Represent the event type: "create", "update" or "destroy"
     */
    public String event;

    /**
     * The data belonging to this change
     */
    public JsonObject item;

    /**
     * The ItemType describes the type of item.
     */
    @SerializedName("item_type")
    public String itemType;

    /**
     * If appropriate, this contains info about an error on change level
     */
    public ChangeError error;

    /**
     * Boxed so it can stay null: the model-based constructor never sets it, while the JSON-based
     * constructor always does.
     */
    public Long itemId;

    public Change(long changeId, String event, String itemType, double createdAt, JSONObject itemJson, long itemId) {
        this.changeId = changeId;
        this.event = event;
        this.itemType = itemType;
        this.createdAt = createdAt;
        // Converts the org.json object to a Gson JsonObject by printing it to text and reparsing
        // it, which requires itemJson to be non-null. personId and error keep their defaults of 0
        // and null.
        this.item = JsonParser.parseString(itemJson.toString()).getAsJsonObject();
        this.itemId = itemId;
    }

    public Change(String event, String itemType, BaseMeisterModel item) {
        this.event = event;
        this.itemType = itemType;
        JsonObject tmpItem;
        // With a null model, item stays null, and getRemoteId requires a non-null item. changeId,
        // createdAt and itemId keep their defaults.
        if (item != null) {
            Gson gson = new Gson();
            // The model is serialized to JSON text with a fresh Gson instance and parsed back, so
            // item is a separate tree holding the model's fields as they are now.
            tmpItem = JsonParser.parseString(gson.toJson(item)).getAsJsonObject();
            this.item = tmpItem;
        }

    }

    /**
     * Represent Type of change
     */
    public enum Type {
        /**
         * New item
         */
        INSERT,
        /**
         * Item update
         */
        UPDATE,
        /**
         * Item destroy
         */
        DESTROY,

        /**
         * Invalid type
         */
        UNKNOWN
    }

    /**
     * Describes Type of Objects
     */
    public enum ObjectType {
        /**
         * Constant names are the literal itemType strings matched through name(), so renaming a
         * constant changes which server type it matches.
         */
        Project,
        Person,
        PersonalChecklistItem,
        Relationship,
        Section,
        Task,
        Attachment,
        ChecklistItem,
        WorkInterval,
        Label,
        Role,
        ProjectRight,
        TaskSubscription,
        TaskLabel,
        Checklist,
        UserNotification,
        Comment,
        Vote,
        ProjectSetting,
        TaskRelationship,
        Preference,
        RecurringEvent,
        ObjectAction,
        ProjectImage,
        ProjectBackground,
        DashboardBackground,
        DashboardOrder,
        ProjectGroup,
        ProjectGroupOrder,
        CustomField,
        CustomFieldType,
        Team,
        Group,
        ProjectMembership,
        ProjectInvite,
        TeamPreference,
        DropdownItem,
        Pin,
        TaskPin,
        TimelineItem,
        TaskProjectMovement,
        ProjectImageTemplate
    }

    /**
     * These are the type of changes to be sent during a project sync
     */
    public enum ObjectTypeForProjectSync {
        Label,
        CustomFieldType,
        DropdownItem,
        ProjectImage,
        ProjectRight,
        ProjectMembership,
        ProjectSetting,
        ProjectBackground,
        Section,
        RecurringEvent,
        ObjectAction,
        Task,
        Checklist,
        ChecklistItem,
        TimelineItem,
        Attachment,
        Comment,
        CustomField,
        TaskLabel,
        TaskPin,
        TaskRelationship,
        TaskSubscription,
        WorkInterval
    }

    /**
     * These are the type of changes to be sent during an init sync
     */
    public enum ObjectTypeForInitSync {
        Team,
        Group,
        Role,
        Workspace,
        Project,
        PersonalChecklistItem,
        ProjectGroup,
        DashboardOrder,
        ProjectGroupOrder,
        Preference,
        TeamPreference,
        Pin
    }

    /**
     * This returns the class for a given ItemType.
     */
    public static Class<? extends BaseMeisterModel> getType(String itemType) {
        // Compares the name against ObjectType names in turn and returns the first match. Null
        // input, TaskProjectMovement and any name with no branch, such as ProjectImageTemplate,
        // give null. Example: "WorkInterval" returns WorkInterval.class, while "workinterval"
        // returns null.
        if (itemType == null) {
            return null;
        }
        // TaskProjectMovement returns null explicitly, the same result as an unknown name.
        if (itemType.equals(ObjectType.TaskProjectMovement.name())) {
            return null;
        }
        if (itemType.equals(ObjectType.Section.name())) {
            return Section.class;
        }
        if (itemType.equals(ObjectType.Project.name())) {
            return Project.class;
        }
        if (itemType.equals(ObjectType.Task.name())) {
            return Task.class;
        }
        if (itemType.equals(ObjectType.Checklist.name())) {
            return Checklist.class;
        }
        if (itemType.equals(ObjectType.ChecklistItem.name())) {
            return ChecklistItem.class;
        }
        if (itemType.equals(ObjectType.Label.name())) {
            return Label.class;
        }
        if (itemType.equals(ObjectType.TaskLabel.name())) {
            return TaskLabel.class;
        }
        if (itemType.equals(ObjectType.Person.name())) {
            return Person.class;
        }
        // Relationship changes map to Person.class, the same class as Person changes.
        if (itemType.equals(ObjectType.Relationship.name())) {
            return Person.class;
        }
        if (itemType.equals(ObjectType.TaskSubscription.name())) {
            return TaskSubscription.class;
        }
        if (itemType.equals(ObjectType.Comment.name())) {
            return Comment.class;
        }
        if (itemType.equals(ObjectType.Attachment.name())) {
            return Attachment.class;
        }
        if (itemType.equals(ObjectType.TaskRelationship.name())) {
            return TaskRelationship.class;
        }
        if (itemType.equals(ObjectType.WorkInterval.name())) {
            return WorkInterval.class;
        }
        if (itemType.equals(ObjectType.UserNotification.name())) {
            return UserNotification.class;
        }
        if (itemType.equals(ObjectType.ProjectRight.name())) {
            return ProjectRight.class;
        }
        if (itemType.equals(ObjectType.Preference.name())) {
            return Preference.class;
        }
        if (itemType.equals(ObjectType.ProjectImage.name())) {
            return ProjectImage.class;
        }
        if (itemType.equals(ObjectType.Vote.name())) {
            return Vote.class;
        }
        if (itemType.equals(ObjectType.ProjectBackground.name())) {
            return ProjectBackground.class;
        }
        if (itemType.equals(ObjectType.DashboardBackground.name())) {
            return DashboardBackground.class;
        }
        if (itemType.equals(ObjectType.ProjectSetting.name())) {
            return ProjectSetting.class;
        }
        if (itemType.equals(ObjectType.DashboardOrder.name())) {
            return DashboardOrder.class;
        }
        if (itemType.equals(ObjectType.ProjectGroup.name())) {
            return ProjectGroup.class;
        }
        if (itemType.equals(ObjectType.ProjectGroupOrder.name())) {
            return ProjectGroupOrder.class;
        }
        if (itemType.equals(ObjectType.Role.name())) {
            return Role.class;
        }
        if (itemType.equals(ObjectType.PersonalChecklistItem.name())) {
            return PersonalChecklistItem.class;
        }
        if (itemType.equals(ObjectType.CustomField.name())) {
            return CustomField.class;
        }
        if (itemType.equals(ObjectType.CustomFieldType.name())) {
            return CustomFieldType.class;
        }
        if (itemType.equals(ObjectType.Team.name())) {
            return Team.class;
        }
        if (itemType.equals(ObjectType.Group.name())) {
            return Group.class;
        }
        if (itemType.equals(ObjectType.ProjectMembership.name())) {
            return ProjectMembership.class;
        }
        if (itemType.equals(ObjectType.ObjectAction.name())) {
            return ObjectAction.class;
        }
        if (itemType.equals(ObjectType.TeamPreference.name())) {
            return TeamPreference.class;
        }
        if (itemType.equals(ObjectType.DropdownItem.name())) {
            return DropdownItem.class;
        }
        if (itemType.equals(ObjectType.RecurringEvent.name())) {
            return RecurringEvent.class;
        }
        if (itemType.equals(ObjectType.Pin.name())) {
            return Pin.class;
        }
        if (itemType.equals(ObjectType.TaskPin.name())) {
            return TaskPin.class;
        }
        if (itemType.equals(ObjectType.TimelineItem.name())) {
            return TimelineItem.class;
        }
        if (itemType.equals(ObjectType.ProjectInvite.name())) {
            return ProjectInvite.class;
        }
        return null;
    }


    /**
     * A change counts as successful exactly when no ChangeError is attached, whatever its code.
     */
    public boolean isSuccessful() {
        return error == null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Change change = (Change) o;
        // Double.compare makes two NaN timestamps equal and keeps 0.0 and -0.0 apart. All eight
        // fields take part, matching hashCode.
        return Double.compare(change.createdAt, createdAt) == 0 &&
                personId == change.personId &&
                changeId == change.changeId &&
                Objects.equals(event, change.event) &&
                Objects.equals(item, change.item) &&
                Objects.equals(itemType, change.itemType) &&
                Objects.equals(error, change.error) &&
                Objects.equals(itemId, change.itemId);
    }

    public Type getEventType() {
        // The switch needs a non-null event, since switching on a null String throws
        // NullPointerException. Any other text, including different capitalization, maps to
        // UNKNOWN: "destroy" gives DESTROY, "delete" gives UNKNOWN.
        switch (event) {
            case CREATE:
                return Type.INSERT;
            case UPDATE:
                return Type.UPDATE;
            case DESTROY:
                return Type.DESTROY;
            default:
                return Type.UNKNOWN;
        }
    }

    public Long getRemoteId() {
        // Reads the item's "id" member; an item without it yields null, and item itself must be
        // non-null.
        if (!item.has("id")) {
            return null;
        }
        return item.get("id").getAsLong();
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, so equal changes get equal hash
        // codes.
        return Objects.hash(createdAt, event, item, itemType, personId, error, itemId, changeId);
    }

    @Override
    public String toString() {
        // Leaves out changeId, error and itemId, so two changes that print alike can still differ.
        return "Change{" +
                "createdAt=" + createdAt +
                ", event='" + event + '\'' +
                ", item=" + item +
                ", itemType='" + itemType + '\'' +
                ", personId=" + personId +
                '}';
    }

    public static boolean isObjectTypeProjectRelated(String objectType, String changeItemJson, String changeEventType) {
        // True for any type outside the non-project set, and for a DashboardOrder inside it only
        // when it is a project create order. Example: "Task" gives true, "Pin" gives false, and
        // "DashboardOrder" gives true only if isProjectCreateDashboardOrder accepts the item JSON.
        return !nonProjectObjectTypeNameSet.contains(objectType) ||
                isProjectCreateDashboardOrder(objectType, changeItemJson,
                        changeEventType);
    }

    public static boolean isProjectCreateDashboardOrder(String objectType, String changeItemJson, String changeEventType) {
        // objectType and changeEventType must be non-null because equals is called on them. Any
        // other type or event returns false without parsing the JSON.
        if (objectType.equals(ObjectType.DashboardOrder.name()) && changeEventType.equals(CREATE)) {
            try {
                JSONObject jsonObject = new JSONObject(changeItemJson);
                String itemType = jsonObject.getString("item_type");
                long itemId = jsonObject.getLong("item_id");
                // Accepts only item_type "Project" with a negative item_id: -1 or -7 passes, while
                // 0 or 12 does not. Malformed JSON or a missing or mistyped key throws and lands
                // in the catch, which returns false.
                return itemType.equals(DashboardOrder.DashboardOrderType.Project.name()) && itemId <= -1;
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }
}
