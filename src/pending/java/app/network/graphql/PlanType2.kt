package app.network.graphql

import q1.V_2

class PlanType2 {
  companion object {
    /**
     * The class is named PlanType2, but the string given is "Plan".
     */
    val type: V_2 = V_2
      .a_2("Plan")
      .c(listOf("product"))
      .a()
  }
}
