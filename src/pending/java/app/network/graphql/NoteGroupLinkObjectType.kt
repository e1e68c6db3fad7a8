package app.network.graphql

import q1.V_2

class NoteGroupLinkObjectType private constructor() {
  companion object {
    /**
     * Lists "id", the same single field name as NoteGroup.
     */
    val definition: V_2 = V_2.a_2("NoteGroupLink")
        .c(listOf("id"))
        .a()
  }
}
