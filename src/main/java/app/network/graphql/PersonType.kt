/*
 * Names the Person object type, whose cache key comes from id.
 */
package app.network.graphql

import com.apollographql.apollo.api.ObjectType

class PersonType {
  companion object {
    val type: ObjectType = ObjectType
      .Builder("Person")
      .keyFields(listOf("id"))
      .build()
  }
}
