/*
 * Holds one GraphQL interface type named HasProject, built on first access.
 */
package app.graphql.schema

import com.apollographql.apollo.api.InterfaceType


class HasProjectType {
  companion object {
    // GraphQL interface type.
    val type: InterfaceType = InterfaceType.Builder("HasProject").build()
  }
}
