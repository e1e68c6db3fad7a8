/*
 * Builds the selection tree for a task: scalar task fields plus the cover attachment, paginated
 * labels, pin, active work interval and paginated target relationships. Each nested object is
 * reached the same way, through a list holding the nonNull __typename and an inline fragment
 * conditioned on one type, whose fields come from another selection object such as
 * AttachmentSelections, PinDetailSelections or TaskRelationshipSelections. The paginated
 * connections add one more level, selecting nodes and then that fragment list for each node. Every
 * helper list sits above taskFields because object properties initialize in declaration order.
 */
package app.graphql

import app.graphql.TaskLabelAssignmentDetails as LabelDetailFields
import app.graphql.api.Field2
import app.graphql.api.InlineFragment
import app.graphql.api.Selection2
import app.graphql.api.GraphQLTypes.list
import app.graphql.api.GraphQLTypes.nonNull
import app.graphql.schema.AttachmentType
import app.graphql.schema.BooleanScalarType
import app.graphql.schema.FloatScalarType
import app.graphql.schema.IntScalarType
import app.graphql.schema.IsoDateTypes
import app.graphql.schema.StringScalarType
import app.graphql.schema.TaskLabelConnectionType
import app.graphql.schema.TaskLabelType
import app.graphql.schema.TaskPinType
import app.graphql.schema.TaskRelationshipConnectionType
import app.graphql.schema.TaskRelationshipType
import app.graphql.schema.WorkIntervalType

object TaskSelections {
  /**
   * cover_attachment resolves to the full AttachmentSelections list only when the returned object
   * is an Attachment.
   */
  private val coverAttachmentFields = listOf(
    Field2.Builder("__typename", nonNull(StringScalarType.stringScalar))
      .build(),
    InlineFragment.InlineFragmentBuilder("Attachment",
        listOf("Attachment")
      )
      .selections(AttachmentSelections.selections)
      .build(),
  )

  /**
   * Label nodes take their fields from LabelDetailFields, the local alias of
   * TaskLabelAssignmentDetails, under a TaskLabel fragment.
   */
  private val taskLabelFields = listOf(
    Field2.Builder("__typename", nonNull(StringScalarType.stringScalar))
      .build(),
    InlineFragment.InlineFragmentBuilder("TaskLabel",
        listOf("TaskLabel")
      )
      .selections(LabelDetailFields.fields)
      .build(),
  )

  /**
   * Only nodes is selected on the label connection; no paging or count fields are requested, and
   * nodes is a nullable list of nullable entries.
   */
  private val taskLabelsConnectionFields = listOf(
    Field2.Builder("nodes",
        list(TaskLabelType.type)
      )
      .selections(taskLabelFields)
      .build(),
  )

  /**
   * task_pin uses PinDetailSelections, so each pin nested here carries the PersonTagFields set
   * rather than PinFields.
   */
  private val taskPinFragmentFields = listOf(
    Field2.Builder("__typename", nonNull(StringScalarType.stringScalar))
      .build(),
    InlineFragment.InlineFragmentBuilder("TaskPin",
        listOf("TaskPin")
      )
      .selections(PinDetailSelections.selections)
      .build(),
  )

  /**
   * The WorkInterval fragment draws on TimeTrackingFields.fields, whereas TaskDetailSelections
   * reads only iso_started_at.
   */
  private val workIntervalFields = listOf(
    Field2.Builder("__typename", nonNull(StringScalarType.stringScalar))
      .build(),
    InlineFragment.InlineFragmentBuilder("WorkInterval",
        listOf("WorkInterval")
      )
      .selections(TimeTrackingFields.fields)
      .build(),
  )

  private val taskRelationshipFragmentFields = listOf(
    Field2.Builder("__typename", nonNull(StringScalarType.stringScalar))
      .build(),
    InlineFragment.InlineFragmentBuilder("TaskRelationship",
        listOf("TaskRelationship")
      )
      .selections(TaskRelationshipSelections.selections)
      .build(),
  )

  /**
   * Same shape as the label connection: nodes only, with each node going through the
   * TaskRelationship fragment.
   */
  private val relationshipsConnectionFields = listOf(
    Field2.Builder("nodes",
        list(TaskRelationshipType.type)
      )
      .selections(taskRelationshipFragmentFields)
      .build(),
  )

  /**
   * No top-level field is wrapped in nonNull, so each may be null. Compared with
   * TaskDetailSelections, it adds status_changed_by_id and status_updated_at, and it does not
   * select project, section, the parent relationship or owner relationships.
   */
  private val taskFields = listOf(
    Field2.Builder("id", IntScalarType.intScalar)
      .build(),
    Field2.Builder("name", StringScalarType.stringScalar)
      .build(),
    Field2.Builder("token", StringScalarType.stringScalar)
      .build(),
    Field2.Builder("notes", StringScalarType.stringScalar)
      .build(),
    Field2.Builder("due", IsoDateTypes.isoDateType)
      .build(),
    Field2.Builder("assigned_to_id", IntScalarType.intScalar)
      .build(),
    Field2.Builder("section_id", IntScalarType.intScalar)
      .build(),
    Field2.Builder("sequence", FloatScalarType.floatScalar)
      .build(),
    Field2.Builder("status", IntScalarType.intScalar)
      .build(),
    Field2.Builder("attachments_count", IntScalarType.intScalar)
      .build(),
    Field2.Builder("closed_cl_items_count", IntScalarType.intScalar)
      .build(),
    Field2.Builder("total_cl_items_count", IntScalarType.intScalar)
      .build(),
    Field2.Builder("comments_count", IntScalarType.intScalar)
      .build(),
    Field2.Builder("is_blocked", BooleanScalarType.booleanScalar)
      .build(),
    Field2.Builder("created_at", IsoDateTypes.isoDateType)
      .build(),
    Field2.Builder("updated_at", IsoDateTypes.isoDateType)
      .build(),
    Field2.Builder("status_changed_by_id", IntScalarType.intScalar)
      .build(),
    Field2.Builder("status_updated_at", IsoDateTypes.isoDateType)
      .build(),
    Field2.Builder("cover_attachment",
        AttachmentType.type
      )
      .selections(coverAttachmentFields)
      .build(),
    Field2.Builder("task_labels_paginated",
        TaskLabelConnectionType.type
      )
      .selections(taskLabelsConnectionFields)
      .build(),
    Field2.Builder("task_pin",
        TaskPinType.type
      )
      .selections(taskPinFragmentFields)
      .build(),
    Field2.Builder("active_work_interval",
        WorkIntervalType.type
      )
      .selections(workIntervalFields)
      .build(),
    Field2.Builder("target_relationships_paginated",
        TaskRelationshipConnectionType.type
      )
      .selections(relationshipsConnectionFields)
      .build()
  )

  /**
   * Exposes taskFields unchanged under the Selection2 element type.
   */
  val selections: List<Selection2> = taskFields
}
