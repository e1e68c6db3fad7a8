package app.graphql.schema

import q1.O_2

/**
 * Listed by ProjectSetting and Section; changing the string changes both.
 */
class HasProjectType {
  companion object {
    // GraphQL interface type.
    val type: O_2 = O_2.a_2("HasProject").a()
  }
}
