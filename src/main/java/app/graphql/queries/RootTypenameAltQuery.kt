/*
 * Selects the root query object's __typename plus a MeisterTaskQuery fragment whose fields come
 * from SessionTeamsSelections. The root object is thereby matched by its type name before those
 * fields are read.
 */
package app.graphql.queries

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import app.graphql.SessionTeamsSelections
import app.graphql.schema.StringScalarType

object RootTypenameAltQuery {
  private val rootFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringScalarType.stringScalar.notNull()).build(),
    CompiledFragment.Builder("MeisterTaskQuery", listOf("MeisterTaskQuery"))
      .selections(SessionTeamsSelections.selections)
      .build(),
  )

  val selections: List<CompiledSelection> = rootFields
}
