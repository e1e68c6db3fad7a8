/*
 * Declares Apollo's mapping of the GraphQL Boolean scalar onto kotlin.Boolean.
 */
package app.network.graphql

import com.apollographql.apollo.api.CustomScalarType

class BooleanScalar private constructor() {
  companion object {
    val definition: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")
  }
}
