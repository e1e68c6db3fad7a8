package app.graphql.queries

import app.graphql.ErrorFields
import app.graphql.InvitationFields
import app.graphql.PersonRightFields
import app.graphql.schema.InvitationType
import app.graphql.schema.InviteToProjectPayloadType
import app.graphql.schema.MeistertaskMutations
import app.graphql.schema.StringScalarType
import q1.B_2
import q1.p_2
import q1.t_2
import q1.u_2
import q1.v_2
import q1.z_2

object InviteToProjectSelections {
  private val inviteSelections: List<z_2> = listOf(
      t_2.a_2("__typename", v_2.b(StringScalarType.stringScalar)).c(),

      u_2.a_2("ProjectInvite", listOf("ProjectInvite")).b(
              InvitationFields.fields).a()
  )

  private val rightSelections: List<z_2> = listOf(
      t_2.a_2("__typename", v_2.b(StringScalarType.stringScalar)).c(),

      u_2.a_2("ProjectRight", listOf("ProjectRight")).b(
              PersonRightFields.selections).a()
  )

  private val errorSelections: List<z_2> = listOf(
      t_2.a_2("__typename", v_2.b(StringScalarType.stringScalar)).c(),

      u_2.a_2("Error", listOf("Error")).b(
              ErrorFields.fields).a()
  )

  /**
   * The invitations field appears three times. Each copy carries its own name (projectInvites,
   * projectRights, errors) and its own fragment, so the three results stay apart in the response.
   */
  private val invitationSelections: List<z_2> = listOf(
      t_2.a_2("invitations",
      v_2.a(v_2.b(InvitationType.type))).a("projectInvites").e(inviteSelections).c(),

      t_2.a_2("invitations",
      v_2.a(v_2.b(InvitationType.type))).a("projectRights").e(rightSelections).c(),

      t_2.a_2("invitations",
      v_2.a(v_2.b(InvitationType.type))).a("errors").e(errorSelections).c()
  )

  /**
   * The mutation's invitations input comes from the "invitations" variable.
   */
  val selections: List<z_2> = listOf(
      t_2.a_2("inviteToProject", InviteToProjectPayloadType.type).b(listOf(
              p_2.a_2(MeistertaskMutations.invitations).b(B_2("invitations")).a())).e(invitationSelections).c()
  )
}
