package app.graphql.schema

import q1.O_2

/**
 * Has no dependencies, so it is ready before any type that lists it.
 */
class SectionQueriesType {
  companion object {
    // GraphQL interface type.
    val type: O_2 = O_2.a_2("SectionQueries").a()
  }
}
