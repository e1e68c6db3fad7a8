/*
 * Names the Notification object type with no key fields, for PersonChangeItem.
 */
package app.network.graphql

import com.apollographql.apollo.api.ObjectType

class NotificationType {
  companion object {
    val type: ObjectType = ObjectType
      .Builder("Notification")
      .build()
  }
}
