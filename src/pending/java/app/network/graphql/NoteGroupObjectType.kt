package app.network.graphql

import q1.V_2

class NoteGroupObjectType private constructor() {
  companion object {
    /**
     * Lists "id", unlike Note and Discussion, which list "token".
     */
    val definition: V_2 = V_2.a_2("NoteGroup")
        .c(listOf("id"))
        .a()
  }
}
