/*
 * Builds the selection tree for a task's detail view: flat task fields plus small nested
 * selections for section, pin, labels, the project with the current person's project right, the
 * cover thumbnail, the parent relationship, owner relationships and the active work interval.
 * Unlike TaskSelections, it writes each nested selection out directly rather than going through
 * __typename and inline fragments. Helper lists sit above taskDetailFields because object
 * properties initialize in declaration order and the last list reads all the others.
 */
package app.graphql

import app.graphql.api.Argument
import app.graphql.api.Field2
import app.graphql.api.Selection2
import app.graphql.api.GraphQLTypes.list
import app.graphql.api.GraphQLTypes.nonNull
import app.graphql.schema.AttachmentType
import app.graphql.schema.BooleanScalarType
import app.graphql.schema.FloatScalarType
import app.graphql.schema.IntScalarType
import app.graphql.schema.IsoDateTypes
import app.graphql.schema.LabelTypes
import app.graphql.schema.ProjectInformationFields
import app.graphql.schema.ProjectRightType
import app.graphql.schema.StringScalarType
import app.graphql.schema.TaskLabelType
import app.graphql.schema.TaskPinType
import app.graphql.schema.TaskRelationshipConnectionType
import app.graphql.schema.TaskRelationshipType
import app.graphql.schema.TaskSectionTypes
import app.graphql.schema.TaskType2
import app.graphql.schema.WorkIntervalType

object TaskDetailSelections {
  /**
   * Only the section's sequence is read; the task's own section_id is selected separately on the
   * task.
   */
  private val sectionFields = listOf(
    Field2.Builder("sequence", FloatScalarType.floatScalar)
      .build(),
  )

  /**
   * Reads only pin_id from task_pin and declares it nonNull, so a task_pin that is present must
   * carry it.
   */
  private val taskPinFields = listOf(
    Field2.Builder("pin_id",
        nonNull(IntScalarType.intScalar)
      )
      .build(),
  )

  /**
   * A reduced label with id, project_id, color and name, all nullable here, unlike LabelSelections
   * where name is nonNull.
   */
  private val labelItemFields = listOf(
    Field2.Builder("id", IntScalarType.intScalar)
      .build(),
    Field2.Builder("project_id", IntScalarType.intScalar)
      .build(),
    Field2.Builder("color", StringScalarType.stringScalar)
      .build(),
    Field2.Builder("name", StringScalarType.stringScalar)
      .build(),
  )

  /**
   * Each task label is entered through its nonNull label field; task_labels itself is
   * list(nonNull(TaskLabelType)), so the list may be null but not its entries.
   */
  private val taskLabelsFields = listOf(
    Field2.Builder("label",
        nonNull(LabelTypes.labelType)
      )
      .selections(labelItemFields)
      .build(),
  )

  /**
   * The right the current person holds in the task's project; role_id is the only nonNull field.
   */
  private val personProjectRightFields = listOf(
    Field2.Builder("id", IntScalarType.intScalar)
      .build(),
    Field2.Builder("person_id", IntScalarType.intScalar)
      .build(),
    Field2.Builder("role_id",
        nonNull(IntScalarType.intScalar)
      )
      .build(),
    Field2.Builder("created_at", IsoDateTypes.isoDateType)
      .build(),
    Field2.Builder("updated_at", IsoDateTypes.isoDateType)
      .build(),
  )

  /**
   * Project summary for the task: id, name and current_person_project_right, the last of these
   * nullable and selected through personProjectRightFields.
   */
  private val projectFields = listOf(
    Field2.Builder("id", IntScalarType.intScalar)
      .build(),
    Field2.Builder("name", StringScalarType.stringScalar)
      .build(),
    Field2.Builder("current_person_project_right",
        ProjectRightType.projectRight
      )
      .selections(personProjectRightFields)
      .build(),
  )

  /**
   * Only thumbnail_url of the cover attachment is read here, whereas TaskSelections reads the full
   * AttachmentSelections list.
   */
  private val coverThumbnailFields = listOf(
    Field2.Builder("thumbnail_url", StringScalarType.stringScalar)
      .build(),
  )

  /**
   * For the parent relationship, relationship_type and is_primary are nonNull and target_name may
   * be null.
   */
  private val parentRelationshipFields = listOf(
    Field2.Builder("relationship_type", nonNull(IntScalarType.intScalar))
      .build(),
    Field2.Builder("is_primary", nonNull(BooleanScalarType.booleanScalar))
      .build(),
    Field2.Builder("target_name", StringScalarType.stringScalar)
      .build(),
  )

  /**
   * Shared by the owner relationship nodes below; it holds a single required boolean.
   */
  private val isPrimaryFields = listOf(
    Field2.Builder("is_primary", nonNull(BooleanScalarType.booleanScalar))
      .build(),
  )

  /**
   * owner_relationships_paginated is filtered by an argument keyed by TaskType2.TaskType_relationshipType
   * with the fixed list [3]. Only is_primary is read from each node, and no paging fields are
   * requested.
   */
  private val ownerRelationshipsFields = listOf(
    Field2.Builder("nodes",
        list(TaskRelationshipType.type)
      )
      .selections(isPrimaryFields)
      .build(),
  )

  /**
   * Only the start time of the active work interval is read, as an ISO date.
   */
  private val activeWorkIntervalFields = listOf(
    Field2.Builder("iso_started_at", IsoDateTypes.isoDateType)
      .build(),
  )

  /**
   * Top-level task fields. None of them is wrapped in nonNull, so any may be absent, and the
   * nested entries take their child selections from the helper lists above.
   * owner_relationships_paginated is the only entry carrying arguments.
   */
  private val taskDetailFields = listOf(
    Field2.Builder("id", IntScalarType.intScalar)
      .build(),
    Field2.Builder("name", StringScalarType.stringScalar)
      .build(),
    Field2.Builder("token", StringScalarType.stringScalar)
      .build(),
    Field2.Builder("status", IntScalarType.intScalar)
      .build(),
    Field2.Builder("notes", StringScalarType.stringScalar)
      .build(),
    Field2.Builder("attachments_count", IntScalarType.intScalar)
      .build(),
    Field2.Builder("closed_cl_items_count", IntScalarType.intScalar)
      .build(),
    Field2.Builder("total_cl_items_count", IntScalarType.intScalar)
      .build(),
    Field2.Builder("comments_count", IntScalarType.intScalar)
      .build(),
    Field2.Builder("due", IsoDateTypes.isoDateType)
      .build(),
    Field2.Builder("assigned_to_id", IntScalarType.intScalar)
      .build(),
    Field2.Builder("section_id", IntScalarType.intScalar)
      .build(),
    Field2.Builder("section",
        TaskSectionTypes.taskSectionType
      )
      .selections(sectionFields)
      .build(),
    Field2.Builder("task_pin",
        TaskPinType.type
      )
      .selections(taskPinFields)
      .build(),
    Field2.Builder("is_blocked", BooleanScalarType.booleanScalar)
      .build(),
    Field2.Builder("task_labels",
        list(nonNull(TaskLabelType.type))
      )
      .selections(taskLabelsFields)
      .build(),
    Field2.Builder("project",
        ProjectInformationFields.projectInformationType
      )
      .selections(projectFields)
      .build(),
    Field2.Builder("cover_attachment",
        AttachmentType.type
      )
      .selections(coverThumbnailFields)
      .build(),
    Field2.Builder("created_at", IsoDateTypes.isoDateType)
      .build(),
    Field2.Builder("updated_at", IsoDateTypes.isoDateType)
      .build(),
    Field2.Builder("sequence", FloatScalarType.floatScalar)
      .build(),
    Field2.Builder("parent_task_relationship",
        TaskRelationshipType.type
      )
      .selections(parentRelationshipFields)
      .build(),
    Field2.Builder("owner_relationships_paginated",
        TaskRelationshipConnectionType.type
      )
      .arguments(listOf(
          Argument.ArgumentBuilder(TaskType2.TaskType_relationshipType)
            .value(listOf(3))
            .build()
        ))
      .selections(ownerRelationshipsFields)
      .build(),
    Field2.Builder("active_work_interval",
        WorkIntervalType.type
      )
      .selections(activeWorkIntervalFields)
      .build(),
  )

  /**
   * Exposes taskDetailFields as is, typed as Selection2 for nesting in an enclosing query.
   */
  val selections: List<Selection2> = taskDetailFields
}
