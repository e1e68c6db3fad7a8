/*
 * Names the TaskLink object type with no key fields, for PersonChangeItem.
 */
package app.network.graphql

import com.apollographql.apollo.api.ObjectType

class TaskLinkType {
  companion object {
    val type: ObjectType = ObjectType
      .Builder("TaskLink")
      .build()
  }
}
