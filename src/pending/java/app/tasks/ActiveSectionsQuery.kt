package app.tasks

import app.tasks.fragment.Account
import app.tasks.fragment.ObjectAction
import app.tasks.fragment.Section
import app.tasks.fragment.SectionFields
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query

public class ActiveSectionsQuery(
  private val projectIds: List<Int>,
  private val archived: Optional<Boolean?>,
  private val completed: Optional<Boolean?>,
  private val favorite: Optional<Boolean?>,
  private val includeLabels: Optional<Boolean?>,
  private val hidden: Optional<Boolean?>,
  private val limit: Optional<Int?>,
  private val cursor: Optional<String?>,
  private val offset: Optional<Int?>,
  private val filter: Optional<String?>,
  private val pageSize: Optional<Int?>,
  private val after: Optional<String?>,
) : Query<ActiveSectionsQuery.Data> {
  public data class Data(
    public val projects: Projects,
  ) : Query.Data {
    /**
     * The list is never null, but any entry may be, so callers must skip null nodes.
     */
    public data class Projects(
      public val nodes: List<Node?>,
      public val pageInfo: PageInfo,
    ) {
      /**
       * endCursor may be null; hasNextPage is always present.
       */
      public data class PageInfo(
        public val endCursor: String?,
        public val hasNextPage: Boolean,
      )

      /**
       * As a data class, equality covers every nested list and page, so two results compare equal
       * only when all nested content matches.
       */
      public data class Node(
        public val __typename: String,
        override val id: Int,
        override val status: Int?,
        public val team_id: Int?,
        override val name: String?,
        public val color: String?,
        override val creator_id: Int?,
        override val creator_name: String?,
        public val notes: String?,
        override val token: String?,
        public val created_at: Double?,
        public val updated_at: Double?,
        override val share_mode: Int?,
        override val mail_token: String?,
        public val isRestricted: Boolean?,
        public val project_backgrounds: List<ProjectBackground2?>?,
        public val project_invites: List<ProjectInvite2?>?,
        public val project_image: ProjectImage2?,
        public val public_project_settings_paginated: PublicProjectSettings?,
        public val checklists_paginated: ChecklistsPaginated?,
        public val recurring_events: List<RecurringEvent2?>?,
        public val custom_field_types_paginated: CustomFieldTypesPaginated?,
        public val project_memberships_paginated: ProjectMembershipsPaginated?,
        public val labels_paginated: LabelsPaginated?,
        public val active_sections_paginated: Active_sections_paginated?,
        public val project_rights_paginated: ProjectRightsPage?,
      ) : Account {
        /**
         * Inside this class, Node means the section type declared below, not the enclosing project
         * Node, and PageInfo resolves to Projects.PageInfo, so both page levels share one cursor
         * shape. Here the nodes list itself may be null.
         */
        public data class Active_sections_paginated(
          public val nodes: List<Node?>?,
          public val pageInfo: PageInfo,
        ) {
          /**
           * Unlike the project node, name, status and indicator are non-null here, so every
           * section entry carries them.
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
            override val tasks_paginated: SubtaskConnection?,
          ) : Section, SectionFields {
            public data class Object_action(
              public val __typename: String,
              override val id: Int,
              override val handler: String,
              override val trigger_id: Int?,
              override val trigger_type: String?,
              override val params: String?,
              override val created_at: Double?,
              override val updated_at: Double?,
            ) : ObjectAction {
              public companion object
            }

            public companion object
          }
        }

        public companion object {
          // Returns the node as its account fragment, or null when it is not one.
          public fun Node.asAccount(): Account? = this as? Account
        }
      }
    }
  }

  public companion object
}
