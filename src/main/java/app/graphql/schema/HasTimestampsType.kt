/*
 * Holds one GraphQL interface type named HasTimestamps, built on first access.
 */
package app.graphql.schema

import com.apollographql.apollo.api.InterfaceType


class HasTimestampsType {
  companion object {
    // GraphQL interface type.
    val type: InterfaceType = InterfaceType.Builder("HasTimestamps").build()
  }
}
