/*
 * Holds the GraphQL interface type HasRole, built on first access.
 */
package app.graphql.schema

import com.apollographql.apollo.api.InterfaceType


class HasRoleType {
  companion object {
    // GraphQL interface type.
    val type: InterfaceType = InterfaceType.Builder("HasRole").build()
  }
}
