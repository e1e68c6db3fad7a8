/*
 * Selects __typename plus a MeisterTaskQuery fragment with GroupsSessionSelections, whose fields
 * are read only when the root reports type MeisterTaskQuery.
 */
package app.graphql.queries

import app.graphql.GroupsSessionSelections
import app.graphql.schema.StringScalarType
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

object MeisterTaskHeaderQuery {
  val selections: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", StringScalarType.stringScalar.notNull()).build(),
      CompiledFragment.Builder("MeisterTaskQuery", listOf("MeisterTaskQuery")).selections(
              GroupsSessionSelections.selections).build()
  )
}
