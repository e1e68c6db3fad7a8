package app.network.graphql

import q1.D_2

class JsonScalar private constructor() {
  companion object {
    /**
     * Json paired with the app's JsonObject by its fully qualified class name.
     */
    val definition: D_2 = D_2("Json", "com.quadaro.meisternote.network.JsonObject")
  }
}
