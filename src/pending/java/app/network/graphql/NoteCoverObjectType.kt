package app.network.graphql

import q1.V_2

class NoteCoverObjectType private constructor() {
  companion object {
    /**
     * Built from the schema name "NoteCover" alone, with no field list.
     */
    val definition: V_2 = V_2.a_2("NoteCover").a()
  }
}
