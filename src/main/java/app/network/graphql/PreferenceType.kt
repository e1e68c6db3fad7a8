/*
 * Names the Preference object type, keyed by the name field rather than an id.
 */
package app.network.graphql

import com.apollographql.apollo.api.ObjectType

class PreferenceType {
  companion object {
    val type: ObjectType = ObjectType
      .Builder("Preference")
      .keyFields(listOf("name"))
      .build()
  }
}
