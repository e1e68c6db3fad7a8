package app.network.graphql

import q1.D_2

class StringScalar private constructor() {
  companion object {
    /**
     * Schema name "String" paired with kotlin.String, given as a qualified name.
     */
    val definition: D_2 = D_2("String", "kotlin.String")
  }
}
