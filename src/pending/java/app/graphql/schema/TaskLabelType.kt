package app.graphql.schema

import q1.V_2

/**
 * Reading type initializes HasId and HasTask first; neither refers back here.
 */
class TaskLabelType {
  companion object {
    // GraphQL object type together with the interfaces it implements.
    val type: V_2 = V_2.a_2("TaskLabel").b(
      listOf(
        HasIdType.type,
        HasTaskType.type
      )
    ).a()
  }
}
