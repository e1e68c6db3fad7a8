/*
 * Declares the GraphQL Group object type without any key fields.
 */
package app.network.graphql

import com.apollographql.apollo.api.ObjectType

class GroupObjectType private constructor() {
  companion object {
    val type: ObjectType = ObjectType.Builder("Group").build()
  }
}
