/*
 * Names the SessionOwner object type, which declares no key fields.
 */
package app.network.graphql

import com.apollographql.apollo.api.ObjectType

class SessionOwnerType {
  companion object {
    val type: ObjectType = ObjectType
      .Builder("SessionOwner")
      .build()
  }
}
