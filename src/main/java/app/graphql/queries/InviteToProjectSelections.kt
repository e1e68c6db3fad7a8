/*
 * Describes the payload of the inviteToProject mutation, which takes its whole input from the
 * invitations variable. The payload field invitations is read three times under different aliases,
 * each time through a different type-conditioned fragment: ProjectInvite with InvitationFields,
 * ProjectRight with PersonRightFields, and Error with ErrorFields.
 */
package app.graphql.queries

import app.graphql.ErrorFields
import app.graphql.InvitationFields
import app.graphql.PersonRightFields
import app.graphql.schema.InvitationType
import app.graphql.schema.InviteToProjectPayloadType
import app.graphql.schema.MeistertaskMutations
import app.graphql.schema.StringScalarType
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

object InviteToProjectSelections {
  private val inviteSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", StringScalarType.stringScalar.notNull()).build(),

      CompiledFragment.Builder("ProjectInvite", listOf("ProjectInvite")).selections(
              InvitationFields.fields).build()
  )

  private val rightSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", StringScalarType.stringScalar.notNull()).build(),

      CompiledFragment.Builder("ProjectRight", listOf("ProjectRight")).selections(
              PersonRightFields.selections).build()
  )

  private val errorSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", StringScalarType.stringScalar.notNull()).build(),

      CompiledFragment.Builder("Error", listOf("Error")).selections(
              ErrorFields.fields).build()
  )

  /**
   * The aliases give each fragment's view of the same list its own response key. An element whose
   * __typename is ProjectRight yields its full fields under projectRights but only __typename
   * under projectInvites and errors. Each list is nullable, with non-null elements.
   */
  private val invitationSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("invitations",
      InvitationType.type.notNull().list()).alias("projectInvites").selections(inviteSelections).build(),

      CompiledField.Builder("invitations",
      InvitationType.type.notNull().list()).alias("projectRights").selections(rightSelections).build(),

      CompiledField.Builder("invitations",
      InvitationType.type.notNull().list()).alias("errors").selections(errorSelections).build()
  )

  val selections: List<CompiledSelection> = listOf(
      CompiledField.Builder("inviteToProject", InviteToProjectPayloadType.type).arguments(listOf(
              CompiledArgument.Builder(MeistertaskMutations.invitations).value(CompiledVariable("invitations")).build())).selections(invitationSelections).build()
  )
}
