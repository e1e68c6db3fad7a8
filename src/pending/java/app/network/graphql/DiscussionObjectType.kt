package app.network.graphql

import q1.V_2

class DiscussionObjectType private constructor() {
  companion object {
    /**
     * Lists "token", not "id", the same as Note and FullNote.
     */
    val definition: V_2 = V_2.a_2("Discussion")
        .c(listOf("token"))
        .a()
  }
}
