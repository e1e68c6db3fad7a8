/*
 * Names the Comment object type, whose cache key comes from its token field.
 */
package app.network.graphql

import com.apollographql.apollo.api.ObjectType

class CommentType {
  companion object {
    val type: ObjectType = ObjectType
      .Builder("Comment")
      .keyFields(listOf("token"))
      .build()
  }
}
