/*
 * Holds the noteId argument definition and the RootSubscriptionType object type, both built when
 * the companion object first initializes.
 */
package app.network.graphql

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CompiledArgumentDefinition

class RootSubscriptionTypeDefinition {
  companion object {
    val noteId: CompiledArgumentDefinition = CompiledArgumentDefinition
      .Builder("noteId")
      .build()

    val type: ObjectType = ObjectType
      .Builder("RootSubscriptionType")
      .build()
  }
}
