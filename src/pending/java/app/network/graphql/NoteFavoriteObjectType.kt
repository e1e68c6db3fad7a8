package app.network.graphql

import q1.V_2

class NoteFavoriteObjectType private constructor() {
  companion object {
    /**
     * Schema name "NoteFavorite" only; no field names are listed here.
     */
    val definition: V_2 = V_2.a_2("NoteFavorite").a()
  }
}
