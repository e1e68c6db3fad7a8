/*
 * Declares the GraphQL NoteMember object type, identified in Apollo's cache by id.
 */
package app.network.graphql

import com.apollographql.apollo.api.ObjectType

class NoteMemberObjectType private constructor() {
  companion object {
    val type: ObjectType = ObjectType.Builder("NoteMember")
        .keyFields(listOf("id"))
        .build()
  }
}
