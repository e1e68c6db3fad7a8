package app.graphql.schema

import q1.O_2

/**
 * Built from a name alone, with no references, so it can initialize at any time.
 */
class HasProjectInformationType {
  companion object {
    // GraphQL interface type.
    val type: O_2 = O_2.a_2("HasProjectInformation").a()
  }
}
