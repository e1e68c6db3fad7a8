package app.graphql.queries

import app.graphql.GroupsSessionSelections
import app.graphql.PinsSessionSelections
import app.graphql.SessionPreferencesSelections
import app.graphql.SessionTeamsSelections
import app.graphql.schema.StringScalarType
import q1.t_2
import q1.u_2
import q1.v_2
import q1.z_2

object MeisterTaskRootQuery {
  /**
   * Four fragments on the same MeisterTaskQuery type, one per selection set, so the result merges
   * teams, groups, preferences and pins. __typename lets the response be matched to those
   * fragments.
   */
  val selections: List<z_2> = listOf(
      t_2.a_2("__typename", v_2.b(StringScalarType.stringScalar)).c(),
      u_2.a_2("MeisterTaskQuery", listOf("MeisterTaskQuery")).b(
              SessionTeamsSelections.selections).a(),
      u_2.a_2("MeisterTaskQuery", listOf("MeisterTaskQuery")).b(
              GroupsSessionSelections.selections).a(),
      u_2.a_2("MeisterTaskQuery", listOf("MeisterTaskQuery")).b(
              SessionPreferencesSelections.selections).a(),
      u_2.a_2("MeisterTaskQuery", listOf("MeisterTaskQuery")).b(
              PinsSessionSelections.selections).a()
  )
}
