/*
 * Holds the GraphQL interface type HasId, built on first access.
 */
package app.graphql.schema

import com.apollographql.apollo.api.InterfaceType


class HasIdType {
  companion object {
    // GraphQL interface type.
    val type: InterfaceType = InterfaceType.Builder("HasId").build()
  }
}
