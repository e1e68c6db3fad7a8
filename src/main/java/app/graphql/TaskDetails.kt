/*
 * Describes, as Apollo compiled selections, the fields read for a task: its scalar attributes
 * followed by paginated related lists, a pin and a timeline item. Each related list is built in
 * two layers. A typed list holds __typename plus a fragment restricted to one type that pulls in a
 * shared selection, and a paginated list wraps it under nodes. None of the paginated fields take
 * arguments or select pageInfo, so no further pages can be requested from this selection.
 * ProjectBoardDetails embeds these fields for each task node.
 */
package app.graphql

import app.graphql.schema.AttachmentConnectionType
import app.graphql.schema.AttachmentType
import app.graphql.schema.ChecklistConnectionType
import app.graphql.schema.ChecklistType
import app.graphql.schema.CustomFieldValueConnectionType
import app.graphql.schema.CustomFieldValueType
import app.graphql.schema.FloatScalarType
import app.graphql.schema.IntScalarType
import app.graphql.schema.IsoDateTypes
import app.graphql.schema.StringScalarType
import app.graphql.schema.TaskLabelConnectionType
import app.graphql.schema.TaskLabelType
import app.graphql.schema.TaskPinType
import app.graphql.schema.TaskRelationshipConnectionType
import app.graphql.schema.TaskRelationshipType
import app.graphql.schema.TaskSubscriptionConnectionTypes
import app.graphql.schema.TaskSubscriptionTypes
import app.graphql.schema.TimelineItemType
import app.graphql.schema.WorkIntervalConnectionType
import app.graphql.schema.WorkIntervalType
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

/**
 * Selections for a task together with its paginated related lists (labels, attachments,
 * custom fields, checklists, subscriptions, relationships and work intervals).
 */
object TaskDetails {
    /**
     * Uses TaskLabelAssignmentBasic, so each label assignment carries only its id, label_id and
     * task_id, not the label object itself.
     */
    private val taskLabelFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("__typename", StringScalarType.stringScalar.notNull()).build(),
            CompiledFragment.Builder("TaskLabel", listOf("TaskLabel"))
                .selections(TaskLabelAssignmentBasic.fields).build())

    /**
     * Only nodes is selected, as a nullable list of nullable labels; every paginated list below
     * follows this shape.
     */
    private val labelsPaginatedFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("nodes", TaskLabelType.type.list())
                .selections(taskLabelFields).build())

    /**
     * The fragment's only possible type is Attachment, so AttachmentSelections apply when
     * __typename is Attachment.
     */
    private val attachmentFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("__typename", StringScalarType.stringScalar.notNull()).build(),
            CompiledFragment.Builder("Attachment", listOf("Attachment"))
                .selections(AttachmentSelections.selections).build())

    /**
     * Attachment nodes, placed under attachments_paginated, which FIELDS declares non-null.
     */
    private val attachmentsPaginatedFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("nodes", AttachmentType.type.list())
                .selections(attachmentFields).build())

    /**
     * Each custom field value expands through the TeamFields selections behind a CustomFieldValue
     * fragment.
     */
    private val customFieldFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("__typename", StringScalarType.stringScalar.notNull()).build(),
            CompiledFragment.Builder("CustomFieldValue", listOf("CustomFieldValue"))
                .selections(TeamFields.fields).build())

    private val customFieldsPaginatedFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("nodes", CustomFieldValueType.type.list())
                .selections(customFieldFields).build())

    /**
     * Checklist nodes expand through ChecklistSelections behind a Checklist fragment.
     */
    private val checklistFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("__typename", StringScalarType.stringScalar.notNull()).build(),
            CompiledFragment.Builder("Checklist", listOf("Checklist"))
                .selections(ChecklistSelections.selections).build())

    private val checklistsPaginatedFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("nodes", ChecklistType.type.list())
                .selections(checklistFields).build())

    /**
     * Used directly under task_pin rather than under a nodes list, because the pin is selected as
     * a single nullable object, not a paginated list.
     */
    private val pinFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("__typename", StringScalarType.stringScalar.notNull()).build(),
            CompiledFragment.Builder("TaskPin", listOf("TaskPin"))
                .selections(PinSummarySelections.selections).build())

    /**
     * Like the pin, timeline_item is a single object, and its fields come from TaskDateRangeFields
     * when __typename is TimelineItem.
     */
    private val timelineFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("__typename", StringScalarType.stringScalar.notNull()).build(),
            CompiledFragment.Builder("TimelineItem", listOf("TimelineItem"))
                .selections(TaskDateRangeFields.fields).build())

    /**
     * Subscriptions expand through TaskAssigneeSelections behind a TaskSubscription fragment.
     */
    private val subscriptionFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("__typename", StringScalarType.stringScalar.notNull()).build(),
            CompiledFragment.Builder("TaskSubscription", listOf("TaskSubscription"))
                .selections(TaskAssigneeSelections.selections).build())

    private val subscriptionsPaginatedFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("nodes", TaskSubscriptionTypes.taskSubscriptionType.list())
                .selections(subscriptionFields).build())

    /**
     * Relationships expand through TaskRelationshipSelections, and FIELDS selects them only under
     * owner_relationships_paginated.
     */
    private val relationshipFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("__typename", StringScalarType.stringScalar.notNull()).build(),
            CompiledFragment.Builder("TaskRelationship", listOf("TaskRelationship"))
                .selections(TaskRelationshipSelections.selections).build())

    private val relationshipsPaginatedFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("nodes", TaskRelationshipType.type.list())
                .selections(relationshipFields).build())

    /**
     * Work intervals expand through TimeTrackingFields behind a WorkInterval fragment.
     */
    private val intervalFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("__typename", StringScalarType.stringScalar.notNull()).build(),
            CompiledFragment.Builder("WorkInterval", listOf("WorkInterval"))
                .selections(TimeTrackingFields.fields).build())

    private val intervalsPaginatedFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("nodes", WorkIntervalType.type.list())
                .selections(intervalFields).build())

    /**
     * Placed after every helper list because object properties initialize in declaration order, so
     * moving it up would embed null lists. attachments_paginated is the only related connection
     * declared non-null. The label, custom field, checklist, subscription, relationship and
     * interval connections, the pin and the timeline item may each be null. Counts such as
     * attachments_count and closed_cl_items_count are separate scalar fields and are not computed
     * from the nodes lists.
     */
    private val FIELDS: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("id", IntScalarType.intScalar).build(),
            CompiledField.Builder("assigned_to_id", IntScalarType.intScalar).build(),
            CompiledField.Builder("attachments_count", IntScalarType.intScalar).build(),
            CompiledField.Builder("closed_cl_items_count", IntScalarType.intScalar).build(),
            CompiledField.Builder("total_cl_items_count", IntScalarType.intScalar).build(),
            CompiledField.Builder("comments_count", IntScalarType.intScalar).build(),
            CompiledField.Builder("due", IsoDateTypes.type).build(),
            CompiledField.Builder("token", StringScalarType.stringScalar).build(),
            CompiledField.Builder("name", StringScalarType.stringScalar).build(),
            CompiledField.Builder("section_id", IntScalarType.intScalar).build(),
            CompiledField.Builder("sequence", FloatScalarType.floatScalar).build(),
            CompiledField.Builder("status", IntScalarType.intScalar).build(),
            CompiledField.Builder("notes", StringScalarType.stringScalar).build(),
            CompiledField.Builder("created_at", IsoDateTypes.type).build(),
            CompiledField.Builder("updated_at", IsoDateTypes.type).build(),
            CompiledField.Builder("status_changed_by_id", IntScalarType.intScalar).build(),
            CompiledField.Builder("status_updated_at", IsoDateTypes.type).build(),
            CompiledField.Builder("task_labels_paginated", TaskLabelConnectionType.type)
                .selections(labelsPaginatedFields).build(),
            CompiledField.Builder("attachments_paginated", AttachmentConnectionType.type.notNull())
                .selections(attachmentsPaginatedFields).build(),
            CompiledField.Builder("custom_fields_paginated", CustomFieldValueConnectionType.type)
                .selections(customFieldsPaginatedFields).build(),
            CompiledField.Builder("checklists_paginated", ChecklistConnectionType.type)
                .selections(checklistsPaginatedFields).build(),
            CompiledField.Builder("task_pin", TaskPinType.type)
                .selections(pinFields).build(),
            CompiledField.Builder("timeline_item", TimelineItemType.type)
                .selections(timelineFields).build(),
            CompiledField.Builder(
                "task_subscriptions_paginated",
                TaskSubscriptionConnectionTypes.taskSubscriptionConnectionType)
                .selections(subscriptionsPaginatedFields).build(),
            CompiledField.Builder("owner_relationships_paginated", TaskRelationshipConnectionType.type)
                .selections(relationshipsPaginatedFields).build(),
            CompiledField.Builder("work_intervals_paginated", WorkIntervalConnectionType.type)
                .selections(intervalsPaginatedFields).build())

    /**
     * Every access returns the same prebuilt list.
     */
    val fields: List<CompiledSelection>
        get() = FIELDS
}
