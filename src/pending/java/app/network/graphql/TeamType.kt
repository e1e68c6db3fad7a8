package app.network.graphql

import q1.V_2

class TeamType {
  companion object {
    /**
     * Like PersonType, it adds a .c step with "id".
     */
    val type: V_2 = V_2
      .a_2("Team")
      .c(listOf("id"))
      .a()
  }
}
