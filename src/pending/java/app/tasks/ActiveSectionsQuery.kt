/*
 * Models a GraphQL read of projects chosen by id, together with their sections and each section's
 * tasks, as an Apollo Query. The constructor holds the request arguments, and the nested Data
 * classes mirror the response tree. Data holds one Projects page. Each project Node carries scalar
 * fields plus optional lists or pages of backgrounds, invites, image, settings, checklists,
 * recurring events, custom field types, memberships, labels, sections and rights. Each section in
 * turn holds its object actions and a page of tasks, and each task holds its own child blocks.
 * Most nested classes override the properties of interfaces from app.tasks.fragment, so code typed
 * against those interfaces can take these nodes directly.
 */
package app.tasks

import app.tasks.fragment.Account
import app.tasks.fragment.Account2
import app.tasks.fragment.Attachment2
import app.tasks.fragment.Banner
import app.tasks.fragment.Board
import app.tasks.fragment.Entry
import app.tasks.fragment.Gauge
import app.tasks.fragment.Handler2
import app.tasks.fragment.Indexed2
import app.tasks.fragment.Label3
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
import app.tasks.fragment.Sticker
import app.tasks.fragment.Tally
import app.tasks.fragment.Wrapper
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.quadaro.meistertask.sync.network.model.type.ProjectMembershipMember

/**
 * Only projectIds is required; every other argument defaults to Optional.Absent, which leaves it
 * out of the request (an explicit null is Optional.Present(null)).
 */
public data class ActiveSectionsQuery(
  public val projectIds: List<Int>,
  public val archived: Optional<Boolean?> = Optional.Absent,
  public val completed: Optional<Boolean?> = Optional.Absent,
  public val favorite: Optional<Boolean?> = Optional.Absent,
  public val includeLabels: Optional<Boolean?> = Optional.Absent,
  public val hidden: Optional<Boolean?> = Optional.Absent,
  public val limit: Optional<Int?> = Optional.Absent,
  public val cursor: Optional<String?> = Optional.Absent,
  public val offset: Optional<Int?> = Optional.Absent,
  public val filter: Optional<String?> = Optional.Absent,
  public val pageSize: Optional<Int?> = Optional.Absent,
  public val after: Optional<String?> = Optional.Absent,
  public val includeBackground: Optional<Boolean?> = Optional.Absent,
  public val includeImage: Optional<Boolean?> = Optional.Absent,
  public val includeInvites: Optional<Boolean?> = Optional.Absent,
  public val includeMemberships: Optional<Boolean?> = Optional.Absent,
  public val labelsLimit: Optional<Int?> = Optional.Absent,
  public val labelsCursor: Optional<String?> = Optional.Absent,
  public val membershipsLimit: Optional<Int?> = Optional.Absent,
  public val membershipsCursor: Optional<String?> = Optional.Absent,
) : Query<ActiveSectionsQuery.Data> {
  /**
   * Response root, typed as Query.Data so it is the result type named in
   * Query<ActiveSectionsQuery.Data>. projects is non-null, so a Data instance always has a
   * Projects page, even when that page has no nodes.
   */
  public data class Data(
    public val projects: Projects,
  ) : Query.Data {
    public companion object

    /**
     * The nodes list itself is non-null, but its elements may be null, so readers must skip them.
     * For example, nodes = [p1, null] yields one usable project.
     */
    public data class Projects(
      public val nodes: List<Node?>,
      public val pageInfo: PageInfo,
    ) {
      public companion object

      /**
       * Unlike the section, task and rights PageInfo classes, this one has no __typename and
       * implements no interface. Code typed against Label3 therefore cannot take it.
       */
      public data class PageInfo(
        public val endCursor: String?,
        public val hasNextPage: Boolean,
      )

      /**
       * Its scalar fields override Account, so it can be handed to code expecting that interface.
       * The child blocks from project_backgrounds to project_rights_paginated are declared only
       * here and are all nullable, so each one must be null-checked before its nodes are read.
       */
      public data class Node(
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
        override val updated_at: Double?,
        override val share_mode: Int?,
        override val mail_token: String?,
        override val isRestricted: Boolean?,
        public val project_backgrounds: List<Project_background?>?,
        public val project_invites: List<Project_invite?>?,
        public val project_image: Project_image?,
        public val public_project_settings_paginated: Public_project_settings_paginated?,
        public val checklists_paginated: ChecklistsPaginated?,
        public val recurring_events: List<Recurring_event?>?,
        public val custom_field_types_paginated: CustomFieldTypesPaginated?,
        public val project_memberships_paginated: Project_memberships_paginated?,
        public val labels_paginated: Labels_paginated?,
        public val active_sections_paginated: Active_sections_paginated?,
        public val project_rights_paginated: Project_rights_paginated?,
      ) : Account {
        /**
         * Inside this class, Node means the section type declared below, not the enclosing project
         * Node, and PageInfo is the sections page's own (with __typename), as on the rights and
         * task pages. Here the nodes list itself may be null.
         */
        public data class Active_sections_paginated(
          public val nodes: List<Node?>?,
          public val pageInfo: PageInfo,
        ) {
          /**
           * Field order differs from the projects-level PageInfo. In data-class destructuring,
           * component1 here is __typename, not endCursor, so a positional copy between the two
           * would mix up values.
           */
          public data class PageInfo(
            public val __typename: String,
            override val hasNextPage: Boolean,
            override val endCursor: String?,
          ) : Label3 {
            public companion object
          }

          /**
           * Implements both Board and Wrapper. id, project_id, status, indicator and name are
           * non-null, while limit, sequence and the timestamps may be null. automationsCount and
           * object_actions are not overrides, so they are reachable only through this concrete
           * type, not through either interface.
           */
          public data class Node(
            public val __typename: String,
            override val id: Int,
            override val project_id: Int,
            override val status: Int,
            override val limit: Int?,
            override val description: String?,
            override val color: String?,
            override val indicator: Int,
            override val name: String,
            override val sequence: Double?,
            public val automationsCount: Int?,
            override val updated_at: Double?,
            override val created_at: Double?,
            public val object_actions: List<Object_action?>?,
            override val tasks_paginated: Tasks_paginated?,
          ) : Board, Wrapper {
            /**
             * Implements Handler2. Only id, handler and __typename are non-null, and the trigger
             * fields may be null independently of each other. The object_actions list and each of
             * its elements can both be null.
             */
            public data class Object_action(
              public val __typename: String,
              override val id: Int,
              override val handler: String,
              override val trigger_id: Int?,
              override val trigger_type: String?,
              override val params: String?,
              override val created_at: Double?,
              override val updated_at: Double?,
            ) : Handler2 {
              public companion object
            }

            /**
             * Implements Board.Connection, and its nodes override holds this class's own task
             * Node, which implements Board.Connection.Node. pageInfo is not an override, so paging
             * state is readable only through this concrete type.
             */
            data class Tasks_paginated(
              override val nodes: List<Node?>?,
              val pageInfo: PageInfo
            ) : Board.Connection {
              /**
               * Implements Person2 and Board.Connection.Node. The three count fields ending in
               * _count without a question mark are non-null Ints, while comments_count may be
               * null. attachments_paginated is the only non-null child block, and every other
               * child is nullable. Inside this class, Node in each nested wrapper means that
               * wrapper's own Node.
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
                // The wrapper is never null on a task, but its nodes list may be. Attachment
                // readers therefore need a check only on nodes, not on attachments_paginated
                // itself.
                data class Attachments_paginated(
                  override val nodes: List<Node?>?
                ) : Person2.AttachmentsPaginated {
                  /**
                   * Implements Account2, which is a different interface from the project Node's
                   * Account. Only __typename, id and task_id are non-null, and every URL variant
                   * and the size may be null.
                   */
                  data class Node(
                    override val __typename: String,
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
                    companion object
                  }
                }

                // The task-level checklist page implements Person2.ChecklistsPaginated and allows
                // null elements. It is a separate type from the project-level ChecklistsPaginated,
                // whose elements are non-null and which implements no interface.
                data class Checklists_paginated(
                  override val nodes: List<Node?>?
                ) : Person2.ChecklistsPaginated {
                  /**
                   * Implements Tally as well as Person2's ChecklistNode. The project-level
                   * checklist Node also implements Tally, so code typed against Tally accepts
                   * checklists from either level. project_id is non-null, while task_id may be
                   * null.
                   */
                  data class Node(
                    override val __typename: String,
                    override val id: Int,
                    override val name: String?,
                    override val sequence: Double?,
                    override val project_id: Int,
                    override val task_id: Int?,
                    override val checklist_items_paginated: Checklist_items_paginated?
                  ) : Tally, Person2.ChecklistsPaginated.ChecklistNode {
                    /**
                     * Implements the nested ChecklistItemsPaginated interface of
                     * Person2.ChecklistsPaginated.ChecklistNode, so the item page is reachable
                     * through that interface chain as well as through this concrete type.
                     */
                    data class Checklist_items_paginated(
                      override val nodes: List<Node?>?
                    ) : Person2.ChecklistsPaginated.ChecklistNode.ChecklistItemsPaginated {
                      /**
                       * Implements Metrics2, as the project-level Node2 does. status, checklist_id
                       * and sequence are non-null here, while name and the timestamps may be null.
                       */
                      data class Node(
                        override val __typename: String,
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

                // The page wrapper implements Person2.CustomFieldsPaginated, and both its nodes
                // list and each element may be null.
                data class Custom_fields_paginated(
                  override val nodes: List<Node?>?
                ) : Person2.CustomFieldsPaginated {
                  /**
                   * Implements Entry. item_id and item_type are both non-null, and both value and
                   * value_content may be null, so a field can exist with no stored value.
                   */
                  data class Node(
                    override val __typename: String,
                    override val id: Int,
                    override val custom_field_type_id: Int,
                    override val field_type: Int?,
                    override val item_id: Int,
                    override val item_type: String,
                    override val value: String?,
                    override val value_content: String?,
                    override val created_at: Double?,
                    override val updated_at: Double?
                  ) : Entry {
                    companion object
                  }
                }

                // The page wrapper implements Person2.OwnerRelationshipsPaginated. Inside it, Node
                // refers to the relationship node below, not to the task.
                data class Owner_relationships_paginated(
                  override val nodes: List<Node?>?
                ) : Person2.OwnerRelationshipsPaginated {
                  /**
                   * Implements Attachment2. Unlike most sibling nodes, __typename is not an
                   * override here. is_primary, relationship_type, owner_id and target_id are
                   * non-null, while both names, target_status, target_project_token and position
                   * may be null.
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

                // The page wrapper implements Person2.TaskLabelsPaginated. Its nodes list and each
                // element may be null.
                data class Task_labels_paginated(
                  override val nodes: List<Node?>?
                ) : Person2.TaskLabelsPaginated {
                  /**
                   * Implements Ordered2 and holds only ids. label_id and task_id are both
                   * non-null, so each node pairs one label id with one task id.
                   */
                  data class Node(
                    override val __typename: String,
                    override val id: Int,
                    override val label_id: Int,
                    override val task_id: Int
                  ) : Ordered2 {
                    companion object
                  }
                }

                // Nullable on the task, but once present its pin is non-null. Implements Ordered3
                // and Person2.TaskPin2, with pin_id, task_id and sequence all non-null.
                data class Task_pin(
                  override val __typename: String,
                  override val id: Int,
                  override val pin_id: Int,
                  override val task_id: Int,
                  override val sequence: Double,
                  override val pin: Pin
                ) : Ordered3, Person2.TaskPin2 {
                  /**
                   * Implements Option and Person2.TaskPin2.Pin2. name is the only non-null field
                   * besides __typename and id, and is_focus_pin, sequence and person_id may be
                   * null.
                   */
                  data class Pin(
                    override val __typename: String,
                    override val id: Int,
                    override val is_focus_pin: Boolean?,
                    override val sequence: Double?,
                    override val name: String,
                    override val color: String?,
                    override val person_id: Int?,
                    override val created_at: Double?,
                    override val updated_at: Double?
                  ) : Option, Person2.TaskPin2.Pin2 {
                    companion object
                  }

                  companion object
                }

                // The page wrapper implements Person2.TaskSubscriptionsPaginated, and its nodes
                // list and each element may be null.
                data class Task_subscriptions_paginated(
                  override val nodes: List<Node?>?
                ) : Person2.TaskSubscriptionsPaginated {
                  /**
                   * Implements Indexed2 and pairs a non-null person_id with a non-null task_id.
                   */
                  data class Node(
                    override val __typename: String,
                    override val id: Int,
                    override val person_id: Int,
                    override val task_id: Int
                  ) : Indexed2 {
                    companion object
                  }
                }

                // Implements Gauge and Person2.TimelineItem2. It uses the camel-case taskId,
                // unlike the task_id used by sibling nodes. startDate and endDate are both
                // nullable, so an item may carry neither.
                data class Timeline_item(
                  override val __typename: String,
                  override val id: Int,
                  override val taskId: Int,
                  override val startDate: Double?,
                  override val endDate: Double?
                ) : Gauge, Person2.TimelineItem2 {
                  companion object
                }

                // The page wrapper implements Person2.WorkIntervalsPaginated, and both the list
                // and its elements may be null.
                data class Work_intervals_paginated(
                  override val nodes: List<Node?>?
                ) : Person2.WorkIntervalsPaginated {
                  /**
                   * Implements Ranking. Both iso_started_at and iso_finished_at may be null, so
                   * readers must handle a node with either end missing.
                   */
                  data class Node(
                    override val __typename: String,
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
               * Same shape as the sections and rights PageInfo classes, each a separate class
               * implementing Label3. Code that reads hasNextPage and endCursor through Label3 can
               * therefore page any of the three.
               */
              data class PageInfo(
                val __typename: String,
                override val hasNextPage: Boolean,
                override val endCursor: String?
              ) : Label3 {
                companion object
              }
            }

            public companion object
          }
        }

        /**
         * Implements Meter. id and project_id are non-null, while both image URLs and the
         * timestamps may be null.
         */
        data class Project_background(
            val __typename: String,
            override val id: Int,
            override val project_id: Int,
            override val mobile_url: String?,
            override val thumbnail_url: String?,
            override val created_at: Double?,
            override val updated_at: Double?
        ) : Meter {
            companion object
        }


        /**
         * Implements Sticker, and every field is non-null, so an invite always has email, roleId,
         * inviterPersonId and projectId set.
         */
        data class Project_invite(
            val __typename: String,
            override val id: Int,
            override val email: String,
            override val roleId: Int,
            override val inviterPersonId: Int,
            override val projectId: Int
        ) : Sticker {
            companion object
        }


        /**
         * Implements Banner and Account.ProjectImage. The project Node's project_image property is
         * not an override, so this type satisfies Account's nested interface but is reached here
         * only through the concrete Node.
         */
        data class Project_image(
            val __typename: String,
            override val id: Int,
            override val project_id: Int,
            override val url: String?,
            override val icon: Int?,
            override val color: String?,
            override val created_at: Double?,
            override val updated_at: Double?
        ) : Banner, Account.ProjectImage {
            companion object
        }

        /**
         * The wrapper implements no interface, and both the list and its elements may be null.
         */
        data class Public_project_settings_paginated(
          val nodes: List<Node?>?,
        ) {
          /**
           * Implements NamedValue. name is non-null, while value may be null.
           */
          data class Node(
            val __typename: String,
            override val id: Int,
            override val project_id: Int,
            override val name: String,
            override val `value`: String?,
            override val created_at: Double?,
            override val updated_at: Double?,
          ) : NamedValue {
            companion object
          }
        }


        /**
         * The project-level checklist page is distinct from the task-level Checklists_paginated.
         * Its nodes list may be null, but the elements are non-null, so no per-element null check
         * is needed.
         */
        data class ChecklistsPaginated(
          val nodes: List<Node>?,
        ) {
          data class Node(
            override val __typename: String,
            override val id: Int,
            override val name: String?,
            override val sequence: Double?,
            override val project_id: Int,
            override val task_id: Int?,
            val checklist_items_paginated: ChecklistItemsPaginated?,
          ) : Tally {
            /**
             * Its item class is Node2, not Node. In contrast, the task-level item page uses Node
             * and allows null elements, while this list's elements are non-null.
             */
            data class ChecklistItemsPaginated(
              val nodes: List<Node2>?,
            ) {
              data class Node2(
                override val __typename: String,
                override val id: Int,
                override val name: String?,
                override val status: Int,
                override val checklist_id: Int,
                override val sequence: Double,
                override val created_at: Double?,
                override val updated_at: Double?,
              ) : Metrics2 {
                companion object
              }
            }

            companion object
          }
        }

        /**
         * Implements Metrics (not Metrics2). Every field, including both timestamps, is non-null,
         * unlike most nodes here. section_id is non-null as well.
         */
        data class Recurring_event(
          val __typename: String,
          override val id: Int,
          override val days: String,
          override val start_on: String,
          override val interval: Int,
          override val time: String,
          override val iteration_date: Double,
          override val section_id: Int,
          override val creator_timezone: String,
          override val recurring_type: Int,
          override val created_at: Double,
          override val updated_at: Double,
        ) : Metrics {
          companion object
        }


        /**
         * The page wrapper implements no interface. Its nodes list may be null, but its elements
         * may not.
         */
        data class CustomFieldTypesPaginated(
          val nodes: List<Node5>?,
        ) {
          /**
           * Implements Report. dropdown_items is not an override, so the dropdown list is
           * reachable only through this concrete type. name and field_type are non-null.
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
             * Implements Report.Excerpt. It has no __typename and no companion object, unlike the
             * other node classes here.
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


        /**
         * The nodes list may be null, but its elements are non-null.
         */
        data class Project_memberships_paginated(val nodes: List<Node>?) {
            /**
             * Implements Membership. project_id is not an override, so Membership does not expose
             * it. member_type is typed with ProjectMembershipMember from the network model
             * package, and role_id and member_id are non-null.
             */
            data class Node(
                val __typename: String,
                override val id: Int,
                override val role_id: Int,
                override val member_id: Int,
                val project_id: Int,
                override val member_type: ProjectMembershipMember,
                override val updated_at: Double?,
                override val created_at: Double?
            ) : Membership {
                companion object
            }
        }

        /**
         * The nodes list may be null, but its elements are non-null.
         */
        data class Labels_paginated(val nodes: List<Node>?) {
            /**
             * Implements Lookup. Only __typename, id and project_id are non-null, and both name
             * and color may be null.
             */
            data class Node(
                val __typename: String,
                override val id: Int,
                override val project_id: Int,
                override val name: String?,
                override val color: String?
            ) : Lookup {
                companion object
            }
        }

        /**
         * Paged like the sections page. Both the nodes list and each element may be null, and
         * pageInfo is always present.
         */
        data class Project_rights_paginated(
          val nodes: List<Node?>?,
          val pageInfo: PageInfo,
        ) {
          /**
           * Implements Positioned. person_id, project_id and role_id are all non-null.
           */
          data class Node(
            val __typename: String,
            override val id: Int,
            override val person_id: Int,
            override val project_id: Int,
            override val role_id: Int,
            override val created_at: Double?,
            override val updated_at: Double?,
          ) : Positioned {
            companion object
          }

          data class PageInfo(
            val __typename: String,
            override val hasNextPage: Boolean,
            override val endCursor: String?,
          ) : Label3 {
            companion object
          }
        }

        /**
         * Because Node is declared to implement Account, the safe cast in asAccount succeeds for
         * every Node receiver. Being declared inside the companion, the extension must be imported
         * or called within Node's scope.
         */
        public companion object {
          // Returns the node as its account fragment, or null when it is not one.
          public fun Node.asAccount(): Account? = this as? Account
        }
      }
    }
  }

  /**
   * Empty, so extension functions can be declared on ActiveSectionsQuery.Companion and called on
   * the class name.
   */
  public companion object
}
