/*
 * Declares the GraphQL NoteFavorite object type without any key fields.
 */
package app.network.graphql

import com.apollographql.apollo.api.ObjectType

class NoteFavoriteObjectType private constructor() {
  companion object {
    val type: ObjectType = ObjectType.Builder("NoteFavorite").build()
  }
}
