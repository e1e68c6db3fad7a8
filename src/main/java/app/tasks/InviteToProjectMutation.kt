/*
 * Defines a GraphQL mutation that sends a list of project invitation inputs and models the reply.
 * The same invitations field is read three times under the aliases projectInvites, projectRights
 * and errors. serializeVariables hands the instance to InvitationsVariablesAdapter to write
 * $invitations. adapter() returns InviteToProjectDataAdapter, which parses the reply into Data.
 * rootField() carries the compiled selections. document(), id() and name() identify the operation.
 */
package app.tasks

import app.graphql.queries.InviteToProjectSelections
import app.graphql.schema.MeistertaskMutations as Mutations
import app.graphql.schema.ProjectInvitationCreateInput
import app.tasks.adapter.InvitationsVariablesAdapter
import app.tasks.adapter.InviteToProjectDataAdapter
import app.tasks.fragment.Link
import app.tasks.fragment.ProjectAccessFragment
import app.tasks.fragment.ProjectSummary
import app.tasks.fragment.Sticker
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.obj

/**
 * invitations is the only variable; the document declares it as a non-null list of non-null
 * inputs.
 */
data class InviteToProjectMutation(
    val invitations: List<ProjectInvitationCreateInput>
) : Mutation<InviteToProjectMutation.Data> {
  /**
   * This is a val set to false, so ignoreErrors() always returns false.
   */
  private val isOptional: Boolean = false

  /**
   * Builds a field named "data" on the mutation root type from the generated selections, which
   * have to match the fields and fragments in the document string.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    "data",
    Mutations.type
  )
    .selections(InviteToProjectSelections.selections)
    .build()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Passes this instance rather than the list, so the adapter reads invitations from the
    // mutation itself.
    InvitationsVariablesAdapter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the data adapter so it reads and writes a JSON object.
   */
  override fun adapter(): Adapter<Data> = InviteToProjectDataAdapter.obj()

  fun ignoreErrors(): Boolean = isOptional

  override fun document(): String = OperationDocument.document

  /**
   * Fixed identifier returned for this operation, next to name() and the document text.
   */
  override fun id(): String = "7ab914ef3b22aadcca65b9301a0851213a102c75746692002fbac17f15836e93"

  override fun name(): String = "InviteToProjectMutation"

  public companion object OperationDocument {
    /**
     * The getter returns the same literal on each access. Each of the three aliases spreads a
     * fragment on a different type (ProjectInvite, ProjectRight, Error), so one list element can
     * be typed under one alias and untyped under another.
     */
    public val document: String
      get() = "mutation InviteToProjectMutation(${'$'}invitations: [ProjectInvitationCreateInput!]!) { inviteToProject(invitations: ${'$'}invitations) { projectInvites: invitations { __typename ...ProjectInviteItem } projectRights: invitations { __typename ...ProjectRightInviteItem } errors: invitations { __typename ...ProjectInviteError } } }  fragment ProjectInviteItem on ProjectInvite { id email roleId inviterPersonId projectId }  fragment ProjectRightItem on ProjectRight { id person_id project_id role_id created_at updated_at }  fragment PersonItem on Person { id lastname firstname email avatar_thumb team_id created_at userId }  fragment ProjectRightInviteItem on ProjectRight { __typename ...ProjectRightItem person { __typename ...PersonItem } }  fragment ProjectInviteError on Error { code message }"
  }

  public data class Data(
    public val inviteToProject: InviteToProject?
  ) : Mutation.Data {
    /**
     * Each list may be null, but elements inside a present list are not.
     */
    public data class InviteToProject(
      public val projectInvites: List<ProjectInvite2>?,
      public val projectRights: List<ProjectRight2>?,
      public val errors: List<Error>?
    ) {
      /**
       * An element is either the typed ProjectInviteProjectInvite or OtherProjectInvite. The cast
       * helper gives null for the latter.
       */
      public sealed interface ProjectInvite2 {
        public companion object {
          // Yields the element as the invite fragment, or null when it is of another type.
          public fun ProjectInvite2.asProjectInviteFragment(): Sticker? = this as? Sticker
        }
      }

      public data class ProjectInviteProjectInvite(
        public val __typename: String,
        override val id: Int,
        override val email: String,
        override val roleId: Int,
        override val inviterPersonId: Int,
        override val projectId: Int
      ) : ProjectInvite2, Sticker

      /**
       * Holds only __typename, the single field requested outside the type condition.
       */
      public data class OtherProjectInvite(
        public val __typename: String
      ) : ProjectInvite2

      public sealed interface ProjectRight2 {
        public companion object {
          // Yields the element as the project right fragment, or null when it is of another type.
          public fun ProjectRight2.asProjectRightFragment(): ProjectSummary? = this as? ProjectSummary
        }
      }

      /**
       * The timestamps, as Double values, and the nested person may be null, while the id fields
       * are non-null.
       */
      public data class ProjectRightProjectRight(
        public val __typename: String,
        override val id: Int,
        override val person_id: Int,
        override val project_id: Int,
        override val role_id: Int,
        override val created_at: Double?,
        override val updated_at: Double?,
        override val person: Person?
      ) : ProjectRight2, ProjectSummary {
        public data class Person(
          public val __typename: String,
          override val id: Int,
          override val lastname: String?,
          override val firstname: String?,
          override val email: String,
          override val avatar_thumb: String?,
          override val team_id: Int?,
          override val created_at: Double?,
          override val userId: Int?
        ) : Link, ProjectSummary.PersonData {
          public companion object PersonCompanion
        }
      }

      public data class OtherProjectRight(
        public val __typename: String
      ) : ProjectRight2

      /**
       * Follows the same pattern as the other two lists: ErrorError carries the code and message,
       * and OtherError carries only the type name.
       */
      public sealed interface Error {
        public companion object {
          // Yields the element as the error fragment, or null when it is of another type.
          public fun Error.asErrorFragment(): ProjectAccessFragment? = this as? ProjectAccessFragment
        }
      }

      public data class ErrorError(
        public val __typename: String,
        override val code: Int?,
        override val message: String?
      ) : Error, ProjectAccessFragment

      public data class OtherError(
        public val __typename: String
      ) : Error
    }
  }
}
