package app.graphql.schema

import q1.D_2

/**
 * The Kotlin class is given as a string, so the compiler never checks it.
 */
class ISO8601DateTimeType {
  companion object {
    // Custom scalar mapped to the given Kotlin class name.
    val type: D_2 = D_2("ISO8601DateTime", "kotlin.Double")
  }
}
