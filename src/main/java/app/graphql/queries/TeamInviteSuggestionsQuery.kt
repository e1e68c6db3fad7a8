/*
 * Describes a query that sends the emails variable to teamInviteSuggestions and gets back a list
 * of Email scalars; being scalars, the entries need no sub-selection.
 */
package app.graphql.queries

import app.graphql.schema.EmailScalarType
import app.graphql.schema.MeisterTaskQueries
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

object TeamInviteSuggestionsQuery {
  /**
   * Typed notNull inside list, so the list may be null but each entry present is a non-null Email.
   */
  val selections: List<CompiledSelection> = listOf(
      CompiledField.Builder("teamInviteSuggestions",
      EmailScalarType.emailScalar.notNull().list()).arguments(listOf(
              CompiledArgument.Builder(MeisterTaskQueries.emails).value(CompiledVariable("emails")).build())).build()
  )
}
