package app.graphql.schema

import q1.V_2

/**
 * Same interface list as RecurringEvent: HasId and HasTimestamps, in that order.
 */
class TaskRelationshipType {
  companion object {
    // GraphQL object type together with the interfaces it implements.
    val type: V_2 = V_2.a_2("TaskRelationship").b(
      listOf(
        HasIdType.type,
        HasTimestampsType.type
      )
    ).a()
  }
}
