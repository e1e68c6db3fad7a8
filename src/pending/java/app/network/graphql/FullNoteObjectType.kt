package app.network.graphql

import q1.V_2

class FullNoteObjectType private constructor() {
  companion object {
    /**
     * Lists "token", the same as Note and Discussion, not "id".
     */
    val definition: V_2 = V_2.a_2("FullNote")
        .c(listOf("token"))
        .a()
  }
}
