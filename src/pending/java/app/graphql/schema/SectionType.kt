package app.graphql.schema

import q1.V_2
import q1.q_2

/**
 * Property names are local; the quoted strings are the argument names clients use.
 */
class SectionType {
  companion object {
    // Argument definitions used by the fields of this type.
    val afterCursor: q_2 = q_2.a_2("after").a()

    val firstCount: q_2 = q_2.a_2("first").a()

    val statusFilter: q_2 = q_2.a_2("status").a()

    /**
     * Interfaces are listed alphabetically; HasSequence is the only addition beyond
     * ProjectSetting's list.
     */
    val type: V_2 = V_2.a_2("Section").b(
      listOf(
        HasIdType.type,
        HasProjectType.type,
        HasSequenceType.type,
        HasTimestampsType.type
      )
    ).a()
  }
}
