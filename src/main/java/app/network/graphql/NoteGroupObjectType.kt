/*
 * Declares the GraphQL NoteGroup object type keyed by id; type returns definition unchanged.
 */
package app.network.graphql

import com.apollographql.apollo.api.ObjectType

class NoteGroupObjectType private constructor() {
  companion object {
    val definition: ObjectType = ObjectType.Builder("NoteGroup")
        .keyFields(listOf("id"))
        .build()

    val type: ObjectType get() = definition
  }
}
