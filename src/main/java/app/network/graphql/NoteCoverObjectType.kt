/*
 * Declares the GraphQL NoteCover object type without any key fields.
 */
package app.network.graphql

import com.apollographql.apollo.api.ObjectType

class NoteCoverObjectType private constructor() {
  companion object {
    val type: ObjectType = ObjectType.Builder("NoteCover").build()
  }
}
