/*
 * Maps the GraphQL Json scalar onto the app's JsonObject class, named by string.
 */
package app.network.graphql

import com.apollographql.apollo.api.CustomScalarType

class JsonScalar private constructor() {
  companion object {
    val definition: CustomScalarType = CustomScalarType("Json", "com.quadaro.meisternote.network.JsonObject")
  }
}
