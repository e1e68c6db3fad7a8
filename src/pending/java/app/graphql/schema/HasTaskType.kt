package app.graphql.schema

import q1.O_2

/**
 * Listed by TaskLabel and TaskPin; changing the string changes both.
 */
class HasTaskType {
  companion object {
    // GraphQL interface type.
    val type: O_2 = O_2.a_2("HasTask").a()
  }
}
