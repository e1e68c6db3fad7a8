package app.network.graphql

import q1.V_2

class EmailPreferenceObjectType private constructor() {
  companion object {
    /**
     * Built from the schema name alone, with no field name list.
     */
    val definition: V_2 = V_2.a_2("EmailPreference").a()
  }
}
