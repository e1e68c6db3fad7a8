/*
 * Declares the GraphQL ExternalMembers object type with no key fields configured.
 */
package app.network.graphql

import com.apollographql.apollo.api.ObjectType

class ExternalMembersObjectType private constructor() {
  companion object {
    val type: ObjectType = ObjectType.Builder("ExternalMembers").build()
  }
}
