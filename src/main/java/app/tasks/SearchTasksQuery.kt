/*
 * Defines a GraphQL query operation for Apollo Kotlin that runs search_tasks with one
 * TaskSearchInput variable and models the typed response. The outer class supplies the operation
 * name, a fixed id and the query text. It writes the filter variable through
 * FilterVariablesAdapter and hands parsing to SearchTasksAdapter, which builds the nested Data
 * tree. Data holds search_tasks, which holds an optional task list and optional paging; each Task
 * implements Profile, and its nested objects implement Profile's nested interfaces. Every class
 * overrides equals, hashCode and toString by hand, comparing exact classes, and classes with
 * several fields combine their hashes with the factor 31.
 */
package app.tasks

import app.graphql.schema.MeisterTaskQueries as RootQuery
import app.graphql.schema.TaskSearchInput
import app.tasks.adapter.FilterVariablesAdapter
import app.tasks.adapter.SearchTasksAdapter
import app.tasks.fragment.Profile
import app.graphql.queries.SearchTasksQuery as SearchTasksQuerySelections
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj

class SearchTasksQuery(
  val filter: TaskSearchInput
) : Query<SearchTasksQuery.Data> {
  /**
   * Must equal the operation name written after the word query in DOCUMENT, SearchTasksQuery.
   */
  override fun name() = "SearchTasksQuery"

  /**
   * Returns a fixed identifier string; it is not computed from DOCUMENT at runtime, so editing the
   * query text leaves this value unchanged.
   */
  override fun id(): String
      = "32d6e574d3a5780a480df4e5484e0ecb0882de11521cfbec9a9a49912c0e541d"

  // operation document
  override fun document() = DOCUMENT

  fun ignoreErrors() = false

  // root "data" field with the query's selections
  override fun rootField(): CompiledField = CompiledField.Builder("data", RootQuery.type)
    .selections(SearchTasksQuerySelections.selections)
    .build()

  // writes the operation variables
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // Passes the whole query object, so the adapter reads filter from it; withDefaultValues is
    // forwarded unchanged.
    FilterVariablesAdapter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  // response adapter
  override fun adapter(): Adapter<Data> = SearchTasksAdapter.obj()

  /**
   * Two queries are equal only when both are exactly SearchTasksQuery and their filters are equal;
   * name, id and document are the same for every instance, so filter alone decides.
   */
  override fun equals(other: Any?): Boolean = this === other || other != null&& other::class ==
      this::class && filter == (other as SearchTasksQuery).filter

  /**
   * Uses only filter's hash, matching equals, so equal queries hash alike.
   */
  override fun hashCode(): Int {
      var result = filter.hashCode()
      return result
  }

  /**
   * Prints the filter, the only state that differs between instances.
   */
  override fun toString() = "SearchTasksQuery(filter=$filter)"

  /**
   * Top-level result built by SearchTasksAdapter; search_tasks is non-null in the constructor, so
   * every Data carries a SearchTasks object.
   */
  data class Data(
    val search_tasks: SearchTasks
  ) : Query.Data {
    /**
     * The class check uses exact KClass equality, so a Data never equals an object of another type
     * even if it has the same fields.
     */
    override fun equals(other: Any?): Boolean = this === other || other !=
        null&& other::class == this::class && search_tasks == (other as SearchTasksQuery.Data).search_tasks

    override fun hashCode(): Int {
        var result = search_tasks.hashCode()
        return result
    }

    override fun toString() = "Data(search_tasks=$search_tasks)"

    /**
     * tasks and paging are each nullable, and a null tasks list is not equal to an empty one.
     */
    data class SearchTasks(
      val tasks: List<Task>?,
      val paging: Paging?
    ) {
      override fun equals(other: Any?): Boolean = this === other || other !=
          null&& other::class == this::class && tasks == (other as SearchTasksQuery.Data.SearchTasks).tasks
          && paging == other.paging

      /**
       * Kotlin's hashCode on a null value returns 0, so null fields still take part. Example:
       * tasks null and paging null give 31*0+0 = 0, while an empty tasks list (hash 1) with null
       * paging gives 31*1+0 = 31.
       */
      override fun hashCode(): Int {
          var result = tasks.hashCode()
          result = 31*result + paging.hashCode()
          return result
      }

      /**
       * The label uses the response field name search_tasks rather than the class name; several
       * nested toString methods follow the same pattern.
       */
      override fun toString() = "Search_tasks(tasks=$tasks, paging=$paging)"

      /**
       * The fields follow the ElveNexItem fragment in DOCUMENT, plus the __typename selected
       * beside it. Only __typename, id, token, status and section_id are non-null; every other
       * field may be null. equals, hashCode and toString are written out by hand, so a new field
       * has to be added to all three.
       */
      data class Task(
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
        override val section: Section?,
        override val task_pin: TaskPin?,
        override val is_blocked: Boolean?,
        override val task_labels: List<TaskLabel>?,
        override val project: Project?,
        override val cover_attachment: CoverAttachment?,
        override val created_at: Double?,
        override val updated_at: Double?,
        override val sequence: Double?,
        override val parent_task_relationship: ParentTaskRelationship?,
        override val owner_relationships_paginated: OwnerRelationshipsPaginated?,
        override val active_work_interval: ActiveWorkInterval?
      ) : Profile {
        /**
         * Compares __typename first, then each of the other 24 fields in declaration order, with
         * nested objects and lists compared through their own equals; the chain stops at the first
         * mismatch.
         */
        override fun equals(other: Any?): Boolean = this === other || (other !=
            null&& other::class == this::class && __typename == (other as SearchTasksQuery.Data.SearchTasks.Task).__typename
            && id == other.id && name == other.name && token == other.token && status == other.status
            && notes == other.notes && attachments_count == other.attachments_count
            && closed_cl_items_count == other.closed_cl_items_count
            && total_cl_items_count == other.total_cl_items_count && comments_count == other.comments_count
            && due == other.due && assigned_to_id == other.assigned_to_id && section_id == other.section_id
            && section == other.section && task_pin == other.task_pin && is_blocked == other.is_blocked
            && task_labels == other.task_labels && project == other.project
            && cover_attachment == other.cover_attachment && created_at == other.created_at
            && updated_at == other.updated_at && sequence == other.sequence
            && parent_task_relationship == other.parent_task_relationship
            && owner_relationships_paginated == other.owner_relationships_paginated
            && active_work_interval == other.active_work_interval
            )

        /**
         * Folds all 25 fields as result = 31*result + field hash, in the same order as equals, and
         * a null field adds 0. Example with __typename hash h and id 7: after two steps result is
         * 31*h + 7, and each later field multiplies the running value by 31 again.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31*result + id.hashCode()
            result = 31*result + name.hashCode()
            result = 31*result + token.hashCode()
            result = 31*result + status.hashCode()
            result = 31*result + notes.hashCode()
            result = 31*result + attachments_count.hashCode()
            result = 31*result + closed_cl_items_count.hashCode()
            result = 31*result + total_cl_items_count.hashCode()
            result = 31*result + comments_count.hashCode()
            result = 31*result + due.hashCode()
            result = 31*result + assigned_to_id.hashCode()
            result = 31*result + section_id.hashCode()
            result = 31*result + section.hashCode()
            result = 31*result + task_pin.hashCode()
            result = 31*result + is_blocked.hashCode()
            result = 31*result + task_labels.hashCode()
            result = 31*result + project.hashCode()
            result = 31*result + cover_attachment.hashCode()
            result = 31*result + created_at.hashCode()
            result = 31*result + updated_at.hashCode()
            result = 31*result + sequence.hashCode()
            result = 31*result + parent_task_relationship.hashCode()
            result = 31*result + owner_relationships_paginated.hashCode()
            result = 31*result + active_work_interval.hashCode()
            return result
        }

        /**
         * Lists every field, printing nested objects through their own toString, so one call
         * prints the whole task tree.
         */
        override fun toString() = "Task(__typename=$__typename, id=$id, name=$name, token=$token, " +
            "status=$status, notes=$notes, attachments_count=$attachments_count, " +
            "closed_cl_items_count=$closed_cl_items_count, total_cl_items_count=$total_cl_items_count, " +
            "comments_count=$comments_count, due=$due, assigned_to_id=$assigned_to_id, " +
            "section_id=$section_id, section=$section, task_pin=$task_pin, is_blocked=$is_blocked, " +
            "task_labels=$task_labels, project=$project, cover_attachment=$cover_attachment, " +
            "created_at=$created_at, updated_at=$updated_at, sequence=$sequence, " +
            "parent_task_relationship=$parent_task_relationship, " +
            "owner_relationships_paginated=$owner_relationships_paginated, " +
            "active_work_interval=$active_work_interval)"

        /**
         * Holds the only field selected under active_work_interval; the object is nullable on
         * Task, and its value is nullable too.
         */
        data class ActiveWorkInterval(
          override val iso_started_at: Double?
        ) : Profile.WorkInterval {
          override fun equals(other: Any?): Boolean = this === other || other !=
              null&& other::class == this::class && iso_started_at == (other as
              SearchTasksQuery.Data.SearchTasks.Task.ActiveWorkInterval).iso_started_at

          /**
           * Hash of the one field, 0 when iso_started_at is null, matching equals.
           */
          override fun hashCode() = iso_started_at.hashCode()

          override fun toString() = "Active_work_interval(iso_started_at=$iso_started_at)"
        }

        /**
         * Only sequence is selected for the section, so Section values that come from different
         * sections but share a sequence compare equal.
         */
        data class Section(
          override val sequence: Double?
        ) : Profile.Summary {
          override fun equals(other: Any?): Boolean = this === other || other !=
              null&& other::class == this::class && sequence == (other as SearchTasksQuery.Data.SearchTasks.Task.Section).sequence

          override fun hashCode(): Int {
              var result = sequence.hashCode()
              return result
          }

          override fun toString() = "Section(sequence=$sequence)"
        }

        /**
         * pin_id is non-null, while task_pin itself is nullable on Task.
         */
        data class TaskPin(
          override val pin_id: Int
        ) : Profile.Settings {
          override fun equals(other: Any?): Boolean = this === other || (other !=
              null&& other::class == this::class && pin_id == (other as SearchTasksQuery.Data.SearchTasks.Task.TaskPin).pin_id
              )

          /**
           * An Int is its own hash, so pin_id 42 hashes to 42; equals also looks only at pin_id.
           */
          override fun hashCode() = pin_id

          override fun toString() = "Task_pin(pin_id=$pin_id)"
        }

        /**
         * Wraps one non-null Label; the task_labels list on Task may be null, but its elements may
         * not.
         */
        data class TaskLabel(
          override val label: Label
        ) : Profile.Item {
          override fun equals(other: Any?): Boolean = this === other || other !=
              null&& other::class == this::class && label == (other as SearchTasksQuery.Data.SearchTasks.Task.TaskLabel).label

          override fun hashCode() = label.hashCode()

          override fun toString() = "Task_label(label=$label)"

          data class Label(
            override val id: Int,
            override val project_id: Int,
            override val color: String?,
            override val name: String?
          ) : Profile.Item.Product {
            override fun equals(other: Any?): Boolean = this === other || (other !=
                null&& other::class == this::class && id == (other as SearchTasksQuery.Data.SearchTasks.Task.TaskLabel.Label).id
                && project_id == other.project_id && color == other.color && name == other.name
                )

            /**
             * Example: id 2, project_id 5, and color and name null give 2, then 31*2+5 = 67, then
             * 31*67+0 = 2077, then 31*2077+0 = 64387.
             */
            override fun hashCode(): Int {
                var result = id.hashCode()
                result = 31*result + project_id.hashCode()
                result = 31*result + color.hashCode()
                result = 31*result + name.hashCode()
                return result
            }

            override fun toString() = "Label(id=$id, project_id=$project_id, color=$color," +
                " name=$name)"
          }
        }

        /**
         * name is declared without override, unlike id and current_person_project_right, so it is
         * read through Project rather than through Profile.Owner.
         */
        data class Project(
          override val id: Int,
          val name: String?,
          override val current_person_project_right: CurrentPersonProjectRight?
        ) : Profile.Owner {
          override fun equals(other: Any?): Boolean = this === other || (other !=
              null&& other::class == this::class && id == (other as SearchTasksQuery.Data.SearchTasks.Task.Project).id
              && name == other.name && current_person_project_right == other.current_person_project_right
              )

          override fun hashCode(): Int {
              var result = id.hashCode()
              result = 31*result + name.hashCode()
              result = 31*result + current_person_project_right.hashCode()
              return result
          }

          override fun toString() = "Project(id=$id, name=$name, " +
              "current_person_project_right=$current_person_project_right)"

          /**
           * Only role_id is an override; id, person_id and the two timestamps are visible only on
           * this class. The three Int fields are non-null, and the timestamps are nullable.
           */
          data class CurrentPersonProjectRight(
            val id: Int,
            val person_id: Int,
            override val role_id: Int,
            val created_at: Double?,
            val updated_at: Double?
          ) : Profile.Owner.Address {
            /**
             * Compares all five fields, so two rights with the same role_id but different ids are
             * not equal.
             */
            override fun equals(other: Any?): Boolean = this === other || (other !=
                null&& other::class == this::class && id == (other as
                SearchTasksQuery.Data.SearchTasks.Task.Project.CurrentPersonProjectRight).id
                && person_id == other.person_id && role_id == other.role_id
                && created_at == other.created_at && updated_at == other.updated_at)

            override fun hashCode(): Int {
                var result = id.hashCode()
                result = 31*result + person_id.hashCode()
                result = 31*result + role_id.hashCode()
                result = 31*result + created_at.hashCode()
                result = 31*result + updated_at.hashCode()
                return result
            }

            override fun toString() = "Current_person_project_right(id=$id, person_id=$person_id," +
                " role_id=$role_id, created_at=$created_at, updated_at=$updated_at)"
          }
        }

        /**
         * thumbnail_url is nullable, and the object itself is nullable on Task; equals and
         * hashCode use only this field.
         */
        data class CoverAttachment(
          override val thumbnail_url: String?
        ) : Profile.Details {
          override fun equals(other: Any?): Boolean = this === other || other !=
              null&& other::class == this::class && thumbnail_url == (other as
              SearchTasksQuery.Data.SearchTasks.Task.CoverAttachment).thumbnail_url

          override fun hashCode() = thumbnail_url.hashCode()

          override fun toString() = "Cover_attachment(thumbnail_url=$thumbnail_url)"
        }

        /**
         * relationship_type and is_primary are non-null and are not overrides; target_name is the
         * only member overriding Profile.Shipping.
         */
        data class ParentTaskRelationship(
          val relationship_type: Int,
          val is_primary: Boolean,
          override val target_name: String?
        ) : Profile.Shipping {
          override fun equals(other: Any?): Boolean = this === other || (other !=
              null&& other::class == this::class && relationship_type == (other as
              SearchTasksQuery.Data.SearchTasks.Task.ParentTaskRelationship).relationship_type
              && is_primary == other.is_primary && target_name == other.target_name)

          override fun hashCode(): Int {
              var result = relationship_type.hashCode()
              result = 31*result + is_primary.hashCode()
              result = 31*result + target_name.hashCode()
              return result
          }

          override fun toString() = "Parent_task_relationship(relationship_type=$relationship_type," +
              " is_primary=$is_primary, target_name=$target_name)"
        }

        /**
         * nodes may be null and so may each element, unlike task_labels, whose elements are
         * non-null.
         */
        data class OwnerRelationshipsPaginated(
          override val nodes: List<Node?>?
        ) : Profile.Billing {
          override fun equals(other: Any?): Boolean = this === other || other !=
              null&& other::class == this::class && nodes == (other as
              SearchTasksQuery.Data.SearchTasks.Task.OwnerRelationshipsPaginated).nodes

          /**
           * Uses the list's hash, so null nodes gives 0 and an empty list gives 1.
           */
          override fun hashCode() = nodes.hashCode()

          override fun toString() = "Owner_relationships_paginated(nodes=$nodes)"

          /**
           * Each node carries only is_primary, a non-null Boolean.
           */
          data class Node(
            override val is_primary: Boolean
          ) : Profile.Billing.Invoice {
            override fun equals(other: Any?): Boolean = this === other || other !=
                null&& other::class == this::class && is_primary == (other as
                SearchTasksQuery.Data.SearchTasks.Task.OwnerRelationshipsPaginated.Node).is_primary

            /**
             * Boolean hashing gives 1231 for true and 1237 for false on the JVM.
             */
            override fun hashCode() = is_primary.hashCode()

            override fun toString() = "Node(is_primary=$is_primary)"
          }
        }

        /**
         * The empty companion lets extension members be declared on Task.Companion and called as
         * Task.member(...).
         */
        companion object
      }

      /**
       * __typename comes from the selection beside the SearchPagingItem fragment; current_page and
       * total_pages come from the fragment and are non-null here.
       */
      data class Paging(
        val __typename: String,
        val current_page: Int,
        val total_pages: Int
      ) {
        override fun equals(other: Any?): Boolean = this === other || (other !=
            null&& other::class == this::class && __typename == (other as SearchTasksQuery.Data.SearchTasks.Paging).__typename
            && current_page == other.current_page && total_pages == other.total_pages
            )

        /**
         * Example: __typename hash h, current_page 1 and total_pages 4 give 31*(31*h+1)+4 =
         * 961*h+35.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31*result + current_page.hashCode()
            result = 31*result + total_pages.hashCode()
            return result
        }

        override fun toString() = "Paging(__typename=$__typename, current_page=$current_page," +
            " total_pages=$total_pages)"

        /**
         * Same empty companion pattern as Task.Companion, giving Paging a receiver for extensions.
         */
        companion object
      }
    }
  }

  /**
   * DOCUMENT is a getter on the companion, so it is read as SearchTasksQuery.DOCUMENT without an
   * instance, which is how document() returns it.
   */
  companion object {
    /**
     * The \$ escapes keep $filter as literal GraphQL variable text instead of Kotlin string
     * interpolation. The fields selected here must stay in step with
     * SearchTasksQuerySelections.selections and with the Task, Paging and nested data classes.
     * relationshipType: 3 is written into the text, not taken from filter.
     */
    val DOCUMENT: String
      get() = "query SearchTasksQuery(\$filter: TaskSearchInput!) " +
        "{ search_tasks(filter: \$filter) { tasks { __typename ...ElveNexItem } paging { " +
        "__typename ...SearchPagingItem } } }  fragment ElveNexItem on Task { id name token " +
        "status notes attachments_count closed_cl_items_count total_cl_items_count " +
        "comments_count due assigned_to_id section_id section { sequence } task_pin " +
        "{ pin_id } is_blocked task_labels { label { id project_id color name } } project { " +
        "id name current_person_project_right { id person_id role_id created_at updated_at }" +
        " } cover_attachment { thumbnail_url } created_at updated_at sequence " +
        "parent_task_relationship { relationship_type is_primary target_name } " +
        "owner_relationships_paginated(relationshipType: 3) { nodes { is_primary } } " +
        "active_work_interval { iso_started_at } }  fragment SearchPagingItem on Paging { " +
        "current_page total_pages }"
  }
}
