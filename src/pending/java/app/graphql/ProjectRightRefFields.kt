package app.graphql

import app.graphql.schema.*
import q1.*

object ProjectRightRefFields {
  // Matches ProjectRightFields.selections field for field and in the same order.
  val selections: List<z_2> = listOf(
    t_2.a_2(
      "id",
      IntScalarType.intScalar
    ).c(),
    t_2.a_2(
      "person_id",
      IntScalarType.intScalar
    ).c(),
    t_2.a_2(
      "project_id",
      IntScalarType.intScalar
    ).c(),
    t_2.a_2(
      "role_id",
      v_2.b(IntScalarType.intScalar)
    ).c(),
    t_2.a_2(
      "created_at",
      IsoDateTypes.isoDateType
    ).c(),
    t_2.a_2(
      "updated_at",
      IsoDateTypes.isoDateType
    ).c()
  )
}
