/*
 * Names the PendingInvitation object type with no key fields, for PersonChangeItem.
 */
package app.network.graphql

import com.apollographql.apollo.api.ObjectType

class PendingInvitationType {
  companion object {
    val type: ObjectType = ObjectType
      .Builder("PendingInvitation")
      .build()
  }
}
