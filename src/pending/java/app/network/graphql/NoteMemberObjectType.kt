package app.network.graphql

import q1.V_2

class NoteMemberObjectType private constructor() {
  companion object {
    /**
     * Lists "id"; a list is passed, though it holds one name.
     */
    val definition: V_2 = V_2.a_2("NoteMember")
        .c(listOf("id"))
        .a()
  }
}
