/*
 * Maps the GraphQL DateTime scalar onto kotlinx.datetime.Instant, so timestamps arrive as
 * instants.
 */
package app.network.graphql

import com.apollographql.apollo.api.CustomScalarType

class DateTimeScalar private constructor() {
  companion object {
    val definition: CustomScalarType = CustomScalarType("DateTime", "kotlinx.datetime.Instant")
  }
}
