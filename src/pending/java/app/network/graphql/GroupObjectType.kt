package app.network.graphql

import q1.V_2

class GroupObjectType private constructor() {
  companion object {
    /**
     * Schema name only; no field names are listed for Group.
     */
    val definition: V_2 = V_2.a_2("Group").a()
  }
}
