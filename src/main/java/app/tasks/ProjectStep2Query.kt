/*
 * Describes one GraphQL request, built on Apollo Kotlin's Query interface, that fetches projects
 * by id together with their attributes, checklists, custom field definitions, sections with tasks,
 * and project rights, each part switched by a flag. The constructor properties are the operation's
 * variables: serializeVariables passes this instance to ProjectsVariablesAdapter, the server runs
 * QUERY_DOCUMENT, and adapter() reads the JSON reply into the nested Data classes. Those classes
 * mirror the ProjectItem fragment and the fragments it spreads, and most node classes implement an
 * interface from app.tasks.fragment. Sections, tasks and project rights arrive in pages, chosen by
 * the count and cursor properties, and each such page returns a PageInfo for asking for the next
 * one.
 */
package app.tasks

import app.graphql.queries.ProjectsForIdsPageQuery
import app.graphql.schema.MeisterTaskQueries as QueryType
import app.tasks.adapter.ProjectsForIdsAdapter3
import app.tasks.adapter.ProjectsVariablesAdapter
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
import com.quadaro.meistertask.sync.network.model.type.ProjectMembershipMember
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj

// Loads projects by id; the with* flags choose which parts of each project the server includes.
data class ProjectStep2Query(
  val ids: List<Int>,
  val withProjectAttrs: Optional<Boolean?> = Optional.Absent,
  val withProjectRights: Optional<Boolean?> = Optional.Absent,
  val withCustomFields: Optional<Boolean?> = Optional.Absent,
  val withChecklists: Optional<Boolean?> = Optional.Absent,
  val withSections: Optional<Boolean?> = Optional.Absent,
  val sectionsCount: Optional<Int?> = Optional.Absent,
  val sectionsCursor: Optional<String?> = Optional.Absent,
  val tasksCount: Optional<Int?> = Optional.Absent,
  val tasksCursor: Optional<String?> = Optional.Absent,
  val projectRightsCount: Optional<Int?> = Optional.Absent,
  val projectRightsCursor: Optional<String?> = Optional.Absent,
) : Query<ProjectStep2Query.Data> {
  /**
   * Declared in the class body rather than the constructor, so it is false on every instance and
   * data class equals, hashCode and copy leave it out.
   */
  val ignoreErrors: Boolean = false

  /**
   * Returns the full text sent to the server, including every fragment definition; the variable
   * names in it must match the constructor properties one for one.
   */
  override fun document(): String = QUERY_DOCUMENT

  /**
   * Must equal the operation name written after "query" in QUERY_DOCUMENT, which is
   * ProjectStep2Query.
   */
  override fun name(): String = "ProjectStep2Query"

  /**
   * Returns the fixed OPERATION_ID from the companion, so every instance reports the same id
   * whatever its variables.
   */
  override fun id(): String = OPERATION_ID

  /**
   * withDefaultValues is passed through unchanged, so the variables adapter decides whether values
   * that match the document's defaults are written out.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The whole instance is handed over, so a new constructor property only reaches the request if
    // the variables adapter writes it too.
    ProjectsVariablesAdapter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps ProjectsForIdsAdapter3 as an object adapter, so one JSON object in the reply is
   * read into one Data.
   */
  override fun adapter(): Adapter<Data> = ProjectsForIdsAdapter3.obj()

  /**
   * The selection tree comes from ProjectsForIdsPageQuery.selections rather than from QUERY_DOCUMENT, so
   * editing the document's fields does not change it. The two must be kept in step by hand.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = QueryType.type,
  ).selections(ProjectsForIdsPageQuery.selections)
      .build()

  /**
   * Root of the parsed reply. projectsForIds is nullable, so a reply without that field still
   * parses and leaves it null.
   */
  data class Data(
    val projectsForIds: ProjectsForIds?,
  ) : Query.Data {
    // The projects list as returned for the ids argument. The document passes first: null and
    // after: null here and no variable controls them, so the pageInfo below cannot be used to ask
    // this query for another page of projects.
    data class ProjectsForIds(
      val nodes: List<Project2>?,
      val pageInfo: PageInfo,
    ) {
      /**
       * No __typename property here because the document selects pageInfo { endCursor hasNextPage
       * } without __typename, unlike the inner page infos, which spread the Pager fragment after
       * __typename.
       */
      data class PageInfo(
        val endCursor: String?,
        val hasNextPage: Boolean,
      )

      data class Project2(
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
        val project_backgrounds: List<ProjectBackground2>?,
        val project_invites: List<ProjectInvite2>?,
        val project_image: ProjectImage2?,
        val public_project_settings_paginated: PublicProjectSettings?,
        val checklists_paginated: ChecklistsPaginated?,
        val recurring_events: List<RecurringEvent2>?,
        val custom_field_types_paginated: CustomFieldTypesPaginated?,
        val project_memberships_paginated: ProjectMembershipsPaginated?,
        val labels_paginated: LabelsPaginated?,
        val active_sections_paginated: ActiveSectionsPaginated?,
        val project_rights_paginated: ProjectRightsPage?,
      ) : Account {
        /**
         * Present only when withSections is true. Holds at most sectionsCount sections per
         * project, 5 by default, starting after sectionsCursor; the same count and cursor are sent
         * for every project in ids. Both the list and its entries may be null.
         */
        public data class ActiveSectionsPaginated(
          public val nodes: List<Node?>?,
          public val pageInfo: PageInfo,
        ) {
          /**
           * One section, read from the SectionStep2Item fragment. Its tasks_paginated field is
           * requested with first: tasksCount and after: tasksCursor. With the defaults of 5
           * sections and 5 tasks, one project returns at most 25 tasks, and three ids return at
           * most 75.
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
             * One entry of object_actions, which the document selects as a plain list with no
             * paging, so every action of the section is returned at once.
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
             * Tasks of one section, requested with status [COMPLETE, OPEN, TEMPLATE], so tasks
             * with any other status are never returned here. The single tasksCursor variable is
             * sent for every section in the reply, so a cursor taken from one section's pageInfo
             * is also applied to every other section.
             */
            data class Tasks_paginated(
              override val nodes: List<Node?>?,
              val pageInfo: PageInfo
            ) : Board.Connection {
              /**
               * One task, from the TaskItem fragment. attachments_paginated is non-null, unlike
               * the other nested connections. Every nested list below is selected without first or
               * after, so whatever the server returns for it arrives in this one response.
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
                // Attachments of the task. The wrapper itself is non-null on the task, but its
                // nodes list and each entry may still be null.
                data class Attachments_paginated(
                  override val nodes: List<Node?>?
                ) : Person2.AttachmentsPaginated {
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

                // Checklists of the task, built from the same ChecklistFragment as the
                // project-level ChecklistsPaginated below, but these classes also implement the
                // Person2 checklist interfaces, so the two shapes are separate types.
                data class Checklists_paginated(
                  override val nodes: List<Node?>?
                ) : Person2.ChecklistsPaginated {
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
                     * Items of one checklist, nested inside the checklist fragment; each item
                     * carries checklist_id pointing back to its parent.
                     */
                    data class Checklist_items_paginated(
                      override val nodes: List<Node?>?
                    ) : Person2.ChecklistsPaginated.ChecklistNode.ChecklistItemsPaginated {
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

                // Custom field values attached to the task. item_id together with item_type names
                // the object each value belongs to.
                data class Custom_fields_paginated(
                  override val nodes: List<Node?>?
                ) : Person2.CustomFieldsPaginated {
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

                // Task relationships, from the TaskRelationshipItem fragment; each node links an
                // owner id to a target id, and is_primary is non-null.
                data class Owner_relationships_paginated(
                  override val nodes: List<Node?>?
                ) : Person2.OwnerRelationshipsPaginated {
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

                // Links between the task and labels; each node holds only ids, so label names and
                // colors come from the project's labels_paginated.
                data class Task_labels_paginated(
                  override val nodes: List<Node?>?
                ) : Person2.TaskLabelsPaginated {
                  data class Node(
                    override val __typename: String,
                    override val id: Int,
                    override val label_id: Int,
                    override val task_id: Int
                  ) : Ordered2 {
                    companion object
                  }
                }

                // The task's pin link, a single object rather than a list. The pin it refers to is
                // embedded in full as a non-null Pin.
                data class Task_pin(
                  override val __typename: String,
                  override val id: Int,
                  override val pin_id: Int,
                  override val task_id: Int,
                  override val sequence: Double,
                  override val pin: Pin
                ) : Ordered3, Person2.TaskPin2 {
                  /**
                   * Read from the fragment named Pin, spread inside TaskPinItem after its own
                   * __typename.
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

                // Subscriptions of people to the task; each node holds only person_id and task_id
                // next to its own id.
                data class Task_subscriptions_paginated(
                  override val nodes: List<Node?>?
                ) : Person2.TaskSubscriptionsPaginated {
                  data class Node(
                    override val __typename: String,
                    override val id: Int,
                    override val person_id: Int,
                    override val task_id: Int
                  ) : Indexed2 {
                    companion object
                  }
                }

                // A single timeline entry for the task; unlike most fields in this file it uses
                // camelCase names, matching the TimelineItem fragment.
                data class Timeline_item(
                  override val __typename: String,
                  override val id: Int,
                  override val taskId: Int,
                  override val startDate: Double?,
                  override val endDate: Double?
                ) : Gauge, Person2.TimelineItem2 {
                  companion object
                }

                // Work intervals recorded on the task, from the WorkIntervalItem fragment; each
                // node ties one person to one task.
                data class Work_intervals_paginated(
                  override val nodes: List<Node?>?
                ) : Person2.WorkIntervalsPaginated {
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
               * Page info for one section's tasks. When hasNextPage is true, endCursor is the
               * value to send as tasksCursor for the next page.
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
         * One background of the project, selected as a plain list under withProjectAttrs.
         * __typename comes from the selection written before the fragment spread.
         */
        data class ProjectBackground2(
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
         * A pending invite to the project. Every field is non-null, so each invite in the reply
         * carries an email, role and inviter.
         */
        data class ProjectInvite2(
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
         * The project's image as a single nullable object, also typed as Account.ProjectImage so
         * it can fill the image member of the Account interface.
         */
        data class ProjectImage2(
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
         * Public settings of the project as name and value pairs, present only when
         * withProjectAttrs is true.
         */
        data class PublicProjectSettings(
          val nodes: List<Node?>?,
        ) {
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
         * Project-level checklists, present only when withChecklists is true. Unlike the
         * task-level version, neither the list entries here nor the item entries below are
         * nullable.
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
             * Items of one project checklist; named Node2 so the item class does not share the
             * name Node with its enclosing checklist class.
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
         * A recurring event of the project. Every field is non-null here, unlike most other node
         * types, while the recurring_events list on the project is null when withProjectAttrs is
         * false.
         */
        data class RecurringEvent2(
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
         * Custom field definitions of the project, present only when withCustomFields is true; the
         * values set on single tasks are in the task's Custom_fields_paginated.
         */
        data class CustomFieldTypesPaginated(
          val nodes: List<Node5>?,
        ) {
          /**
           * One field definition. field_type is non-null here, while the matching field_type on a
           * task's field value is nullable.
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
             * Options of a dropdown field. The document selects dropdown_items without __typename,
             * so this class has no __typename property and, unlike its siblings, no companion
             * object.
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
         * Members of the project with their role ids, present only when withProjectAttrs is true.
         */
        data class ProjectMembershipsPaginated(val nodes: List<Node>?) {
            /**
             * member_type uses the ProjectMembershipMember type from the network model, and
             * member_id is read together with it. project_id is a plain property here, not an
             * override.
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
         * Labels defined on the project; task label links refer to these by label_id.
         */
        data class LabelsPaginated(val nodes: List<Node>?) {
            /**
             * Inside LabelsPaginated, the name Node means this nested class, not
             * Projects.Node.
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
         * Project rights, present only when withProjectRights is true; at most projectRightsCount
         * per project, 50 by default, starting after projectRightsCursor, with the same cursor
         * sent for every project in ids.
         */
        data class ProjectRightsPage(
          val nodes: List<Node?>?,
          val pageInfo: PageInfo,
        ) {
          /**
           * One right, tying person_id to role_id in project_id.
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

          /**
           * When hasNextPage is true, endCursor is the value to send as projectRightsCursor to
           * fetch the next rights page.
           */
          data class PageInfo(
            val __typename: String,
            override val hasNextPage: Boolean,
            override val endCursor: String?,
          ) : Label3 {
            companion object
          }
        }


        companion object CAST {
          /**
           * Project2 declares Account as a supertype, so this safe cast always succeeds and never
           * returns null for a Project2.
           */
          fun Project2.asFragment(): Account? = this as? Account
        }
      }
    }
  }

  companion object {
    /**
     * Returned by id() as the identity of QUERY_DOCUMENT. Where a server matches documents by id,
     * a change to the document text must come with a new id, or the old one would name text that
     * no longer matches.
     */
    const val OPERATION_ID: String = "aa36936364402f6504e3afc7b31c55608666e04c476dbbad1cec7e8dc1382061"

    /**
     * Each dollar sign is escaped so Kotlin does not read it as a string template. A variable left
     * out of the request takes the default written here: true for each with* flag, 5 for
     * sectionsCount and tasksCount, 50 for projectRightsCount. The cursor variables have no
     * default, so leaving one out starts from the first page. ProjectItem gates the plain
     * attributes, backgrounds, invites, image, settings, recurring events, memberships and labels
     * on withProjectAttrs, and each of the other four lists on its own flag.
     */
    val QUERY_DOCUMENT: String = "query ProjectStep2Query(" +
        "\$ids: [Int!]!, " +
        "\$withProjectAttrs: Boolean = true , " +
        "\$withProjectRights: Boolean = true , " +
        "\$withCustomFields: Boolean = true , " +
        "\$withChecklists: Boolean = true , " +
        "\$withSections: Boolean = true , " +
        "\$sectionsCount: Int = 5 , " +
        "\$sectionsCursor: String, " +
        "\$tasksCount: Int = 5 , " +
        "\$tasksCursor: String, " +
        "\$projectRightsCount: Int = 50 , " +
        "\$projectRightsCursor: String) { projectsForIds(ids: \$ids, first: null, after: null) { nodes { __typename ...ProjectItem } pageInfo { endCursor hasNextPage } } }  fragment ProjectBackgroundItem on ProjectBackground { id project_id mobile_url thumbnail_url created_at updated_at }  fragment ProjectInviteItem on ProjectInvite { id email roleId inviterPersonId projectId }  fragment ProjectImageItem on ProjectImage { id project_id url icon color created_at updated_at }  fragment ProjectSettingItem on ProjectSetting { id project_id name value created_at updated_at }  fragment ChecklistItemFragment on ChecklistItem { id name status checklist_id sequence created_at updated_at }  fragment ChecklistFragment on Checklist { id name sequence project_id sequence task_id checklist_items_paginated { nodes { __typename ...ChecklistItemFragment } } }  fragment RecurringEventItem on RecurringEvent { id days start_on interval time iteration_date section_id creator_timezone recurring_type created_at updated_at }  fragment CustomFieldItem on CustomFieldDefinition { id project_id name description field_type unit sequence dropdown_items { id custom_field_type_id name sequence created_at updated_at } created_at updated_at }  fragment ProjectMembershipItem on ProjectMembership { id role_id member_id project_id member_type updated_at created_at }  fragment LabelItem on Label { id project_id name color }  fragment ObjectActionItem on ObjectAction { id handler trigger_id trigger_type params created_at updated_at }  fragment TaskLabelStep2Item on TaskLabel { id label_id task_id }  fragment AttachmentItem on Attachment { id task_id name thumb_url starred url medium_url large_url created_at updated_at source size content_type }  fragment CustomFieldValueItem on CustomFieldValue { id custom_field_type_id field_type item_id item_type value value_content created_at updated_at }  fragment Pin on Pin { id is_focus_pin sequence name color person_id created_at updated_at }  fragment TaskPinItem on TaskPin { id pin_id task_id sequence pin { __typename ...Pin } }  fragment TimelineItem on TimelineItem { id taskId startDate endDate }  fragment TaskSubscriptionItem on TaskSubscription { id person_id task_id }  fragment TaskRelationshipItem on TaskRelationship { id is_primary relationship_type owner_name owner_id target_name target_id updated_at created_at target_status target_project_token position }  fragment WorkIntervalItem on WorkInterval { id task_id person_id iso_started_at iso_finished_at }  fragment TaskItem on Task { id assigned_to_id attachments_count closed_cl_items_count total_cl_items_count comments_count due token name section_id sequence status notes created_at updated_at status_changed_by_id status_updated_at task_labels_paginated { nodes { __typename ...TaskLabelStep2Item } } attachments_paginated { nodes { __typename ...AttachmentItem } } custom_fields_paginated { nodes { __typename ...CustomFieldValueItem } } checklists_paginated { nodes { __typename ...ChecklistFragment } } task_pin { __typename ...TaskPinItem } timeline_item { __typename ...TimelineItem } task_subscriptions_paginated { nodes { __typename ...TaskSubscriptionItem } } owner_relationships_paginated { nodes { __typename ...TaskRelationshipItem } } work_intervals_paginated { nodes { __typename ...WorkIntervalItem } } }  fragment Pager on PageInfo { hasNextPage endCursor }  fragment SectionStep2Item on Section { id project_id status limit description color indicator name sequence automationsCount updated_at created_at object_actions { __typename ...ObjectActionItem } tasks_paginated(first: \$tasksCount, after: \$tasksCursor, status: [COMPLETE,OPEN,TEMPLATE]) { nodes { __typename ...TaskItem } pageInfo { __typename ...Pager } } }  fragment ProjectRightItem on ProjectRight { id person_id project_id role_id created_at updated_at }  fragment ProjectItem on Project { id status @include(if: \$withProjectAttrs) team_id @include(if: \$withProjectAttrs) name @include(if: \$withProjectAttrs) color @include(if: \$withProjectAttrs) creator_id @include(if: \$withProjectAttrs) creator_name @include(if: \$withProjectAttrs) notes @include(if: \$withProjectAttrs) token @include(if: \$withProjectAttrs) created_at @include(if: \$withProjectAttrs) updated_at @include(if: \$withProjectAttrs) share_mode @include(if: \$withProjectAttrs) mail_token @include(if: \$withProjectAttrs) isRestricted @include(if: \$withProjectAttrs) project_backgrounds @include(if: \$withProjectAttrs) { __typename ...ProjectBackgroundItem } project_invites @include(if: \$withProjectAttrs) { __typename ...ProjectInviteItem } project_image @include(if: \$withProjectAttrs) { __typename ...ProjectImageItem } public_project_settings_paginated @include(if: \$withProjectAttrs) { nodes { __typename ...ProjectSettingItem } } checklists_paginated @include(if: \$withChecklists) { nodes { __typename ...ChecklistFragment } } recurring_events @include(if: \$withProjectAttrs) { __typename ...RecurringEventItem } custom_field_types_paginated @include(if: \$withCustomFields) { nodes { __typename ...CustomFieldItem } } project_memberships_paginated @include(if: \$withProjectAttrs) { nodes { __typename ...ProjectMembershipItem } } labels_paginated @include(if: \$withProjectAttrs) { nodes { __typename ...LabelItem } } active_sections_paginated(first: \$sectionsCount, after: \$sectionsCursor) @include(if: \$withSections) { nodes { __typename ...SectionStep2Item } pageInfo { __typename ...Pager } } project_rights_paginated(first: \$projectRightsCount, after: \$projectRightsCursor) @include(if: \$withProjectRights) { nodes { __typename ...ProjectRightItem } pageInfo { __typename ...Pager } } }"
  }
}
