package app.graphql.schema

import q1.O_2

/**
 * Listed by five object types here; changing the string affects all of them.
 */
class HasTimestampsType {
  companion object {
    // GraphQL interface type.
    val type: O_2 = O_2.a_2("HasTimestamps").a()
  }
}
