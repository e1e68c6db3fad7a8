package app.tasks

import app.graphql.queries.ProjectsForIdsPageQuery
import app.graphql.schema.MeisterTaskQueries as QueryType
import app.tasks.ActiveSectionsQuery.Data.Projects.Node.Active_sections_paginated as ActiveSectionsPaginated
import app.tasks.ActiveSectionsQuery.Data.Projects.Node.ChecklistsPaginated
import app.tasks.ActiveSectionsQuery.Data.Projects.Node.CustomFieldTypesPaginated
import app.tasks.ActiveSectionsQuery.Data.Projects.Node.Labels_paginated as LabelsPaginated
import app.tasks.ActiveSectionsQuery.Data.Projects.Node.Project_background as ProjectBackground2
import app.tasks.ActiveSectionsQuery.Data.Projects.Node.Project_image as ProjectImage2
import app.tasks.ActiveSectionsQuery.Data.Projects.Node.Project_invite as ProjectInvite2
import app.tasks.ActiveSectionsQuery.Data.Projects.Node.Project_memberships_paginated as ProjectMembershipsPaginated
import app.tasks.ActiveSectionsQuery.Data.Projects.Node.Project_rights_paginated as ProjectRightsPage
import app.tasks.ActiveSectionsQuery.Data.Projects.Node.Public_project_settings_paginated as PublicProjectSettings
import app.tasks.ActiveSectionsQuery.Data.Projects.Node.Recurring_event as RecurringEvent2
import app.tasks.adapter.ProjectsForIdsAdapter3
import app.tasks.adapter.ProjectsVariablesAdapter
import app.tasks.fragment.Account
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
   * Left false, so errors in a response are not ignored for this operation.
   */
  val ignoreErrors: Boolean = false

  override fun document(): String = QUERY_DOCUMENT

  override fun name(): String = "ProjectStep2Query"

  override fun id(): String = OPERATION_ID

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Every constructor property is handed to the adapter. The with* flags, counts and cursors are
    // all Optional and default to Absent, while ids is required.
    ProjectsVariablesAdapter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * Parses the response into Data through ProjectsForIdsAdapter3.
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
   * projectsForIds is nullable, so a response with no list still parses to a Data.
   */
  data class Data(
    val projectsForIds: ProjectsForIds?,
  ) : Query.Data {
    // nodes may be null while pageInfo is always present in a parsed result.
    data class ProjectsForIds(
      val nodes: List<Project2>?,
      val pageInfo: PageInfo,
    ) {
      /**
       * Paging for the project list only. Since the list is requested unpaged, hasNextPage and
       * endCursor are not fed back into this query.
       */
      data class PageInfo(
        val endCursor: String?,
        val hasNextPage: Boolean,
      )

      /**
       * Only id is always selected. checklists_paginated follows withChecklists,
       * custom_field_types_paginated follows withCustomFields, active_sections_paginated follows
       * withSections, and project_rights_paginated follows withProjectRights. Every other field
       * follows withProjectAttrs. Fields whose flag is false are left out of the response, which
       * is why they are nullable.
       */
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
        companion object CAST {
          /**
           * Project2 implements Account, so this cast never yields null for a Project2.
           */
          fun Project2.asFragment(): Account? = this as? Account
        }
      }
    }
  }

  companion object {
    /**
     * id() returns this fixed string and name() returns the operation name, so the two identify
     * the operation separately.
     */
    const val OPERATION_ID: String = "aa36936364402f6504e3afc7b31c55608666e04c476dbbad1cec7e8dc1382061"

    /**
     * Unset flags default to true in this document, so every part of each project is requested.
     * Sections and tasks per section default to 5 per page and project rights to 50; a null cursor
     * starts at the first page. The project list itself is fetched unpaged (first and after are
     * both null).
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
