package app.network.graphql

import q1.V_2

class PersonType {
  companion object {
    /**
     * Adds a .c step with "id", unlike most types in this package.
     */
    val type: V_2 = V_2
      .a_2("Person")
      .c(listOf("id"))
      .a()
  }
}
