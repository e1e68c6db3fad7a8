package app.network.graphql

import q1.V_2

class NoteSettingObjectType private constructor() {
  companion object {
    /**
     * Lists "id", like the other Note sub-types, not "token".
     */
    val definition: V_2 = V_2.a_2("NoteSetting")
        .c(listOf("id"))
        .a()
  }
}
