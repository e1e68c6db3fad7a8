/*
 * Holds one GraphQL interface type named HasProjectRights, built on first access.
 */
package app.graphql.schema

import com.apollographql.apollo.api.InterfaceType


class HasProjectRightsType {
  companion object {
    // GraphQL interface type.
    val type: InterfaceType = InterfaceType.Builder("HasProjectRights").build()
  }
}
