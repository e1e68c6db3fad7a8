package app.tasks

import app.graphql.queries.FindTasksQuery
import app.graphql.schema.MeisterTaskQueries as QueryRootType
import app.tasks.adapter.FindTasksQueryAdapter
import app.tasks.adapter.IdsVariablesAdapter
import app.tasks.fragment.Profile
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj

/**
 * Query over a list of task ids. Equality and hashing use only ids, and list equality depends on
 * order, so ids [1, 2] and [2, 1] make different queries.
 */
class TaskTilesForIdsQuery(
  val ids: List<Int>,
) : Query<TaskTilesForIdsQuery.Data> {
  override fun id(): String = "a150389d7472f72b4c7e36124c3962bdc1cb8934c5adc4512196fc83f37468ba"

  override fun name(): String = "TaskTilesForIdsQuery"

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // Variables are written by IdsVariablesAdapter, which receives withDefaultValues unchanged.
    IdsVariablesAdapter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  // Default-argument call: mask 1 leaves the adapter unbuffered.
  override fun adapter(): Adapter<Data> = FindTasksQueryAdapter.obj()

  /**
   * The selection tree comes from FindTasksQuery.selections, rooted at "data" on the query root
   * type, not from OPERATION_DOCUMENT. Editing one does not update the other.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryRootType.type).selections(FindTasksQuery.selections).build()

  fun ignoreErrors(): Boolean = false

  /**
   * This hash is built from the same single field that equals compares.
   */
  override fun hashCode(): Int = ids.hashCode()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TaskTilesForIdsQuery) return false

    return ids == other.ids
  }

  override fun toString(): String =
      "TaskTilesForIdsQuery(ids=$ids)"

  /**
   * A null findTasks and an empty list are not equal. Their hashes also differ: 0 for null and 1
   * for an empty list.
   */
  class Data(
    val findTasks: List<Find_task>?,
  ) : Query.Data {
    /**
     * The call on a nullable list uses Kotlin's Any?.hashCode(), which returns 0 for null instead
     * of throwing.
     */
    override fun hashCode(): Int = findTasks.hashCode()

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      return findTasks == other.findTasks
    }

    override fun toString(): String =
        "Data(find_tasks=$findTasks)"

    /**
     * One element of find_tasks, holding the fields selected by the ElveNexItem fragment plus
     * __typename.
     */
    class Find_task(
      val __typename: String,
      override val id: Int,
      override val name: String?,
      override val token: String,
      override val status: Int,
      override val notes: String?,
      override val attachmentsCount: Int?,
      override val closedClItemsCount: Int?,
      override val totalClItemsCount: Int?,
      override val commentsCount: Int?,
      override val due: Double?,
      override val assignedToId: Int?,
      override val sectionId: Int,
      override val section: Section?,
      override val taskPin: TaskPin?,
      override val isBlocked: Boolean?,
      override val taskLabels: List<TaskLabel>?,
      override val project: Project?,
      override val coverAttachment: CoverAttachment?,
      override val createdAt: Double?,
      override val updatedAt: Double?,
      override val sequence: Double?,
      override val parentTaskRelationship: ParentTaskRelationship?,
      override val ownerRelationshipsPaginated: OwnerRelationshipsPaginated?,
      override val activeWorkInterval: ActiveWorkInterval?,
    ) : Profile {
      /**
       * This uses the usual 31-multiplier fold, and Int overflow wraps silently. A null nullable
       * field adds 0, so a null count and a count of 0 hash the same, and only equals tells them
       * apart. A new field has to go into both hashCode and equals.
       */
      override fun hashCode(): Int {
        var result = __typename.hashCode()
        result = 31 * result + id
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + token.hashCode()
        result = 31 * result + status
        result = 31 * result + (notes?.hashCode() ?: 0)
        result = 31 * result + (attachmentsCount ?: 0)
        result = 31 * result + (closedClItemsCount ?: 0)
        result = 31 * result + (totalClItemsCount ?: 0)
        result = 31 * result + (commentsCount ?: 0)
        result = 31 * result + (due?.hashCode() ?: 0)
        result = 31 * result + (assignedToId ?: 0)
        result = 31 * result + sectionId
        result = 31 * result + (section?.hashCode() ?: 0)
        result = 31 * result + (taskPin?.hashCode() ?: 0)
        result = 31 * result + (isBlocked?.hashCode() ?: 0)
        result = 31 * result + (taskLabels?.hashCode() ?: 0)
        result = 31 * result + (project?.hashCode() ?: 0)
        result = 31 * result + (coverAttachment?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        result = 31 * result + (sequence?.hashCode() ?: 0)
        result = 31 * result + (parentTaskRelationship?.hashCode() ?: 0)
        result = 31 * result + (ownerRelationshipsPaginated?.hashCode() ?: 0)
        result = 31 * result + (activeWorkInterval?.hashCode() ?: 0)
        return result
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Find_task) return false

        // Every field is compared, including __typename. Two tiles with the same id but any other
        // difference are not equal.
        return __typename == other.__typename
            && id == other.id
            && name == other.name
            && token == other.token
            && status == other.status
            && notes == other.notes
            && attachmentsCount == other.attachmentsCount
            && closedClItemsCount == other.closedClItemsCount
            && totalClItemsCount == other.totalClItemsCount
            && commentsCount == other.commentsCount
            && due == other.due
            && assignedToId == other.assignedToId
            && sectionId == other.sectionId
            && section == other.section
            && taskPin == other.taskPin
            && isBlocked == other.isBlocked
            && taskLabels == other.taskLabels
            && project == other.project
            && coverAttachment == other.coverAttachment
            && createdAt == other.createdAt
            && updatedAt == other.updatedAt
            && sequence == other.sequence
            && parentTaskRelationship == other.parentTaskRelationship
            && ownerRelationshipsPaginated == other.ownerRelationshipsPaginated
            && activeWorkInterval == other.activeWorkInterval
      }

      /**
       * The labels use the snake_case field names from the document, not the Kotlin property
       * names.
       */
      override fun toString(): String =
          "Find_task(__typename=${__typename}, id=$id, name=$name, token=$token, status=$status, notes=$notes, " +
              "attachments_count=$attachmentsCount, closed_cl_items_count=$closedClItemsCount, " +
              "total_cl_items_count=$totalClItemsCount, comments_count=$commentsCount, due=$due, " +
              "assigned_to_id=$assignedToId, section_id=$sectionId, section=$section, " +
              "task_pin=$taskPin, is_blocked=$isBlocked, task_labels=$taskLabels, project=$project, " +
              "cover_attachment=$coverAttachment, created_at=$createdAt, updated_at=$updatedAt, " +
              "sequence=$sequence, parent_task_relationship=$parentTaskRelationship, " +
              "owner_relationships_paginated=$ownerRelationshipsPaginated, " +
              "active_work_interval=$activeWorkInterval)"

      /**
       * Filled from owner_relationships_paginated with a fixed relationshipType argument in the
       * document. Only is_primary is selected for each node.
       */
      class OwnerRelationshipsPaginated(
        override val nodes: List<OwnerRelationshipsPaginatedNodes>?,
      ) : Profile.OwnerRelationshipsPaginated {
        override fun hashCode(): Int = nodes.hashCode()

        override fun equals(other: Any?): Boolean {
          if (this === other) return true
          if (other !is OwnerRelationshipsPaginated) return false

          return nodes == other.nodes
        }

        override fun toString(): String =
            "Owner_relationships_paginated(nodes=$nodes)"

        class OwnerRelationshipsPaginatedNodes(
          override val isPrimary: Boolean,
        ) : Profile.OwnerRelationshipsPaginated.Node {
          override fun hashCode(): Int = isPrimary.hashCode()

          override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OwnerRelationshipsPaginatedNodes) return false

            return isPrimary == other.isPrimary
          }

          override fun toString(): String =
              "Node(is_primary=$isPrimary)"
        }
      }

      /**
       * Only targetName overrides a Profile member. relationshipType and isPrimary exist only on
       * this class, so code working with Profile cannot see them.
       */
      class ParentTaskRelationship(
        val relationshipType: Int,
        val isPrimary: Boolean,
        override val targetName: String?,
      ) : Profile.ParentTaskRelationship {
        override fun hashCode(): Int {
          var result = relationshipType
          result = 31 * result + isPrimary.hashCode()
          result = 31 * result + (targetName?.hashCode() ?: 0)
          return result
        }

        override fun equals(other: Any?): Boolean {
          if (this === other) return true
          if (other !is ParentTaskRelationship) return false

          return relationshipType == other.relationshipType
              && isPrimary == other.isPrimary
              && targetName == other.targetName
        }

        override fun toString(): String =
            "Parent_task_relationship(relationship_type=$relationshipType, is_primary=$isPrimary, " +
                "target_name=$targetName)"
      }

      /**
       * name is not part of Profile.Project and can only be read through this class.
       */
      class Project(
        override val id: Int,
        val name: String?,
        override val currentPersonProjectRight: CurrentPersonProjectRight?,
      ) : Profile.Project {
        override fun hashCode(): Int {
          var result = id
          result = 31 * result + (name?.hashCode() ?: 0)
          result = 31 * result + (currentPersonProjectRight?.hashCode() ?: 0)
          return result
        }

        override fun equals(other: Any?): Boolean {
          if (this === other) return true
          if (other !is Project) return false

          return id == other.id
              && name == other.name
              && currentPersonProjectRight == other.currentPersonProjectRight
        }

        override fun toString(): String =
            "Project(id=$id, name=$name, current_person_project_right=$currentPersonProjectRight)"

        /**
         * Of these fields, only roleId is exposed through the Profile interface.
         */
        class CurrentPersonProjectRight(
          val id: Int,
          val personId: Int,
          override val roleId: Int,
          val createdAt: Double?,
          val updatedAt: Double?,
        ) : Profile.Project.CurrentPersonProjectRight {
          override fun hashCode(): Int {
            var result = id
            result = 31 * result + personId
            result = 31 * result + roleId
            result = 31 * result + (createdAt?.hashCode() ?: 0)
            result = 31 * result + (updatedAt?.hashCode() ?: 0)
            return result
          }

          override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CurrentPersonProjectRight) return false

            return id == other.id
                && personId == other.personId
                && roleId == other.roleId
                && createdAt == other.createdAt
                && updatedAt == other.updatedAt
          }

          override fun toString(): String =
              "Current_person_project_right(id=$id, person_id=$personId, role_id=$roleId, " +
                  "created_at=$createdAt, updated_at=$updatedAt)"
        }
      }

      class CoverAttachment(
        override val thumbnailUrl: String?,
      ) : Profile.CoverAttachment {
        /**
         * A null thumbnailUrl hashes to 0, the same as a value whose own hash is 0.
         */
        override fun hashCode(): Int = thumbnailUrl?.hashCode() ?: 0

        override fun equals(other: Any?): Boolean {
          if (this === other) return true
          if (other !is CoverAttachment) return false

          return thumbnailUrl == other.thumbnailUrl
        }

        override fun toString(): String =
            "Cover_attachment(thumbnail_url=$thumbnailUrl)"
      }

      class ActiveWorkInterval(
        override val isoStartedAt: Double?,
      ) : Profile.ActiveWorkInterval {
        override fun hashCode(): Int = isoStartedAt?.hashCode() ?: 0

        override fun equals(other: Any?): Boolean {
          if (this === other) return true
          if (other !is ActiveWorkInterval) return false

          return isoStartedAt == other.isoStartedAt
        }

        override fun toString(): String =
            "Active_work_interval(iso_started_at=$isoStartedAt)"
      }

      class Section(
        override val sequence: Double?,
      ) : Profile.Section {
        override fun hashCode(): Int = sequence?.hashCode() ?: 0

        override fun equals(other: Any?): Boolean {
          if (this === other) return true
          if (other !is Section) return false

          return sequence == other.sequence
        }

        override fun toString(): String =
            "Section(sequence=$sequence)"
      }

      class TaskPin(
        override val pinId: Int,
      ) : Profile.TaskPin {
        override fun hashCode(): Int = pinId

        override fun equals(other: Any?): Boolean {
          if (this === other) return true
          if (other !is TaskPin) return false

          return pinId == other.pinId
        }

        override fun toString(): String =
            "Task_pin(pin_id=$pinId)"
      }

      /**
       * label is non-null here, unlike most fields in this response.
       */
      class TaskLabel(
        override val label: Label,
      ) : Profile.TaskLabel {
        override fun hashCode(): Int = label.hashCode()

        override fun equals(other: Any?): Boolean {
          if (this === other) return true
          if (other !is TaskLabel) return false

          return label == other.label
        }

        override fun toString(): String =
            "Task_label(label=$label)"

        class Label(
          override val id: Int,
          override val projectId: Int,
          override val color: String?,
          override val name: String?,
        ) : Profile.TaskLabel.Label {
          override fun hashCode(): Int {
            var result = id
            result = 31 * result + projectId
            result = 31 * result + (color?.hashCode() ?: 0)
            result = 31 * result + (name?.hashCode() ?: 0)
            return result
          }

          override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Label) return false

            return id == other.id
                && projectId == other.projectId
                && color == other.color
                && name == other.name
          }

          /**
           * trimMargin drops the blank first and last lines and everything up to '|', leaving one
           * line. For example, id 7, projectId 2, a null color and name "x" give "Label(id=7,
           * project_id=2, color=null, name=x)".
           */
          override fun toString(): String =
              """
              |Label(id=$id, project_id=$projectId, color=$color, name=$name)
              """.trimMargin()
        }
      }

      companion object
    }
  }

  companion object {
    /**
     * A getter, so the string is rebuilt on every access. ${'$'} puts a literal dollar sign in the
     * text, keeping $ids a GraphQL variable instead of a Kotlin template. Each field in the
     * ElveNexItem fragment matches a Find_task constructor parameter, so adding or removing one
     * here means changing Find_task to match.
     */
    val OPERATION_DOCUMENT: String
      get() = "query TaskTilesForIdsQuery(${'$'}ids: [Int!]!) { find_tasks(ids: ${'$'}ids) { __typename ...ElveNexItem } }  " +
          "fragment ElveNexItem on Task { id name token status notes attachments_count closed_cl_items_count " +
          "total_cl_items_count comments_count due assigned_to_id section_id section { sequence } task_pin { pin_id } " +
          "is_blocked task_labels { label { id project_id color name } } project { id name " +
          "current_person_project_right { id person_id role_id created_at updated_at } } cover_attachment { " +
          "thumbnail_url } created_at updated_at sequence parent_task_relationship { relationship_type is_primary " +
          "target_name } owner_relationships_paginated(relationshipType: 3) { nodes { is_primary } } " +
          "active_work_interval { iso_started_at } }"
  }
}
