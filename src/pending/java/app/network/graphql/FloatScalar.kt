package app.network.graphql

import q1.D_2

class FloatScalar private constructor() {
  companion object {
    /**
     * GraphQL Float is double precision, so kotlin.Double holds it unchanged.
     */
    val definition: D_2 = D_2("Float", "kotlin.Double")
  }
}
