package app.network.graphql

import q1.V_2

class AccountsGroupMembershipDestroyedSyncItemType {
  companion object {
    /**
     * Paired with the "Created" item type; both appear in PersonChangeItemType.
     */
    val type: V_2 = V_2
      .a_2("AccountsGroupMembershipDestroyedSyncItem")
      .a()
  }
}
