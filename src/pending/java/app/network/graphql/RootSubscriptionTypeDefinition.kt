package app.network.graphql

import q1.V_2
import q1.q_2

class RootSubscriptionTypeDefinition {
  companion object {
    /**
     * Built from the same "noteId" string as a field in RootQueryTypeDefinition.
     */
    val noteId: q_2 = q_2
      .a_2("noteId")
      .a()

    val type: V_2 = V_2
      .a_2("RootSubscriptionType")
      .a()
  }
}
