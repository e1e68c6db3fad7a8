/*
 * Selects __typename on the root query object and, through a MeisterTaskQuery fragment, the fields
 * of SessionOwnerSelections. SessionOwnerSelections is app.graphql.SessionOwnerQuery imported
 * under another name, not the object of the same name in this package.
 */
package app.graphql.queries

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import app.graphql.SessionOwnerQuery as SessionOwnerSelections
import app.graphql.schema.StringScalarType

object RootTypenameQuery {
  private val rootFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringScalarType.stringScalar.notNull()).build(),
    CompiledFragment.Builder("MeisterTaskQuery", listOf("MeisterTaskQuery"))
      .selections(SessionOwnerSelections.fields)
      .build(),
  )

  val selections: List<CompiledSelection> = rootFields
}
