package app.graphql.schema

import q1.O_2

/**
 * Listed by Section, Task and TaskPin; changing the string affects all three.
 */
class HasSequenceType {
  companion object {
    // GraphQL interface type.
    val type: O_2 = O_2.a_2("HasSequence").a()
  }
}
