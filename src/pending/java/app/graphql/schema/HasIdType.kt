package app.graphql.schema

import q1.O_2

/**
 * Every object type here that declares interfaces includes this one.
 */
class HasIdType {
  companion object {
    // GraphQL interface type.
    val type: O_2 = O_2.a_2("HasId").a()
  }
}
