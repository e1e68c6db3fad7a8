/*
 * Declares the GraphQL NoteGroupLink object type, identified in Apollo's cache by id.
 */
package app.network.graphql

import com.apollographql.apollo.api.ObjectType

class NoteGroupLinkObjectType private constructor() {
  companion object {
    val type: ObjectType = ObjectType.Builder("NoteGroupLink")
        .keyFields(listOf("id"))
        .build()
  }
}
