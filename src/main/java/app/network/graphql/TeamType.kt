/*
 * Names the Team object type, whose cache key comes from id.
 */
package app.network.graphql

import com.apollographql.apollo.api.ObjectType

class TeamType {
  companion object {
    val type: ObjectType = ObjectType
      .Builder("Team")
      .keyFields(listOf("id"))
      .build()
  }
}
