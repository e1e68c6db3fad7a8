package app.network.graphql

import q1.D_2

class IntScalar private constructor() {
  companion object {
    /**
     * GraphQL Int is 32-bit, so kotlin.Long holds every value, e.g. 2147483647.
     */
    val definition: D_2 = D_2("Int", "kotlin.Long")
  }
}
