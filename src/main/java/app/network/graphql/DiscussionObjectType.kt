/*
 * Describes the GraphQL Discussion type, keyed by its token field; type just returns definition.
 */
package app.network.graphql

import com.apollographql.apollo.api.ObjectType

class DiscussionObjectType private constructor() {
  companion object {
    val definition: ObjectType = ObjectType.Builder("Discussion")
        .keyFields(listOf("token"))
        .build()

    val type: ObjectType get() = definition
  }
}
