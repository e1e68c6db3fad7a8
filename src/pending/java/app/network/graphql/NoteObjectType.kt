package app.network.graphql

import q1.V_2

class NoteObjectType private constructor() {
  companion object {
    /**
     * Lists "token", while NoteGroup, NoteMember and NoteSetting list "id".
     */
    val definition: V_2 = V_2.a_2("Note")
        .c(listOf("token"))
        .a()
  }
}
