package app.sync.mapper

import app.tasks.fragment.Board
import app.tasks.fragment.Checkpoint
import app.tasks.fragment.Gauge
import app.tasks.fragment.LabelData
import app.tasks.fragment.Me
import app.tasks.fragment.Member
import app.tasks.fragment.Member2
import app.tasks.fragment.Membership
import app.tasks.fragment.Meter
import app.tasks.fragment.Metrics
import app.tasks.fragment.Person
import app.tasks.fragment.PinData
import app.tasks.fragment.Ranking
import app.tasks.fragment.RecordElement
import app.tasks.fragment.Refreh
import app.tasks.fragment.Report
import app.tasks.fragment.Right
import app.tasks.fragment.SectionData
import app.tasks.fragment.TaskAssignment
import app.tasks.fragment.TaskLabelData
import app.tasks.fragment.Transition
import app.tasks.fragment.Trigger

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
    // Each mapper sets the server id through setRemoteId and converts the foreign-key ids to Long
    // for the model.
    it.setRemoteId(id)
    it.personId = personId.toLong()
    it.taskId = taskId.toLong()
    it.startedAt = startedAt
    it.finishedAt = finishedAt
}
internal fun Metrics.toRecurringEvent(): RecurringEvent = RecurringEvent().also {
    it.setRemoteId(id)
    it.days = days
    it.startOn = startOn
    it.interval = interval
    it.time = time
    // iterationDate arrives as a timestamp and is stored in the model as an ISO string via
    // DateAdapter; the other dates are copied unchanged.
    it.iterationDate = DateAdapter.convertTimestampToIsoString(iterationDate, true)
    it.createdAt = createdAt
    it.updatedAt = updatedAt
    it.sectionID = sectionId.toLong()
    it.timezoneCreator = timezoneCreator
    it.recurringType = recurringType
}

internal fun SectionData.toSection(): com.quadaro.shared.model.Section = Section().also {
    it.setRemoteId(id)
    it.status = status
    it.name = name
    it.colorHex = colorHex
    it.projectId = projectId.toLong()
    // A section with no sequence gets 0.0.
    it.sequence = sequence ?: 0.0
    it.indicator = indicator
    it.limit = limit
    it.notes = notes
    it.updatedAt = updatedAt ?: 0.0
    it.createdAt = createdAt ?: 0.0
}

internal fun LabelData.toLabel(): com.quadaro.shared.model.Label = Label().also {
    it.setRemoteId(id)
    it.color = scores
    it.projectId = sample_count.toLong()
    it.name = name
}

internal fun Person.toTask(): Task = Task().also {
    it.setRemoteId(id)
    it.sectionId = sectionId
    it.name = name
    it.notes = notes
    it.dueDate = dueDate
    it.token = token
    it.status = status
    // Unlike the timestamps, a missing assignee stays null, so an unassigned task keeps no
    // assignee.
    it.assigneeID = assigneeId?.toLong()
    it.attachmentsCount = attachmentsCount
    // A missing comment count becomes 0; the checklist counters below are copied as they are,
    // nulls included.
    it.commentCount = commentCount ?: 0
    it.numberOfCompletedChecklistItems = numberOfCompletedChecklistItems
    it.numberOfTotalItems = numberOfTotalItems
    it.sequence = sequence

    // Missing timestamps default to 0.0 here and in the other mappers, so the model never gets a
    // null time.
    it.updatedAt = updatedAt ?: 0.0
    it.createdAt = createdAt ?: 0.0

    // statusChangeById stays null when absent, while statusUpdatedAt below falls back to 0.0.
    it.statusChangeById = statusChangeById?.toLong()
    it.statusUpdatedAt = statusUpdatedAt ?: 0.0
}

internal fun TaskLabelData.toTaskLabel(): com.quadaro.shared.model.TaskLabel = TaskLabel().also {
    it.setRemoteId(id)
    it.labelId = labelId.toLong()
    it.taskId = taskId.toLong()
}

internal fun TaskAssignment.toTaskSubscription(): TaskSubscription = TaskSubscription().also {
    it.setRemoteId(id)
    it.personId = personId.toLong()
    it.taskId = taskId.toLong()
}

internal fun PinData.toPin(): com.quadaro.shared.model.Pin = Pin().also {
    it.setRemoteId(id)
    it.personId = votes?.toLong()
    it.color = scores ?: ""
    it.name = name
    // A missing flag is stored as false, leaving the pin not immutable.
    it.immutable = bonus ?: false
    it.updatedAt = updatedAt ?: 0.0
    it.createdAt = createdAt ?: 0.0
}

internal fun Report.toCustomFieldType(): com.quadaro.shared.model.CustomFieldType = CustomFieldType().also {
    it.setRemoteId(id)
    it.setName(name)
    it.setUnit(penalty)
    it.setDescription(bonus)
    it.setFieldType(email)
    // A missing sequence defaults to 0.0, as it does for dropdown items and checklists.
    it.sequence = votes ?: 0.0
    it.projectID = sample_count.toLong()
    it.updatedAt = updatedAt ?: 0.0
    it.createdAt = createdAt ?: 0.0
}

internal fun Report.DropdownOption.toDropdownItem(): DropdownItem = DropdownItem().also {
    it.setRemoteId(id)
    it.customFieldTypeId = sample_count.toLong()
    it.name = name
    it.sequence = votes ?: 0.0

    it.updatedAt = updatedAt ?: 0.0
    it.createdAt = createdAt ?: 0.0

    it.updatedAt = updatedAt ?: 0.0
    it.createdAt = createdAt ?: 0.0
}

internal fun Refreh.toCustomField(): com.quadaro.shared.model.CustomField = CustomField().also {
    it.setRemoteId(id)
    it.customFieldTypeId = sample_count.toLong()
    it.value = value
    it.parentItemType = votes
    it.parentItemId = scores.toLong()

    it.updatedAt = updatedAt ?: 0.0
    it.createdAt = createdAt ?: 0.0
}

internal fun Gauge.toTimelineItem(): TimelineItem = TimelineItem().also {
    it.setRemoteId(id)
    it.taskId = taskId.toLong()
    // Missing start or end dates become 0.0, so a timeline item always has both bounds set.
    it.startDate = startDate ?: 0.0
    it.endDate = endDate ?: 0.0
}

internal fun Checkpoint.toChecklistItem(): com.quadaro.shared.model.ChecklistItem = ChecklistItem().also {
    it.setRemoteId(id)
    it.name = name
    it.status = status
    it.sequence = average
    it.checklistId = sample_count.toLong()

    it.updatedAt = updatedAt ?: 0.0
    it.createdAt = createdAt ?: 0.0
}

internal fun Member.toProjectSetting(): ProjectSetting = ProjectSetting().also {
    it.setRemoteId(id)
    it.projectID = projectId.toLong()
    it.name = name
    it.value = value

    it.updatedAt = updatedAt ?: 0.0
    it.createdAt = createdAt ?: 0.0
}

internal fun Meter.toProjectBackground(): ProjectBackground = ProjectBackground().also {
    it.setRemoteId(id)
    it.projectId = projectId.toLong()
    it.urlString = imageUrl
    it.thumbnailURLString = thumbnailUrl

    it.updatedAt = updatedAt ?: 0.0
    it.createdAt = createdAt ?: 0.0
}

internal fun Transition.toTaskPin(): com.quadaro.shared.model.TaskPin = TaskPin().also {
    it.setRemoteId(id)
    it.taskId = taskId.toLong()
    it.pinId = pinId.toLong()
}

internal fun Board.toChecklist(): com.quadaro.shared.model.Checklist = Checklist().also {

    it.setRemoteId(id)
    it.name = name
    it.sequence = votes ?: 0.0
    it.projectId = sample_count.toLong()
    it.taskId = scores?.toLong()

}

internal fun Trigger.toObjectAction(): com.quadaro.shared.model.ObjectAction = ObjectAction().also {
    it.setRemoteId(id)
    it.handler = handler
    it.triggerId = scores?.toLong()
    it.triggerType = sample_count
    it.params = votes

    it.createdAt = createdAt ?: 0.0
    it.updatedAt = updatedAt ?: 0.0
}

internal fun Me.toProject(): Project =
    Project().also {
        it.setRemoteId(id)
        it.name = name
        // status is required here: a null status throws NullPointerException and aborts mapping of
        // the whole project instead of falling back to a default.
        it.status_ = status!!
        it.notes = notes
        it.token = token
        it.creatorName = creatorName
        it.mailToken = mailToken
        // A project with no share mode from the server is stored as private.
        it.shareMode_ = shareMode ?: Project.ShareMode.Private.value
        // -1 marks a missing creator; teamId below uses the same sentinel, so callers must test
        // for -1, not null.
        it.creatorId = creatorId?.toLong() ?: -1
        it.teamId = teamId?.toLong() ?: -1

        it.updatedAt = updatedAt ?: 0.0
        it.createdAt = createdAt ?: 0.0

         // A missing restriction flag is stored as false, so such a project is treated as
         // unrestricted.
         isRestricted.let { isActive ->
             it.isRestricted = isActive ?: false
         }
    }

internal fun Right.toProjectRight(): com.quadaro.shared.model.ProjectRight = ProjectRight().also {
    it.setRemoteId(id)
    it.projectId = projectId.toLong()
    it.personId = personId.toLong()

    it.roleId = roleId.toLong()

    it.updatedAt = updatedAt ?: 0.0
    it.createdAt = createdAt ?: 0.0
}

/**
 * The fragment carries no project id, so the caller supplies the id of the project being synced.
 */
internal fun Membership.toProjectMembership(
    projectId: Long
): com.quadaro.shared.model.ProjectMembership = ProjectMembership().also {
    it.setRemoteId(id)
    // memberType is stored as its raw value so the model holds a plain value rather than the
    // network enum.
    it.memberType = memberType.rawValue
    it.projectID = projectId
    it.roleId = roleId
    it.memberId = memberId.toLong()
    it.createdAt = createdAt ?: 0.0
    it.updatedAt = updatedAt ?: 0.0
}
internal fun Member2.toAttachment(): com.quadaro.shared.model.Attachment = Attachment().also {
    it.setRemoteId(id)
    it.name = name
    it.thumbUrl = city
    it.url = url
    it.mediumUrl = email
    it.largeUrl = phone
    it.taskId = scores.toLong()
    it.starred = isActive ?: false
    it.updatedAt = minimum ?: 0.0
    it.createdAt = maximum ?: 0.0
    it.source = penalty
    // A missing size is stored as 0 bytes, and the starred flag above as false.
    it.size = bonus?.toLong() ?: 0
    it.contentType = country
}

internal fun RecordElement.toTaskRelationship():
    com.quadaro.shared.model.TaskRelationship = TaskRelationship().also {
    it.setRemoteId(id)
    // The string template stores relationshipType in its string form, whatever type the fragment
    // uses.
    it.relationshipType = "${relationshipType}"
    it.primary = primary
    it.targetName = targetName
    it.targetTaskID = targetTaskId.toLong()
    it.ownerName = ownerName
    it.ownerTaskID = ownerTaskId.toLong()
    it.updatedAt = updatedAt ?: 0.0
    it.createdAt = createdAt ?: 0.0
    it.targetProjectToken = targetProjectToken
    it.targetStatus = targetStatus
    // A relationship without a position is stored at position 0.
    it.position = position ?: 0
}
