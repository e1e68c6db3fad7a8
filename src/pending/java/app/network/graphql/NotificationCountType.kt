package app.network.graphql

import q1.V_2

class NotificationCountType {
  companion object {
    /**
     * Part of the PersonChangeItemType list; renaming the class breaks that reference.
     */
    val type: V_2 = V_2
      .a_2("NotificationCount")
      .a()
  }
}
