package app.graphql

import com.quadaro.meistertask.sync.network.model.type.ProjectMembershipMember
import app.graphql.schema.*
import q1.*

object ProjectMembershipFields {
  // member_type is read with ProjectMembershipMember.type; id and project_id are wrapped
  // differently from role_id and member_id.
  val selections: List<z_2> = listOf(
    t_2.a_2(
      "id",
      IntScalarType.intScalar
    ).c(),
    t_2.a_2(
      "role_id",
      v_2.b(IntScalarType.intScalar)
    ).c(),
    t_2.a_2(
      "member_id",
      v_2.b(IntScalarType.intScalar)
    ).c(),
    t_2.a_2(
      "project_id",
      IntScalarType.intScalar
    ).c(),
    t_2.a_2(
      "member_type",
      v_2.b(ProjectMembershipMember.type)
    ).c(),
    t_2.a_2(
      "updated_at",
      IsoDateTypes.isoDateType
    ).c(),
    t_2.a_2(
      "created_at",
      IsoDateTypes.isoDateType
    ).c()
  )
}
