/*
 * Describes a GraphQL query for the Apollo Kotlin client: the outer data class holds the request
 * variables, and the nested Data classes mirror the response shape it is parsed into. A response
 * is read from Data to an optional Projects list, then each Project2 to its active sections, each
 * Section2 to a page of task nodes, and each task to its own child connections such as
 * attachments, checklists, labels, pins and work intervals. Most lists are nullable and hold
 * nullable entries, so readers must check both the list and each entry. The types only carry
 * values and share no state, so no call order applies.
 */
package app.tasks

import app.tasks.adapter.ProjectsForIdsAdapter3
import app.tasks.adapter.ProjectsVariablesAdapter
import app.tasks.fragment.Account
import app.tasks.fragment.Account2
import app.tasks.fragment.Attachment2
import app.tasks.fragment.Board
import app.tasks.fragment.Entry
import app.tasks.fragment.Gauge
import app.tasks.fragment.Indexed2
import app.tasks.fragment.Label3
import app.tasks.fragment.Metrics2
import app.tasks.fragment.Option
import app.tasks.fragment.Ordered2
import app.tasks.fragment.Ordered3
import app.tasks.fragment.Person2
import app.tasks.fragment.Ranking
import app.tasks.fragment.Tally
import app.tasks.fragment.Wrapper
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query

/**
 * Only projectIds is required; every other variable defaults to Optional.absent(), which Apollo
 * leaves out of the request, while Optional.present(null) sends an explicit null. As a data class,
 * two queries compare equal and hash alike when their variables match, for example two built from
 * listOf(1, 2) with all other defaults.
 */
data class ActiveSectionsQuery(
  val projectIds: List<Int>,
  val completed: Optional<Boolean?> = Optional.absent(),
  val favorite: Optional<Boolean?> = Optional.absent(),
  val includeLabels: Optional<Boolean?> = Optional.absent(),
  val hidden: Optional<Boolean?> = Optional.absent(),
  val limit: Optional<Int?> = Optional.absent(),
  val cursor: Optional<String?> = Optional.absent(),
  val offset: Optional<Int?> = Optional.absent(),
  val filter: Optional<String?> = Optional.absent(),
  val pageSize: Optional<Int?> = Optional.absent(),
  val after: Optional<String?> = Optional.absent()
) : Query<ActiveSectionsQuery.Data> {
  /**
   * Root of the parsed response; projects is nullable, so every read starts with a null check.
   */
  data class Data(
    val projects: Projects?
  ) : Query.Data {
    /**
     * nodes is nullable and so is each entry, so a null list, an empty list and a list holding
     * nulls are three separate cases for the reader.
     */
    data class Projects(
      val nodes: List<Project2?>?
    ) {
      /**
       * A cursor pair where hasNextPage is required and endCursor may be null.
       */
      data class PageInfo(
        val endCursor: String?,
        val hasNextPage: Boolean
      )

      /**
       * One project, typed as the Account fragment so code written against Account can take it
       * directly. Every field is nullable, including __typename, so a project with missing fields
       * can still be built; activeSections leads on to the sections and their tasks.
       */
      data class Project2(
        val __typename: String?,
        val status: Int?,
        val teamId: Int?,
        val name: String?,
        val color: String?,
        val creatorId: Int?,
        val creatorName: String?,
        val notes: String?,
        val token: String?,
        val createdAt: Double?,
        val updatedAt: Double?,
        val shareMode: Int?,
        val mailToken: String?,
        val completed: Boolean?,
        val backgrounds: List<ProjectBackground2?>?,
        val invites: List<ProjectInvite2?>?,
        val image: ProjectImage2?,
        val attachments: PublicProjectSettings?,
        val checklists: ChecklistsPaginated?,
        val recurringEvents: List<RecurringEvent2?>?,
        val customFieldTypes: CustomFieldTypesPaginated?,
        val memberships: ProjectMembershipsPaginated?,
        val labels: LabelsPaginated?,
        val activeSections: ActiveSectionsPaginated?,
        val projectRights: ProjectRightsPage?
      ) : Account {
        data class ActiveSectionsPaginated(
          val nodes: List<Section2?>?
        ) {
          /**
           * A section exposed as both Board and Wrapper. id, projectId, limit and indicator are
           * non-null Int, so a response lacking any of them can't build this object, while counts,
           * text and timestamps may be null. createdAt is a Double but updatedAt an Int, so
           * convert one side before comparing them.
           */
          data class Section2(
            val id: Int,
            val projectId: Int,
            val limit: Int,
            val automationsCount: Int?,
            val description: String?,
            val color: String?,
            val indicator: Int,
            val name: String?,
            val sequence: Double?,
            val updatedAt: Int?,
            val createdAt: Double?,
            val objectActions: Double?,
            val history: List<ObjectAction2?>?,
            val connection: Tasks_paginated?
          ) : Board, Wrapper {
            /**
             * One page of the section's tasks; pageInfo is non-null, so the paging state can be
             * read even when nodes is null.
             */
            data class Tasks_paginated(
              override val nodes: List<Node?>?,
              val pageInfo: PageInfo
            ) : Board.Connection {
              /**
               * A task implementing both the Person2 fragment and Board.Connection.Node.
               * attachments_paginated is the only child connection declared non-null; labels,
               * custom fields, checklists, pin, timeline, subscriptions, relationships and work
               * intervals may each be null. The checklist counts are Int, so closed_cl_items_count
               * 3 over total_cl_items_count 4 gives 0 with integer division; convert to Double
               * first, and give a total of 0 its own case.
               */
              data class Node(
                val __typename: String,
                override val id: Int,
                override val assigned_to_id: Int?,
                override val attachments_count: Int,
                override val closed_cl_items_count: Int,
                override val total_cl_items_count: Int,
                override val comments_count: Int?,
                override val due: Double?,
                override val token: String?,
                override val name: String?,
                override val section_id: Int,
                override val sequence: Double,
                override val status: Int,
                override val notes: String?,
                override val created_at: Double?,
                override val updated_at: Double?,
                override val status_changed_by_id: Int?,
                override val status_updated_at: Double?,
                override val task_labels_paginated: Task_labels_paginated?,
                override val attachments_paginated: Attachments_paginated,
                override val custom_fields_paginated: Custom_fields_paginated?,
                override val checklists_paginated: Checklists_paginated?,
                override val task_pin: Task_pin?,
                override val timeline_item: Timeline_item?,
                override val task_subscriptions_paginated: Task_subscriptions_paginated?,
                override val owner_relationships_paginated: Owner_relationships_paginated?,
                override val work_intervals_paginated: Work_intervals_paginated?
              ) : Person2, Board.Connection.Node {
                // The wrapper is non-null on a task node, but its nodes list and entries may still
                // be null.
                data class Attachments_paginated(
                  override val nodes: List<Node?>?
                ) : Person2.Attachments {
                  /**
                   * One attachment as the Account2 fragment; id and task_id are required, while
                   * every URL, size and content type may be null, so a preview needs a fallback
                   * when thumb_url, medium_url or large_url is missing.
                   */
                  data class Node(
                    val __typename: String,
                    override val id: Int,
                    override val task_id: Int,
                    override val name: String?,
                    override val thumb_url: String?,
                    override val starred: Boolean?,
                    override val url: String?,
                    override val medium_url: String?,
                    override val large_url: String?,
                    override val created_at: Double?,
                    override val updated_at: Double?,
                    override val source: Int?,
                    override val size: Int?,
                    override val content_type: String?
                  ) : Account2 {
                    /**
                     * The companion object adds no members; it gives a receiver that extension
                     * functions can be declared on.
                     */
                    companion object
                  }
                }

                data class Checklists_paginated(
                  override val nodes: List<Node?>?
                ) : Person2.Checklists {
                  /**
                   * A checklist as the Tally fragment; project_id is required but task_id may be
                   * null, and its items are reached through checklist_items_paginated.
                   */
                  data class Node(
                    val __typename: String,
                    override val id: Int,
                    override val name: String?,
                    override val sequence: Double?,
                    override val project_id: Int,
                    override val task_id: Int?,
                    override val checklist_items_paginated: Checklist_items_paginated?
                  ) : Tally, Person2.Checklists.Node {
                    data class Checklist_items_paginated(
                      override val nodes: List<Node?>?
                    ) : Person2.Checklists.Node.Items {
                      /**
                       * status, checklist_id and sequence are non-null, so items can be sorted by
                       * sequence without a null check.
                       */
                      data class Node(
                        val __typename: String,
                        override val id: Int,
                        override val name: String?,
                        override val status: Int,
                        override val checklist_id: Int,
                        override val sequence: Double,
                        override val created_at: Double?,
                        override val updated_at: Double?
                      ) : Metrics2 {
                        companion object
                      }
                    }

                    companion object
                  }
                }

                data class Custom_fields_paginated(
                  override val nodes: List<Node?>?
                ) : Person2.CustomFields {
                  /**
                   * field_type and value_content are not overrides, so they can be read only
                   * through this concrete class and not through an Entry reference.
                   */
                  data class Node(
                    val __typename: String,
                    override val id: Int,
                    override val custom_field_type_id: Int,
                    val field_type: Int?,
                    override val item_id: Int,
                    override val item_type: String,
                    override val value: String?,
                    val value_content: String?,
                    override val created_at: Double?,
                    override val updated_at: Double?
                  ) : Entry {
                    companion object
                  }
                }

                data class Owner_relationships_paginated(
                  override val nodes: List<Node?>?
                ) : Person2.OwnerRelationships {
                  /**
                   * An Attachment2 node whose owner_id, target_id, is_primary and
                   * relationship_type are required, while names, target_status,
                   * target_project_token and position may be null.
                   */
                  data class Node(
                    val __typename: String,
                    override val id: Int,
                    override val is_primary: Boolean,
                    override val relationship_type: Int,
                    override val owner_name: String?,
                    override val owner_id: Int,
                    override val target_name: String?,
                    override val target_id: Int,
                    override val updated_at: Double?,
                    override val created_at: Double?,
                    override val target_status: Int?,
                    override val target_project_token: String?,
                    override val position: Int?
                  ) : Attachment2 {
                    companion object
                  }
                }

                data class Task_labels_paginated(
                  override val nodes: List<Node?>?
                ) : Person2.TaskLabels {
                  /**
                   * As the Ordered2 fragment it carries only ids, with all three required and no
                   * label data of its own.
                   */
                  data class Node(
                    val __typename: String,
                    override val id: Int,
                    override val label_id: Int,
                    override val task_id: Int
                  ) : Ordered2 {
                    companion object
                  }
                }

                // The task's pin as Ordered3 and Person2.TaskPin. sequence is declared here rather
                // than overridden, so it is readable only through this concrete type; pin is
                // non-null, so every Task_pin carries its Pin.
                data class Task_pin(
                  val __typename: String,
                  override val id: Int,
                  override val pin_id: Int,
                  override val task_id: Int,
                  val sequence: Double,
                  override val pin: Pin
                ) : Ordered3, Person2.TaskPin {
                  /**
                   * name is the only required text field; is_focus_pin is nullable, so null must
                   * be handled apart from false.
                   */
                  data class Pin(
                    val __typename: String,
                    override val id: Int,
                    override val is_focus_pin: Boolean?,
                    val sequence: Double?,
                    override val name: String,
                    override val color: String?,
                    override val person_id: Int?,
                    override val created_at: Double?,
                    override val updated_at: Double?
                  ) : Option, Person2.TaskPin.Pin {
                    companion object
                  }

                  companion object
                }

                data class Task_subscriptions_paginated(
                  override val nodes: List<Node?>?
                ) : Person2.TaskSubscriptions {
                  /**
                   * As the Indexed2 fragment each node pairs person_id with task_id, and all three
                   * ids are required.
                   */
                  data class Node(
                    val __typename: String,
                    override val id: Int,
                    override val person_id: Int,
                    override val task_id: Int
                  ) : Indexed2 {
                    companion object
                  }
                }

                // As the Gauge fragment both startDate and endDate may be null, so compute a span
                // only when both are present.
                data class Timeline_item(
                  val __typename: String,
                  override val id: Int,
                  override val taskId: Int,
                  override val startDate: Double?,
                  override val endDate: Double?
                ) : Gauge, Person2.TimelineItem {
                  companion object
                }

                data class Work_intervals_paginated(
                  override val nodes: List<Node?>?
                ) : Person2.WorkIntervals {
                  /**
                   * Both timestamps may be null, so a duration such as iso_finished_at 130.0 minus
                   * iso_started_at 100.0 giving 30.0 needs both values checked first.
                   */
                  data class Node(
                    val __typename: String,
                    override val id: Int,
                    override val task_id: Int,
                    override val person_id: Int,
                    override val iso_started_at: Double?,
                    override val iso_finished_at: Double?
                  ) : Ranking {
                    companion object
                  }
                }

                companion object
              }

              /**
               * Unlike the PageInfo declared on Projects, this one requires __typename and
               * implements Label3 through hasNextPage and endCursor.
               */
              data class PageInfo(
                val __typename: String,
                override val hasNextPage: Boolean,
                override val endCursor: String?
              ) : Label3 {
                companion object
              }
            }

            companion object
          }
        }

        /**
         * account() is declared inside the companion, so it is a member extension that can be
         * called only where Project2's companion is the receiver in scope, such as within
         * with(Project2) { ... }. Since Project2 implements Account, the cast succeeds for any
         * receiver.
         */
        companion object {
          // Returns the project as its Account fragment, or null when it is not one.
          fun Project2.account(): Account? = this as? Account
        }
      }
    }
  }

  /**
   * Declared in the class body rather than the constructor, so it is left out of equals, hashCode,
   * toString and copy, and two queries with equal variables compare equal whatever its value.
   */
  private var initialized: Boolean = false
}
