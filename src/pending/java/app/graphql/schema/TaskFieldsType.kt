package app.graphql.schema

import q1.O_2

/**
 * Listed only by Task's interfaces, so renaming the string affects that type.
 */
class TaskFieldsType {
  companion object {
    // GraphQL interface type.
    val type: O_2 = O_2.a_2("TaskFields").a()
  }
}
