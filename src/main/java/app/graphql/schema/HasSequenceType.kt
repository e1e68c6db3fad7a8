/*
 * Holds one GraphQL interface type named HasSequence, built on first access.
 */
package app.graphql.schema

import com.apollographql.apollo.api.InterfaceType


class HasSequenceType {
  companion object {
    // GraphQL interface type.
    val type: InterfaceType = InterfaceType.Builder("HasSequence").build()
  }
}
