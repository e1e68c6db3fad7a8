/*
 * Builds the IsMentionable interface type once; the type getter returns that same instance.
 */
package app.graphql.schema

import com.apollographql.apollo.api.InterfaceType

class IsMentionableTypes {
  companion object {
    val type: InterfaceType
      get() = isMentionableType

    val isMentionableType: InterfaceType = InterfaceType.Builder("IsMentionable")
      .build()
  }
}
