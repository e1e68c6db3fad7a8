/*
 * Declares the GraphQL NoteSetting object type, identified in Apollo's cache by its id.
 */
package app.network.graphql

import com.apollographql.apollo.api.ObjectType

class NoteSettingObjectType private constructor() {
  companion object {
    val type: ObjectType = ObjectType.Builder("NoteSetting")
        .keyFields(listOf("id"))
        .build()
  }
}
