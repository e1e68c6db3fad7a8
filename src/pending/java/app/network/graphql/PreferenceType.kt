package app.network.graphql

import q1.V_2

class PreferenceType {
  companion object {
    /**
     * Adds a .c step with "name" rather than "id".
     */
    val type: V_2 = V_2
      .a_2("Preference")
      .c(listOf("name"))
      .a()
  }
}
