package app.network.graphql

import q1.V_2

class SessionOwnerType {
  companion object {
    /**
     * The companion value is built once, on first access to the companion.
     */
    val type: V_2 = V_2
      .a_2("SessionOwner")
      .a()
  }
}
