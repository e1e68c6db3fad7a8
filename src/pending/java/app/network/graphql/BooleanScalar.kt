package app.network.graphql

import q1.D_2

class BooleanScalar private constructor() {
  companion object {
    /**
     * Schema name "Boolean" paired with the Kotlin type name kotlin.Boolean.
     */
    val definition: D_2 = D_2("Boolean", "kotlin.Boolean")
  }
}
