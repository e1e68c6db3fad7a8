/*
 * Builds the query root's selection from a single __typename and four MeisterTaskQuery fragments,
 * one each for SessionTeamsSelections, GroupsSessionSelections, SessionPreferencesSelections and
 * PinsSessionSelections.
 */
package app.graphql.queries

import app.graphql.GroupsSessionSelections
import app.graphql.PinsSessionSelections
import app.graphql.SessionPreferencesSelections
import app.graphql.SessionTeamsSelections
import app.graphql.schema.StringScalarType
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

object MeisterTaskRootQuery {
  /**
   * All four fragments share one type condition, so on a MeisterTaskQuery root they all apply at
   * once. Where two sets name the same field with the same arguments, GraphQL merges them into one
   * response key.
   */
  val selections: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", StringScalarType.stringScalar.notNull()).build(),
      CompiledFragment.Builder("MeisterTaskQuery", listOf("MeisterTaskQuery")).selections(
              SessionTeamsSelections.selections).build(),
      CompiledFragment.Builder("MeisterTaskQuery", listOf("MeisterTaskQuery")).selections(
              GroupsSessionSelections.selections).build(),
      CompiledFragment.Builder("MeisterTaskQuery", listOf("MeisterTaskQuery")).selections(
              SessionPreferencesSelections.selections).build(),
      CompiledFragment.Builder("MeisterTaskQuery", listOf("MeisterTaskQuery")).selections(
              PinsSessionSelections.selections).build()
  )
}
