/*
 * Declares the GraphQL EmailPreference object type with no key fields configured.
 */
package app.network.graphql

import com.apollographql.apollo.api.ObjectType

class EmailPreferenceObjectType private constructor() {
  companion object {
    val type: ObjectType = ObjectType.Builder("EmailPreference").build()
  }
}
