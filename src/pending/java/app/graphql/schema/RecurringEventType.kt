package app.graphql.schema

import q1.V_2

/**
 * Interfaces are listed alphabetically by name, like every interface list here.
 */
class RecurringEventType {
  companion object {
    // GraphQL object type together with the interfaces it implements.
    val type: V_2 = V_2.a_2("RecurringEvent").b(
      listOf(
        HasIdType.type,
        HasTimestampsType.type
      )
    ).a()
  }
}
