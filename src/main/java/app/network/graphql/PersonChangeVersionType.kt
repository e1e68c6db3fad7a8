/*
 * Names the PersonChangeVersion object type; it declares no key fields.
 */
package app.network.graphql

import com.apollographql.apollo.api.ObjectType

class PersonChangeVersionType {
  companion object {
    val type: ObjectType = ObjectType
      .Builder("PersonChangeVersion")
      .build()
  }
}
