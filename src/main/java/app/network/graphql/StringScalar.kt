/*
 * Maps the GraphQL String scalar onto kotlin.String; type returns the same definition object.
 */
package app.network.graphql

import com.apollographql.apollo.api.CustomScalarType

class StringScalar private constructor() {
  companion object {
    val definition: CustomScalarType = CustomScalarType("String", "kotlin.String")

    val type: CustomScalarType get() = definition
  }
}
