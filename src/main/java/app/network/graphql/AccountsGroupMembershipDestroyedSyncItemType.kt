/*
 * Names the AccountsGroupMembershipDestroyedSyncItem object type with no key fields;
 * PersonChangeItem lists it as a member.
 */
package app.network.graphql

import com.apollographql.apollo.api.ObjectType

class AccountsGroupMembershipDestroyedSyncItemType {
  companion object {
    val type: ObjectType = ObjectType
      .Builder("AccountsGroupMembershipDestroyedSyncItem")
      .build()
  }
}
