/*
 * Names the NoteWatcher object type, declaring no key fields, for PersonChangeItem.
 */
package app.network.graphql

import com.apollographql.apollo.api.ObjectType

class NoteWatcherType {
  companion object {
    val type: ObjectType = ObjectType
      .Builder("NoteWatcher")
      .build()
  }
}
