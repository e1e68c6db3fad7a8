/*
 * Holds one GraphQL interface type named HasPerson, built on first access.
 */
package app.graphql.schema

import com.apollographql.apollo.api.InterfaceType


class HasPersonType {
  companion object {
    // GraphQL interface type.
    val type: InterfaceType = InterfaceType.Builder("HasPerson").build()
  }
}
