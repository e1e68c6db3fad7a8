/*
 * Declares the GraphQL Note object type keyed by token; type returns definition unchanged.
 */
package app.network.graphql

import com.apollographql.apollo.api.ObjectType

class NoteObjectType private constructor() {
  companion object {
    val definition: ObjectType = ObjectType.Builder("Note")
        .keyFields(listOf("token"))
        .build()

    val type: ObjectType get() = definition
  }
}
