package app.graphql.schema

import q1.V_2

/**
 * Interfaces are listed alphabetically. This type adds HasSequence and HasTask after HasId.
 */
class TaskPinType {
  companion object {
    // GraphQL object type together with the interfaces it implements.
    val type: V_2 = V_2.a_2("TaskPin").b(
      listOf(
        HasIdType.type,
        HasSequenceType.type,
        HasTaskType.type
      )
    ).a()
  }
}
