package app.network.graphql

import q1.V_2

class AccountsGroupMembershipCreatedSyncItemType {
  companion object {
    /**
     * The first entry after the name in the PersonChangeItemType list.
     */
    val type: V_2 = V_2
      .a_2("AccountsGroupMembershipCreatedSyncItem")
      .a()
  }
}
