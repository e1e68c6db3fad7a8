/*
 * Maps the GraphQL Int scalar onto kotlin.Long rather than Int; type returns definition.
 */
package app.network.graphql

import com.apollographql.apollo.api.CustomScalarType

class IntScalar private constructor() {
  companion object {
    val definition: CustomScalarType = CustomScalarType("Int", "kotlin.Long")

    val type: CustomScalarType get() = definition
  }
}
