package app.graphql.schema

import com.apollographql.apollo.api.CustomScalarType


/**
 * The Kotlin class is given as a string, so the compiler never checks it.
 */
class ISO8601DateTimeType {
  companion object {
    // Custom scalar mapped to the given Kotlin class name.
    val type: CustomScalarType = CustomScalarType("ISO8601DateTime", "kotlin.Double")
  }
}
