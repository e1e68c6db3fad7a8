package app.graphql.schema

import q1.V_2

/**
 * Created once when the companion initializes and shared by every reader.
 */
class InviteToProjectPayloadType {
  companion object {
    // GraphQL object type without interfaces.
    val type: V_2 = V_2.a_2("InviteToProjectPayload").a()
  }
}
