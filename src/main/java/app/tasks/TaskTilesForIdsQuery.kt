/*
 * Builds an Apollo GraphQL query that fetches tasks for a list of integer ids and holds the Kotlin
 * model the response is parsed into. TaskTilesForIdsQuery gives Apollo the operation id, name and
 * document text. Its ids are written out through IdsVariablesAdapter, and the response is read
 * back through FindTasksQueryAdapter into Data, a nullable list of FindTask objects. FindTask and
 * its nested classes implement Profile types and define equals, hashCode and toString over every
 * constructor property. Any two instances holding equal values are therefore interchangeable as
 * keys or in comparisons.
 */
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
 * ids is the only state, and it is passed through unchanged to the $ids variable of type [Int!]!,
 * a non-null list of non-null ints, which a Kotlin List<Int> fits. Two queries built from equal
 * lists behave as the same query for equality and hashing.
 */
class TaskTilesForIdsQuery(
  val ids: List<Int>,
) : Query<TaskTilesForIdsQuery.Data> {
  /**
   * Apollo can send this fixed identifier in place of the document text, so it has to stay paired
   * with OPERATION_DOCUMENT; the string is returned verbatim and not computed here.
   */
  override fun id(): String = "a150389d7472f72b4c7e36124c3962bdc1cb8934c5adc4512196fc83f37468ba"

  /**
   * Matches the name after the query keyword in OPERATION_DOCUMENT.
   */
  override fun name(): String = "TaskTilesForIdsQuery"

  /**
   * Reads the companion getter, so each call builds a fresh string with the same content.
   */
  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // Variable writing is delegated to the adapter, with this query passed in so it can read ids;
    // withDefaultValues is forwarded unchanged.
    IdsVariablesAdapter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  // Default-argument call: mask 1 leaves the adapter unbuffered.
  override fun adapter(): Adapter<Data> = FindTasksQueryAdapter.obj()

  /**
   * Apollo walks these selections when it reads or writes the normalized cache, so they need to
   * describe the same fields the document requests. The root is named "data" and typed with
   * QueryRootType.type, and the selections are taken from FindTasksQuery rather than built here.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryRootType.type).selections(FindTasksQuery.selections).build()

  /**
   * Not an override and takes no input; it returns false on every call.
   */
  fun ignoreErrors(): Boolean = false

  /**
   * List.hashCode depends on element order, so ids [1, 2] and [2, 1] give different hashes. This
   * matches equals below, which also treats those lists as different queries.
   */
  override fun hashCode(): Int = ids.hashCode()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TaskTilesForIdsQuery) return false

    // List equality compares size and then each element in order, so an empty list equals only
    // another empty list.
    return ids == other.ids
  }

  override fun toString(): String =
      "TaskTilesForIdsQuery(ids=$ids)"

  /**
   * findTasks is null when the response carries no list. That case is kept distinct from an empty
   * list, which means the server answered with zero tasks.
   */
  class Data(
    val findTasks: List<FindTask>?,
  ) : Query.Data {
    /**
     * Kotlin's hashCode on a nullable receiver returns 0 for null, so a Data with no list hashes
     * to 0.
     */
    override fun hashCode(): Int = findTasks.hashCode()

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      return findTasks == other.findTasks
    }

    /**
     * Prints the GraphQL field name find_tasks rather than the Kotlin property name.
     */
    override fun toString(): String =
        "Data(find_tasks=$findTasks)"

    /**
     * One element of find_tasks, holding the fields selected by the ElveNexItem fragment plus
     * __typename.
     */
    class FindTask(
      val __typename: String,
      override val id: Int,
      override val name: String?,
      override val token: String,
      override val status: Int,
      override val notes: String?,
      override val attachments_count: Int?,
      override val closed_cl_items_count: Int?,
      override val total_cl_items_count: Int?,
      override val comments_count: Int?,
      override val due: Double?,
      override val assigned_to_id: Int?,
      override val section_id: Int,
      override val section: Section2?,
      override val task_pin: TaskPin2?,
      override val is_blocked: Boolean?,
      override val task_labels: List<TaskLabel2>?,
      override val project: Project2?,
      override val cover_attachment: CoverAttachment?,
      override val created_at: Double?,
      override val updated_at: Double?,
      override val sequence: Double?,
      override val parent_task_relationship: ParentTaskRelationship?,
      override val owner_relationships_paginated: OwnerRelationshipsPaginated?,
      override val active_work_interval: ActiveWorkInterval?,
    ) : Profile {
      /**
       * Uses the usual 31-multiplier fold in constructor order. Int fields are added as their own
       * value, and a nullable field that is null contributes 0. A null attachments_count therefore
       * hashes like a count of 0, while equals still tells the two apart. Overflow wraps silently
       * in Int arithmetic, which only scrambles the hash.
       */
      override fun hashCode(): Int {
        var result = __typename.hashCode()
        result = 31 * result + id
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + token.hashCode()
        result = 31 * result + status
        result = 31 * result + (notes?.hashCode() ?: 0)
        result = 31 * result + (attachments_count ?: 0)
        result = 31 * result + (closed_cl_items_count ?: 0)
        result = 31 * result + (total_cl_items_count ?: 0)
        result = 31 * result + (comments_count ?: 0)
        result = 31 * result + (due?.hashCode() ?: 0)
        result = 31 * result + (assigned_to_id ?: 0)
        result = 31 * result + section_id
        result = 31 * result + (section?.hashCode() ?: 0)
        result = 31 * result + (task_pin?.hashCode() ?: 0)
        result = 31 * result + (is_blocked?.hashCode() ?: 0)
        result = 31 * result + (task_labels?.hashCode() ?: 0)
        result = 31 * result + (project?.hashCode() ?: 0)
        result = 31 * result + (cover_attachment?.hashCode() ?: 0)
        result = 31 * result + (created_at?.hashCode() ?: 0)
        result = 31 * result + (updated_at?.hashCode() ?: 0)
        result = 31 * result + (sequence?.hashCode() ?: 0)
        result = 31 * result + (parent_task_relationship?.hashCode() ?: 0)
        result = 31 * result + (owner_relationships_paginated?.hashCode() ?: 0)
        result = 31 * result + (active_work_interval?.hashCode() ?: 0)
        return result
      }

      /**
       * The identity check returns early for the same instance, and a non-FindTask is never equal.
       */
      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FindTask) return false

        // __typename is compared along with the data fields, so two tasks with identical fields
        // but different typenames are unequal. Nested objects and the task_labels list compare
        // through their own equals.
        return __typename == other.__typename
            && id == other.id
            && name == other.name
            && token == other.token
            && status == other.status
            && notes == other.notes
            && attachments_count == other.attachments_count
            && closed_cl_items_count == other.closed_cl_items_count
            && total_cl_items_count == other.total_cl_items_count
            && comments_count == other.comments_count
            && due == other.due
            && assigned_to_id == other.assigned_to_id
            && section_id == other.section_id
            && section == other.section
            && task_pin == other.task_pin
            && is_blocked == other.is_blocked
            && task_labels == other.task_labels
            && project == other.project
            && cover_attachment == other.cover_attachment
            && created_at == other.created_at
            && updated_at == other.updated_at
            && sequence == other.sequence
            && parent_task_relationship == other.parent_task_relationship
            && owner_relationships_paginated == other.owner_relationships_paginated
            && active_work_interval == other.active_work_interval
      }

      /**
       * Lists every property in constructor order, with nested objects printed through their own
       * toString.
       */
      override fun toString(): String =
          "FindTask(__typename=${__typename}, id=$id, name=$name, token=$token, status=$status, notes=$notes, " +
              "attachments_count=$attachments_count, closed_cl_items_count=$closed_cl_items_count, " +
              "total_cl_items_count=$total_cl_items_count, comments_count=$comments_count, due=$due, " +
              "assigned_to_id=$assigned_to_id, section_id=$section_id, section=$section, " +
              "task_pin=$task_pin, is_blocked=$is_blocked, task_labels=$task_labels, project=$project, " +
              "cover_attachment=$cover_attachment, created_at=$created_at, updated_at=$updated_at, " +
              "sequence=$sequence, parent_task_relationship=$parent_task_relationship, " +
              "owner_relationships_paginated=$owner_relationships_paginated, " +
              "active_work_interval=$active_work_interval)"

      /**
       * Filled from owner_relationships_paginated with a fixed relationship_type argument in the
       * document. Only is_primary is selected for each node.
       */
      class OwnerRelationshipsPaginated(
        override val nodes: List<Node?>?,
      ) : Profile.Billing {
        /**
         * Both the list and any of its elements may be null; a null list hashes to 0.
         */
        override fun hashCode(): Int = nodes.hashCode()

        override fun equals(other: Any?): Boolean {
          if (this === other) return true
          if (other !is OwnerRelationshipsPaginated) return false

          return nodes == other.nodes
        }

        override fun toString(): String =
            "Owner_relationships_paginated(nodes=$nodes)"

        class Node(
          override val is_primary: Boolean,
        ) : Profile.Billing.Invoice {
          /**
           * On the JVM, Boolean.hashCode gives 1231 for true and 1237 for false, so a Node has
           * only these two hashes.
           */
          override fun hashCode(): Int = is_primary.hashCode()

          override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Node) return false

            return is_primary == other.is_primary
          }

          override fun toString(): String =
              "Node(is_primary=$is_primary)"
        }
      }

      /**
       * Only target_name overrides a Profile member. relationship_type and is_primary exist only on
       * this class, so code working with Profile cannot see them.
       */
      class ParentTaskRelationship(
        val relationship_type: Int,
        val is_primary: Boolean,
        override val target_name: String?,
      ) : Profile.Shipping {
        /**
         * Starts from relationship_type itself. For example, relationship_type 2, is_primary false
         * and a null target_name give (31 * 2 + 1237) * 31 + 0 = 40269.
         */
        override fun hashCode(): Int {
          var result = relationship_type
          result = 31 * result + is_primary.hashCode()
          result = 31 * result + (target_name?.hashCode() ?: 0)
          return result
        }

        override fun equals(other: Any?): Boolean {
          if (this === other) return true
          if (other !is ParentTaskRelationship) return false

          // All three fields must match, including the two that Profile.Shipping does not expose.
          return relationship_type == other.relationship_type
              && is_primary == other.is_primary
              && target_name == other.target_name
        }

        override fun toString(): String =
            "Parent_task_relationship(relationship_type=$relationship_type, is_primary=$is_primary, " +
                "target_name=$target_name)"
      }

      /**
       * name is not part of Profile.Owner and can only be read through this class.
       */
      class Project2(
        override val id: Int,
        val name: String?,
        override val current_person_project_right: CurrentPersonProjectRight?,
      ) : Profile.Owner {
        /**
         * The fold follows constructor order. A null name or a null current_person_project_right
         * each contribute 0.
         */
        override fun hashCode(): Int {
          var result = id
          result = 31 * result + (name?.hashCode() ?: 0)
          result = 31 * result + (current_person_project_right?.hashCode() ?: 0)
          return result
        }

        override fun equals(other: Any?): Boolean {
          if (this === other) return true
          if (other !is Project2) return false

          // current_person_project_right is compared field by field through its own equals.
          return id == other.id
              && name == other.name
              && current_person_project_right == other.current_person_project_right
        }

        override fun toString(): String =
            "Project2(id=$id, name=$name, current_person_project_right=$current_person_project_right)"

        /**
         * Of these fields, only role_id is exposed through the Profile interface.
         */
        class CurrentPersonProjectRight(
          val id: Int,
          val person_id: Int,
          override val role_id: Int,
          val created_at: Double?,
          val updated_at: Double?,
        ) : Profile.Owner.Address {
          /**
           * person_id and role_id are added as raw ints after multiplying. For example, id 1,
           * person_id 2, role_id 3 and both timestamps null give ((1 * 31 + 2) * 31 + 3) * 31 * 31
           * = 1026 * 961 = 985986.
           */
          override fun hashCode(): Int {
            var result = id
            result = 31 * result + person_id
            result = 31 * result + role_id
            result = 31 * result + (created_at?.hashCode() ?: 0)
            result = 31 * result + (updated_at?.hashCode() ?: 0)
            return result
          }

          override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CurrentPersonProjectRight) return false

            // The created_at and updated_at timestamps take part, so two otherwise identical
            // rights with different timestamps are unequal.
            return id == other.id
                && person_id == other.person_id
                && role_id == other.role_id
                && created_at == other.created_at
                && updated_at == other.updated_at
          }

          override fun toString(): String =
              "Current_person_project_right(id=$id, person_id=$person_id, role_id=$role_id, " +
                  "created_at=$created_at, updated_at=$updated_at)"
        }
      }

      /**
       * Wraps the cover image's nullable thumbnail_url, exposed through Profile.Details.
       */
      class CoverAttachment(
        override val thumbnail_url: String?,
      ) : Profile.Details {
        /**
         * A null thumbnail_url hashes to 0, the same as a value whose own hash is 0.
         */
        override fun hashCode(): Int = thumbnail_url?.hashCode() ?: 0

        override fun equals(other: Any?): Boolean {
          if (this === other) return true
          if (other !is CoverAttachment) return false

          // String equality here is by content, and two null URLs compare equal.
          return thumbnail_url == other.thumbnail_url
        }

        override fun toString(): String =
            "Cover_attachment(thumbnail_url=$thumbnail_url)"
      }

      /**
       * Holds the single nullable Double selected for active_work_interval; a null value hashes to
       * 0.
       */
      class ActiveWorkInterval(
        override val iso_started_at: Double?,
      ) : Profile.WorkInterval {
        override fun hashCode(): Int = iso_started_at?.hashCode() ?: 0

        override fun equals(other: Any?): Boolean {
          if (this === other) return true
          if (other !is ActiveWorkInterval) return false

          return iso_started_at == other.iso_started_at
        }

        override fun toString(): String =
            "Active_work_interval(iso_started_at=$iso_started_at)"
      }

      /**
       * Only the section's sequence is selected, so two different sections with the same sequence
       * compare equal here.
       */
      class Section2(
        override val sequence: Double?,
      ) : Profile.Summary {
        override fun hashCode(): Int = sequence?.hashCode() ?: 0

        override fun equals(other: Any?): Boolean {
          if (this === other) return true
          if (other !is Section2) return false

          return sequence == other.sequence
        }

        override fun toString(): String =
            "Section2(sequence=$sequence)"
      }

      /**
       * pin_id is non-null, so no null branch is needed.
       */
      class TaskPin2(
        override val pin_id: Int,
      ) : Profile.Settings {
        /**
         * The hash is the pin id itself, so pin 42 hashes to 42.
         */
        override fun hashCode(): Int = pin_id

        override fun equals(other: Any?): Boolean {
          if (this === other) return true
          if (other !is TaskPin2) return false

          return pin_id == other.pin_id
        }

        override fun toString(): String =
            "Task_pin(pin_id=$pin_id)"
      }

      class TaskLabel2(
        override val label: Label2,
      ) : Profile.Item {
        /**
         * label is non-null, so its hash is used directly without a 0 fallback.
         */
        override fun hashCode(): Int = label.hashCode()

        override fun equals(other: Any?): Boolean {
          if (this === other) return true
          if (other !is TaskLabel2) return false

          return label == other.label
        }

        override fun toString(): String =
            "Task_label(label=$label)"

        class Label2(
          override val id: Int,
          override val project_id: Int,
          override val color: String?,
          override val name: String?,
        ) : Profile.Item.Product {
          /**
           * Same fold as the other classes. For example, id 7, project_id 2 and null color and
           * name give (7 * 31 + 2) * 31 * 31 = 219 * 961 = 210459.
           */
          override fun hashCode(): Int {
            var result = id
            result = 31 * result + project_id
            result = 31 * result + (color?.hashCode() ?: 0)
            result = 31 * result + (name?.hashCode() ?: 0)
            return result
          }

          override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Label2) return false

            return id == other.id
                && project_id == other.project_id
                && color == other.color
                && name == other.name
          }

          /**
           * trimMargin drops the blank first and last lines and everything up to '|', leaving one
           * line. For example, id 7, project_id 2, a null color and name "x" give "Label2(id=7,
           * project_id=2, color=null, name=x)".
           */
          override fun toString(): String =
              """
              |Label2(id=$id, project_id=$project_id, color=$color, name=$name)
              """.trimMargin()
        }
      }

      /**
       * Has no members; it only gives FindTask a Companion object that extension functions can be
       * declared on.
       */
      companion object
    }
  }

  /**
   * Holds the operation text shared by every instance, which document() returns.
   */
  companion object {
    /**
     * A getter, so the string is rebuilt on every access. ${'$'} puts a literal dollar sign in the
     * text, keeping $ids a GraphQL variable instead of a Kotlin template. Each field in the
     * ElveNexItem fragment matches a FindTask constructor parameter, so adding or removing one
     * here means changing FindTask to match.
     */
    val OPERATION_DOCUMENT: String
      get() = "query TaskTilesForIdsQuery(${'$'}ids: [Int!]!) { find_tasks(ids: ${'$'}ids) { __typename ...ElveNexItem } }  " +
          "fragment ElveNexItem on Task { id name token status notes attachments_count closed_cl_items_count " +
          "total_cl_items_count comments_count due assigned_to_id section_id section { sequence } task_pin { pin_id } " +
          "is_blocked task_labels { label { id project_id color name } } project { id name " +
          "current_person_project_right { id person_id role_id created_at updated_at } } cover_attachment { " +
          "thumbnail_url } created_at updated_at sequence parent_task_relationship { relationship_type is_primary " +
          "target_name } owner_relationships_paginated(relationship_type: 3) { nodes { is_primary } } " +
          "active_work_interval { iso_started_at } }"
  }
}
