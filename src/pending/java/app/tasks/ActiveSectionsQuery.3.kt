/*
 * Models the typed response to a projects query, in which each project node exposes its fields
 * through the Account fragment interface. Nested types describe paginated sections, checklists
 * with their items, and custom field types with dropdown items. Each nested node copies its
 * interface fields as constructor overrides, so callers can read a node through its fragment type.
 * Nullability differs from level to level, so callers must check each level before reading further
 * down.
 */
package app.tasks

import app.tasks.fragment.Account
import app.tasks.fragment.ChecklistItem
import app.tasks.fragment.Group
import app.tasks.fragment.Label4
import app.tasks.fragment.Report
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query

// This file shows part of the class ActiveSectionsQuery: the nested result types for
// the projects data, from the projects page down to checklists, checklist items,
// custom field types and dropdown items.
// Used here, declared in other parts:
//   class ActiveSectionsPaginated.Node
data class ActiveSectionsQuery(
  private val projectIds: List<Int>,
  private val archived: Optional<Boolean> = Optional.Absent,
  private val completed: Optional<Boolean> = Optional.Absent,
  private val favorite: Optional<Boolean> = Optional.Absent,
  private val includeLabels: Optional<Boolean> = Optional.Absent,
  private val hidden: Optional<Boolean> = Optional.Absent,
  private val limit: Optional<Int?> = Optional.Absent,
  private val cursor: Optional<String?> = Optional.Absent,
  private val offset: Optional<Int?> = Optional.Absent,
  private val filter: Optional<String?> = Optional.Absent,
  private val pageSize: Optional<Int?> = Optional.Absent,
) : Query<ActiveSectionsQuery.Data> {
  data class Data(
    val projects: Projects?,
  ) : Query.Data {
    /**
     * Both the node list and each element in it may be null, so a caller must filter twice before
     * reading projects.
     */
    data class Projects(
      val nodes: List<Node3?>?,
      val pageInfo: PageInfo?,
    ) {
      /**
       * The id is non-null, while every other Account field is nullable and may be missing even
       * when the node exists.
       */
      data class Node3(
        override val __typename: String,
        override val id: Int,
        override val status: Int?,
        override val team_id: Int?,
        override val name: String?,
        override val color: String?,
        override val creator_id: Int?,
        override val creator_name: String?,
        override val notes: String?,
        override val token: String?,
        override val created_at: Double?,
      ) : Account {
        /**
         * Here pageInfo is non-null, unlike the nullable pageInfo on Projects.
         */
        data class ActiveSectionsPaginated(
          val nodes: List<Node>?,
          val pageInfo: PageInfo,
        ) {
          /**
           * Unlike Projects.PageInfo, this type carries __typename and implements Label4, so
           * paging code written against Label4 can use it.
           */
          data class PageInfo(
            val __typename: String,
            override val hasNextPage: Boolean,
            override val endCursor: String?,
          ) : Label4 {
            companion object
          }
        }

        data class ChecklistsPaginated(
          val nodes: List<Node>?,
        ) {
          /**
           * The checklist_items_paginated property is nullable, so a checklist can arrive without
           * any items object.
           */
          data class Node(
            val __typename: String,
            override val id: Int,
            override val name: String?,
            override val sequence: Double?,
            override val project_id: Int,
            override val task_id: Int?,
            val checklist_items_paginated: ChecklistItemsPaginated?,
          ) : Group {
            data class ChecklistItemsPaginated(
              val nodes: List<Node2>?,
            ) {
              /**
               * The status and sequence fields are non-null here, while name and both timestamps
               * are nullable.
               */
              data class Node2(
                val __typename: String,
                override val id: Int,
                override val name: String?,
                override val status: Int,
                override val checklist_id: Int,
                override val sequence: Double,
                override val created_at: Double?,
                override val updated_at: Double?,
              ) : ChecklistItem {
                companion object
              }
            }

            companion object
          }
        }

        data class CustomFieldTypesPaginated(
          val nodes: List<Node5>?,
        ) {
          /**
           * The dropdown_items list is plain rather than paginated, and it may be null.
           */
          data class Node5(
            val __typename: String,
            override val id: Int,
            override val project_id: Int,
            override val name: String,
            override val description: String?,
            override val field_type: Int,
            override val unit: String?,
            override val sequence: Double?,
            val dropdown_items: List<DropdownItem>?,
            override val created_at: Double?,
            override val updated_at: Double?,
          ) : Report {
            companion object

            /**
             * Each dropdown item carries custom_field_type_id next to its own id.
             */
            data class DropdownItem(
              override val id: Int,
              override val custom_field_type_id: Int,
              override val name: String?,
              override val sequence: Double?,
              override val created_at: Double?,
              override val updated_at: Double?,
            ) : Report.Excerpt
          }
        }

        companion object {
          /**
           * Node3 already implements Account, so this safe cast never fails on a non-null receiver
           * and returns the same object typed as Account.
           */
          fun Node3.asFragment(): Account? = this as? Account
        }
      }

      /**
       * Unlike the nested PageInfo, this type has no __typename and implements no interface.
       */
      data class PageInfo(
        val endCursor: String?,
        val hasNextPage: Boolean,
      )
    }
  }

}
