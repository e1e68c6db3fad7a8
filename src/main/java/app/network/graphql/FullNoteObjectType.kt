/*
 * Declares the GraphQL FullNote object type, keyed by token like Note and Discussion.
 */
package app.network.graphql

import com.apollographql.apollo.api.ObjectType

class FullNoteObjectType private constructor() {
  companion object {
    val type: ObjectType = ObjectType.Builder("FullNote")
        .keyFields(listOf("token"))
        .build()
  }
}
