package app.network.graphql

import q1.V_2

class CommentType {
  companion object {
    /**
     * Adds a .c step with "token", not "id" as in Person or Team.
     */
    val type: V_2 = V_2
      .a_2("Comment")
      .c(listOf("token"))
      .a()
  }
}
