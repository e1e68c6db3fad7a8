/*
 * Holds argument definitions for the root query type plus the RootQueryType object type, all built
 * by name when the companion object first initializes. Argument names repeat across properties:
 * token appears five times, status three times and convertToYjs twice, each as its own instance.
 */
package app.network.graphql

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CompiledArgumentDefinition

class RootQueryTypeDefinition {
  companion object {
    val status: CompiledArgumentDefinition = CompiledArgumentDefinition
      .Builder("status")
      .build()

    val token: CompiledArgumentDefinition = CompiledArgumentDefinition
      .Builder("token")
      .build()

    val secondToken: CompiledArgumentDefinition = CompiledArgumentDefinition
      .Builder("token")
      .build()

    val noteId: CompiledArgumentDefinition = CompiledArgumentDefinition
      .Builder("noteId")
      .build()

    val secondStatus: CompiledArgumentDefinition = CompiledArgumentDefinition
      .Builder("status")
      .build()

    /**
     * The ordinal prefixes don't follow declaration order: fourthToken sits before thirdToken, so
     * pick by property name, not by position.
     */
    val fourthToken: CompiledArgumentDefinition = CompiledArgumentDefinition
      .Builder("token")
      .build()

    val convertToYjs: CompiledArgumentDefinition = CompiledArgumentDefinition
      .Builder("convertToYjs")
      .build()

    val thirdToken: CompiledArgumentDefinition = CompiledArgumentDefinition
      .Builder("token")
      .build()

    /**
     * tokens is a distinct argument name from token, not another copy of it.
     */
    val tokens: CompiledArgumentDefinition = CompiledArgumentDefinition
      .Builder("tokens")
      .build()

    val secondConvertToYjs: CompiledArgumentDefinition = CompiledArgumentDefinition
      .Builder("convertToYjs")
      .build()

    val fifthToken: CompiledArgumentDefinition = CompiledArgumentDefinition
      .Builder("token")
      .build()

    val thirdStatus: CompiledArgumentDefinition = CompiledArgumentDefinition
      .Builder("status")
      .build()

    val type: ObjectType = ObjectType
      .Builder("RootQueryType")
      .build()
  }
}
