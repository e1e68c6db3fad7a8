package app.network.graphql

import q1.V_2
import q1.q_2

class RootQueryTypeDefinition {
  companion object {
    /**
     * "token" is used five times, "status" three times and "convertToYjs" twice.
     */
    val status: q_2 = q_2
      .a_2("status")
      .a()

    val token: q_2 = q_2
      .a_2("token")
      .a()

    /**
     * Field names carry number words, but their place in the file does not.
     */
    val secondToken: q_2 = q_2
      .a_2("token")
      .a()

    val noteId: q_2 = q_2
      .a_2("noteId")
      .a()

    val secondStatus: q_2 = q_2
      .a_2("status")
      .a()

    val fourthToken: q_2 = q_2
      .a_2("token")
      .a()

    val convertToYjs: q_2 = q_2
      .a_2("convertToYjs")
      .a()

    val thirdToken: q_2 = q_2
      .a_2("token")
      .a()

    val tokens: q_2 = q_2
      .a_2("tokens")
      .a()

    val secondConvertToYjs: q_2 = q_2
      .a_2("convertToYjs")
      .a()

    val fifthToken: q_2 = q_2
      .a_2("token")
      .a()

    val thirdStatus: q_2 = q_2
      .a_2("status")
      .a()

    val type: V_2 = V_2
      .a_2("RootQueryType")
      .a()
  }
}
