/*
 * Defines a GraphQL query on the Apollo Kotlin Query interface, keyed by a list of project ids,
 * together with the typed shape of its response. The constructor holds the query variables. Data
 * and its nested classes mirror the response tree, from projects down to each project and its page
 * info. Nested types implement shared fragment interfaces such as Account, Positioned, NamedValue,
 * Label3 and Metrics, so code written against those interfaces can read them without depending on
 * this query.
 */
package app.tasks

import app.tasks.fragment.Account
import app.tasks.fragment.Label3
import app.tasks.fragment.Metrics
import app.tasks.fragment.NamedValue
import app.tasks.fragment.Positioned
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query

@Suppress(
  "ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE",
  "CANNOT_CHECK_FOR_ERASED",
  "DUPLICATE_LABEL_IN_WHEN",
  "EXPECT_ACTUAL_CLASSIFIERS_ARE_IN_BETA_WARNING",
  "EXPOSED_PARAMETER_TYPE",
  "EXPOSED_PROPERTY_TYPE",
  "KotlinRedundantDiagnosticSuppress",
  "LocalVariableName",
  "MemberVisibilityCanBePrivate",
  "ObjectPropertyName",
  "ObjectPropertyNaming",
  "OVERRIDING_DEPRECATED_MEMBER",
  "REDUNDANT_NULLABLE",
  "RemoveEmptyPrimaryConstructor",
  "RemoveRedundantSpreadOperator",
  "RemoveExplicitSuperQualifier",
  "RemoveSingleExpressionStringTemplate",
  "RemoveToStringInStringTemplate",
  "RemoveUnnecessaryParentheses",
  "UnusedImport",
  "UselessCallOnNotNull",
)
/**
 * projectIds is the only required variable. Every other variable defaults to
 * Optional.presentIfNotNull(null), which yields Optional.Absent, so an unset variable is left out
 * of the request instead of being sent as an explicit null; use Optional.present(null) to send a
 * null.
 */
class ActiveSectionsQuery(
  val projectIds: List<Int>,
  val archived: Optional<Boolean?> = Optional.presentIfNotNull(null),
  val completed: Optional<Boolean?> = Optional.presentIfNotNull(null),
  val favorite: Optional<Boolean?> = Optional.presentIfNotNull(null),
  val includeLabels: Optional<Boolean?> = Optional.presentIfNotNull(null),
  val hidden: Optional<Boolean?> = Optional.presentIfNotNull(null),
  val limit: Optional<Int?> = Optional.presentIfNotNull(null),
  val cursor: Optional<String?> = Optional.presentIfNotNull(null),
  val offset: Optional<Int?> = Optional.presentIfNotNull(null),
  val filter: Optional<String?> = Optional.presentIfNotNull(null),
  val pageSize: Optional<Int?> = Optional.presentIfNotNull(null),
  val after: Optional<String?> = Optional.presentIfNotNull(null),
) : Query<ActiveSectionsQuery.Data> {
  // Root of the parsed response. projects is non-null, so a response without it cannot build this
  // class.
  data class Data(
    val projects: Projects,
  ) : Query.Data {
    /**
     * nodes may itself be null and may also hold null entries, so callers must handle both cases
     * before reading a project.
     */
    data class Projects(
      val nodes: List<Project2?>?,
      val pageInfo: PageInfo,
    ) {
      /**
       * One project. The overridden properties satisfy the Account fragment, so a Project2 can be
       * passed to code typed against Account. Only __typename and id are guaranteed non-null.
       */
      data class Project2(
        override val __typename: String,
        override val id: Int,
        override val status: Int?,
        override val teamId: Int?,
        override val name: String?,
        override val color: String?,
        override val creatorId: Int?,
        override val creatorName: String?,
        override val notes: String?,
        override val token: String?,
        override val createdAt: Double?,
        override val updatedAt: Double?,
      ) : Account {
        data class Project_rights_paginated(
          val nodes: List<Node?>?,
          val pageInfo: PageInfo,
        ) {
          /**
           * A row tying person_id to project_id with role_id. All ids are non-null, while the
           * timestamps are nullable Doubles.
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
           * Unlike the outer PageInfo, this one carries __typename and implements Label3.
           */
          data class PageInfo(
            val __typename: String,
            override val hasNextPage: Boolean,
            override val endCursor: String?,
          ) : Label3 {
            companion object
          }
        }

        data class Public_project_settings_paginated(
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
         * Every field is non-null, unlike the other node types, so a recurring event that arrives
         * with any null field cannot be built.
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

        companion object
      }

      /**
       * Paging state for the projects list. It has no __typename and implements no fragment.
       */
      data class PageInfo(
        val endCursor: String?,
        val hasNextPage: Boolean,
      )

      companion object
    }

    companion object
  }

  // The empty companion objects throughout give each type a receiver, so extension members can be
  // attached to the type itself.
  companion object
}
