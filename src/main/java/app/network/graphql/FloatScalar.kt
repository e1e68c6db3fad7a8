/*
 * Maps the GraphQL Float scalar onto kotlin.Double, Kotlin's 64-bit floating type.
 */
package app.network.graphql

import com.apollographql.apollo.api.CustomScalarType

class FloatScalar private constructor() {
  companion object {
    val definition: CustomScalarType = CustomScalarType("Float", "kotlin.Double")
  }
}
