package app.network.graphql

import q1.V_2

class NotificationType {
  companion object {
    /**
     * Also passed into the PersonChangeItemType list, so keep it defined.
     */
    val type: V_2 = V_2
      .a_2("Notification")
      .a()
  }
}
