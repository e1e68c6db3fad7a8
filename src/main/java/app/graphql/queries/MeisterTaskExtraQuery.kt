/*
 * Selects __typename and a MeisterTaskQuery fragment holding PinsSessionSelections, so those
 * fields apply only when the query root reports type MeisterTaskQuery.
 */
package app.graphql.queries

import app.graphql.PinsSessionSelections
import app.graphql.schema.StringScalarType
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

object MeisterTaskExtraQuery {
  val selections: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", StringScalarType.stringScalar.notNull()).build(),
      CompiledFragment.Builder("MeisterTaskQuery", listOf("MeisterTaskQuery")).selections(
              PinsSessionSelections.selections).build()
  )
}
