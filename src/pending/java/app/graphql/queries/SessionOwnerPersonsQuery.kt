package app.graphql.queries

import app.graphql.PersonFields
import app.graphql.schema.IntScalarType
import app.graphql.schema.PersonType
import app.graphql.schema.SessionOwnerType
import app.graphql.schema.StringScalarType
import q1.t_2
import q1.u_2
import q1.v_2
import q1.z_2

object SessionOwnerPersonsQuery {
  /**
   * Field names mix snake_case and camelCase; each must match the server schema spelling exactly
   * or the field is rejected.
   */
  private val ownerSelections: List<z_2> = listOf(
      t_2.a_2("id", IntScalarType.intScalar).c(),

      t_2.a_2("userId", IntScalarType.intScalar).c(),

      t_2.a_2("start_of_week", IntScalarType.intScalar).c()
  )

  private val personSelections: List<z_2> = listOf(
      t_2.a_2("__typename", v_2.b(StringScalarType.stringScalar)).c(),

      u_2.a_2("Person", listOf("Person")).b(
              PersonFields.fields).a()
  )

  /**
   * Owner and persons are fetched in one request; persons expands through the shared Person
   * fragment.
   */
  val selections: List<z_2> = listOf(
      t_2.a_2("session_owner", v_2.b(SessionOwnerType.type)).e(
          ownerSelections).c(),

      t_2.a_2("persons",
      v_2.a(v_2.b(PersonType.type))).e(personSelections).c()
  )
}
