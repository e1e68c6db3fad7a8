package app.graphql.schema

import q1.O_2

/**
 * The quoted string is the schema name; renaming this class leaves it unchanged.
 */
class HasProjectMembershipsType {
  companion object {
    // GraphQL interface type.
    val type: O_2 = O_2.a_2("HasProjectMemberships").a()
  }
}
