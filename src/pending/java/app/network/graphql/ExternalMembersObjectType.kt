package app.network.graphql

import q1.V_2

class ExternalMembersObjectType private constructor() {
  companion object {
    /**
     * Schema name "ExternalMembers" only; no field names are listed for it.
     */
    val definition: V_2 = V_2.a_2("ExternalMembers").a()
  }
}
