package app.graphql.queries

import app.graphql.PinsSessionSelections
import app.graphql.schema.StringScalarType
import q1.t_2
import q1.u_2
import q1.v_2
import q1.z_2

object MeisterTaskExtraQuery {
  /**
   * Only the pins selection, wrapped in a MeisterTaskQuery fragment.
   */
  val selections: List<z_2> = listOf(
      t_2.a_2("__typename", v_2.b(StringScalarType.stringScalar)).c(),
      u_2.a_2("MeisterTaskQuery", listOf("MeisterTaskQuery")).b(
              PinsSessionSelections.selections).a()
  )
}
