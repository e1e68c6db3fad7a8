package app.network.graphql

import q1.V_2

class PendingInvitationType {
  companion object {
    /**
     * PersonChangeItemType reads this value when its own companion is initialised.
     */
    val type: V_2 = V_2
      .a_2("PendingInvitation")
      .a()
  }
}
