package app.network.graphql

import q1.V_2

class PersonChangeVersionType {
  companion object {
    /**
     * Not in the PersonChangeItemType list; it is built only from its name.
     */
    val type: V_2 = V_2
      .a_2("PersonChangeVersion")
      .a()
  }
}
