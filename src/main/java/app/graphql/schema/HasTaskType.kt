/*
 * Holds the GraphQL interface type HasTask, built on first access.
 */
package app.graphql.schema

import com.apollographql.apollo.api.InterfaceType


class HasTaskType {
  companion object {
    // GraphQL interface type.
    val type: InterfaceType = InterfaceType.Builder("HasTask").build()
  }
}
