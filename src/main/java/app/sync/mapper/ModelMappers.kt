/*
 * Turns network fragments into fresh local model objects, one extension function per fragment
 * type. Each function builds its model with a no-argument constructor and fills it inside also,
 * which then returns the same instance. The mappers share no state and never call one another, so
 * they can be used in any order. Missing created and updated timestamps fall back to 0.0 in many
 * mappers, and nullable foreign keys mostly stay null. Only toProjectMembership needs an argument
 * from the caller.
 */
package app.sync.mapper

import app.tasks.fragment.Account
import app.tasks.fragment.Account2
import app.tasks.fragment.Attachment2
import app.tasks.fragment.Board
import app.tasks.fragment.Entry
import app.tasks.fragment.Gauge
import app.tasks.fragment.Handler2
import app.tasks.fragment.Indexed2
import app.tasks.fragment.Lookup
import app.tasks.fragment.Membership
import app.tasks.fragment.Meter
import app.tasks.fragment.Metrics
import app.tasks.fragment.Metrics2
import app.tasks.fragment.NamedValue
import app.tasks.fragment.Option
import app.tasks.fragment.Ordered2
import app.tasks.fragment.Ordered3
import app.tasks.fragment.Person2
import app.tasks.fragment.Positioned
import app.tasks.fragment.Ranking
import app.tasks.fragment.Report
import app.tasks.fragment.Tally

import com.quadaro.shared.model.Attachment
import com.quadaro.shared.model.Checklist
import com.quadaro.shared.model.ChecklistItem
import com.quadaro.shared.model.CustomField
import com.quadaro.shared.model.CustomFieldType
import com.quadaro.shared.model.DropdownItem
import com.quadaro.shared.model.Label
import com.quadaro.shared.model.ObjectAction
import com.quadaro.shared.model.Pin
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectBackground
import com.quadaro.shared.model.ProjectMembership
import com.quadaro.shared.model.ProjectRight
import com.quadaro.shared.model.ProjectSetting
import com.quadaro.shared.model.RecurringEvent
import com.quadaro.shared.model.Section
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.TaskLabel
import com.quadaro.shared.model.TaskPin
import com.quadaro.shared.model.TaskRelationship
import com.quadaro.shared.model.TaskSubscription
import com.quadaro.shared.model.TimelineItem
import com.quadaro.shared.model.WorkInterval
import com.quadaro.shared.network.typeadapter.DateAdapter

// Conversions from network fragments to local model objects

internal fun Ranking.toWorkInterval(): WorkInterval = WorkInterval().also {
    // Each mapper sets the server id as remoteId and converts the foreign-key ids to Long for the
    // model.
    it.remoteId = id.toLong()
    it.personId = person_id.toLong()
    it.taskId = task_id.toLong()
    // Start and finish times are copied as ISO strings without any reformatting.
    it.startedAt = iso_started_at
    it.finishedAt = iso_finished_at
}
/**
 * Only the iteration date is reformatted; days, start, interval, time and timestamps are copied
 * unchanged.
 */
internal fun Metrics.toRecurringEvent(): RecurringEvent = RecurringEvent().also {
    it.remoteId = id.toLong()
    it.days = days
    it.startOn = start_on
    it.interval = interval
    it.time = time
    // This is the only field in the file passed through DateAdapter, turning the fragment's
    // timestamp into a string before it is stored.
    it.iterationDate = DateAdapter.convertTimestampToIsoString(iteration_date, true)
    it.createdAt = created_at
    it.updatedAt = updated_at
    it.sectionID = section_id.toLong()
    // The creator's timezone is stored beside the schedule fields, so they can be read against it
    // later.
    it.timezoneCreator = creator_timezone
    it.recurringType = recurring_type
}

/**
 * A missing sequence becomes 0.0; the fragment's color is stored as colorHex and its description
 * as notes.
 */
internal fun Board.toSection(): com.quadaro.shared.model.Section = Section().also {
    it.remoteId = id.toLong()
    it.status = status
    it.name = name
    it.colorHex = color
    it.projectId = project_id.toLong()
    it.sequence = sequence ?: 0.0
    it.indicator = indicator
    it.limit = limit
    it.notes = description
    it.updatedAt = updated_at ?: 0.0
    it.createdAt = created_at ?: 0.0
}

internal fun Lookup.toLabel(): com.quadaro.shared.model.Label = Label().also {
    it.remoteId = id.toLong()
    it.color = color
    it.projectId = project_id.toLong()
    it.name = name
}

/**
 * Tasks keep a null assignee and a null status changer when the fragment has none, but the comment
 * count falls back to 0.
 */
internal fun Person2.toTask(): Task = Task().also {
    it.remoteId = id.toLong()
    // The section link is set through setSectionId rather than by assigning a property as the
    // other fields are.
    it.setSectionId(section_id.toLong())
    it.name = name
    it.notes = notes
    it.dueDate = due
    it.token = token
    it.status = status
    it.assigneeID = assigned_to_id?.toLong()
    it.attachmentsCount = attachments_count
    it.commentCount = comments_count ?: 0
    // The closed and total checklist counts are copied as the fragment gives them, with no
    // default.
    it.numberOfCompletedChecklistItems = closed_cl_items_count
    it.numberOfTotalItems = total_cl_items_count
    it.sequence = sequence

    it.updatedAt = updated_at ?: 0.0
    it.createdAt = created_at ?: 0.0

    it.statusChangeById = status_changed_by_id?.toLong()
    // A missing status-change time becomes 0.0, the same fallback used for the other timestamps.
    it.statusUpdatedAt = status_updated_at ?: 0.0
}

internal fun Ordered2.toTaskLabel(): com.quadaro.shared.model.TaskLabel = TaskLabel().also {
    it.remoteId = id.toLong()
    it.labelId = label_id.toLong()
    it.taskId = task_id.toLong()
}

internal fun Indexed2.toTaskSubscription(): TaskSubscription = TaskSubscription().also {
    it.remoteId = id.toLong()
    it.personId = person_id.toLong()
    it.taskId = task_id.toLong()
}

/**
 * The owner id stays null when the fragment has no person_id.
 */
internal fun Option.toPin(): com.quadaro.shared.model.Pin = Pin().also {
    it.remoteId = id.toLong()
    it.personId = person_id?.toLong()
    it.color = color ?: ""
    it.name = name
    // The fragment's is_focus_pin flag becomes isImmutable, and a null counts as false.
    it.isImmutable = is_focus_pin ?: false
    it.updatedAt = updated_at ?: 0.0
    it.createdAt = created_at ?: 0.0
}

/**
 * A missing sequence becomes 0.0; the type belongs to a project through project_id.
 */
internal fun Report.toCustomFieldType(): com.quadaro.shared.model.CustomFieldType = CustomFieldType().also {
    it.remoteId = id.toLong()
    it.name = name
    it.unit = unit
    it.description = description
    it.fieldType = field_type
    it.sequence = sequence ?: 0.0
    it.projectID = project_id.toLong()
    it.updatedAt = updated_at ?: 0.0
    it.createdAt = created_at ?: 0.0
}

/**
 * Dropdown items are nested under the custom field type fragment and refer back to it through
 * custom_field_type_id.
 */
internal fun Report.Excerpt.toDropdownItem(): DropdownItem = DropdownItem().also {
    it.remoteId = id.toLong()
    it.customFieldTypeId = custom_field_type_id.toLong()
    it.name = name
    it.sequence = sequence ?: 0.0

    it.updatedAt = updated_at ?: 0.0
    it.createdAt = created_at ?: 0.0

    it.updatedAt = updated_at ?: 0.0
    it.createdAt = created_at ?: 0.0
}

/**
 * The value is stored as the fragment gives it; item_type and item_id record which item it belongs
 * to.
 */
internal fun Entry.toCustomField(): com.quadaro.shared.model.CustomField = CustomField().also {
    it.remoteId = id.toLong()
    it.customFieldTypeId = custom_field_type_id.toLong()
    it.value = value
    it.parentItemType = item_type
    it.parentItemId = item_id.toLong()

    it.updatedAt = updated_at ?: 0.0
    it.createdAt = created_at ?: 0.0
}

/**
 * The fragment's fields are camelCase here; missing start or end dates become 0.0.
 */
internal fun Gauge.toTimelineItem(): TimelineItem = TimelineItem().also {
    it.remoteId = id.toLong()
    it.taskId = taskId.toLong()
    it.startDate = startDate ?: 0.0
    it.endDate = endDate ?: 0.0
}

/**
 * The sequence is copied unchanged, with no default, unlike Checklist's.
 */
internal fun Metrics2.toChecklistItem(): com.quadaro.shared.model.ChecklistItem = ChecklistItem().also {
    it.remoteId = id.toLong()
    it.name = name
    it.status = status
    it.sequence = sequence
    it.checklistId = checklist_id.toLong()

    it.updatedAt = updated_at ?: 0.0
    it.createdAt = created_at ?: 0.0
}

/**
 * The setting's name and value are copied unchanged, and the setting is tied to a project by
 * project_id.
 */
internal fun NamedValue.toProjectSetting(): ProjectSetting = ProjectSetting().also {
    it.remoteId = id.toLong()
    it.projectID = project_id.toLong()
    it.name = name
    it.value = value

    it.updatedAt = updated_at ?: 0.0
    it.createdAt = created_at ?: 0.0
}

/**
 * The mobile URL is the one stored as urlString, next to the thumbnail URL.
 */
internal fun Meter.toProjectBackground(): ProjectBackground = ProjectBackground().also {
    it.remoteId = id.toLong()
    it.projectId = project_id.toLong()
    it.urlString = mobile_url
    it.thumbnailURLString = thumbnail_url

    it.updatedAt = updated_at ?: 0.0
    it.createdAt = created_at ?: 0.0
}

internal fun Ordered3.toTaskPin(): com.quadaro.shared.model.TaskPin = TaskPin().also {
    it.remoteId = id.toLong()
    it.taskId = task_id.toLong()
    it.pinId = pin_id.toLong()
}

/**
 * taskId stays null when the fragment has no task_id, while projectId is always required.
 */
internal fun Tally.toChecklist(): com.quadaro.shared.model.Checklist = Checklist().also {

    it.remoteId = id.toLong()
    it.name = name
    it.sequence = sequence ?: 0.0
    it.projectId = project_id.toLong()
    it.taskId = task_id?.toLong()

}

/**
 * triggerId stays null without a trigger_id; params are copied unchanged.
 */
internal fun Handler2.toObjectAction(): com.quadaro.shared.model.ObjectAction = ObjectAction().also {
    it.remoteId = id.toLong()
    it.handler = handler
    it.triggerId = trigger_id?.toLong()
    it.triggerType = trigger_type
    it.params = params

    it.createdAt = created_at ?: 0.0
    it.updatedAt = updated_at ?: 0.0
}

/**
 * Besides copying fields, this mapper fills defaults for share mode, creator, team and
 * restriction.
 */
internal fun Account.toProject(): Project =
    Project().also {
        it.remoteId = id.toLong()
        it.name = name
        // status must be present; a null throws NullPointerException and no Project is returned.
        it.status_ = status!!
        it.notes = notes
        it.token = token
        it.creatorName = creator_name
        it.mailToken = mail_token
        // Without a share mode the project is stored as private.
        it.shareMode_ = share_mode ?: Project.ShareMode.Private.value
        // A missing creator or team id becomes -1 rather than null.
        it.creatorId = creator_id?.toLong() ?: -1
        it.teamId = team_id?.toLong() ?: -1

        it.updatedAt = updated_at ?: 0.0
        it.createdAt = created_at ?: 0.0

         // isRestricted here is the fragment's value, because the lambda's parameter is not a
         // receiver; null becomes false.
         isRestricted.let { isActive ->
             it.isRestricted = isActive ?: false
         }
    }

/**
 * Every id here is required; a right links a person to a project with a role.
 */
internal fun Positioned.toProjectRight(): com.quadaro.shared.model.ProjectRight = ProjectRight().also {
    it.remoteId = id.toLong()
    it.projectId = project_id.toLong()
    it.personId = person_id.toLong()

    it.roleId = role_id.toLong()

    it.updatedAt = updated_at ?: 0.0
    it.createdAt = created_at ?: 0.0
}

/**
 * The project id comes from the caller, not from the fragment.
 */
internal fun Membership.toProjectMembership(
    projectId: Long
): com.quadaro.shared.model.ProjectMembership = ProjectMembership().also {
    it.remoteId = id.toLong()
    // The member type is stored as its rawValue.
    it.memberType = member_type.rawValue
    it.projectID = projectId
    // role_id is assigned without the toLong conversion used for the other ids.
    it.roleId = role_id
    it.memberId = member_id.toLong()
    it.createdAt = created_at ?: 0.0
    it.updatedAt = updated_at ?: 0.0
}
/**
 * A missing starred flag becomes false.
 */
internal fun Account2.toAttachment(): com.quadaro.shared.model.Attachment = Attachment().also {
    it.remoteId = id.toLong()
    it.name = name
    it.thumbUrl = thumb_url
    it.url = url
    it.mediumUrl = medium_url
    it.largeUrl = large_url
    it.taskId = task_id.toLong()
    it.starred = starred ?: false
    it.updatedAt = updated_at ?: 0.0
    it.createdAt = created_at ?: 0.0
    it.source = source
    // A missing size becomes 0.
    it.size = size?.toLong() ?: 0
    it.contentType = content_type
}

/**
 * Both ends of the relationship are stored with their names and task ids.
 */
internal fun Attachment2.toTaskRelationship():
    com.quadaro.shared.model.TaskRelationship = TaskRelationship().also {
    it.remoteId = id.toLong()
    // The string template turns the relationship type into text; if it is null, the stored text is
    // "null".
    it.relationshipType = "${relationship_type}"
    it.isPrimary = is_primary
    it.targetName = target_name
    it.targetTaskID = target_id.toLong()
    it.ownerName = owner_name
    it.ownerTaskID = owner_id.toLong()
    it.updatedAt = updated_at ?: 0.0
    it.createdAt = created_at ?: 0.0
    it.targetProjectToken = target_project_token
    it.targetStatus = target_status
    // A missing position becomes 0.
    it.position = position ?: 0
}
