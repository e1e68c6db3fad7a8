/*
 * Names the NotificationCount object type with no key fields, for PersonChangeItem.
 */
package app.network.graphql

import com.apollographql.apollo.api.ObjectType

class NotificationCountType {
  companion object {
    val type: ObjectType = ObjectType
      .Builder("NotificationCount")
      .build()
  }
}
