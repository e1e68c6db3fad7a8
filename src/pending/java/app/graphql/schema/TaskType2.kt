package app.graphql.schema

import q1.V_2
import q1.q_2

/**
 * Holds eight after/first pairs, numbered by declaration order, with no suffix for the first pair.
 * relationshipType sits between pairs 4 and 5 and has no numbered twin. Every property is built by
 * its own call.
 */
class TaskType {
  companion object {
    // Argument definitions used by the fields of this type.
    val TaskType_after: q_2 = q_2.a_2("after").a()

    val TaskType_first: q_2 = q_2.a_2("first").a()

    val TaskType_after2: q_2 = q_2.a_2("after").a()

    val TaskType_first2: q_2 = q_2.a_2("first").a()

    val TaskType_after3: q_2 = q_2.a_2("after").a()

    val TaskType_first3: q_2 = q_2.a_2("first").a()

    val TaskType_after4: q_2 = q_2.a_2("after").a()

    val TaskType_first4: q_2 = q_2.a_2("first").a()

    val TaskType_relationshipType: q_2 =
        q_2.a_2("relationshipType").a()

    val TaskType_after5: q_2 = q_2.a_2("after").a()

    val TaskType_first5: q_2 = q_2.a_2("first").a()

    val TaskType_after6: q_2 = q_2.a_2("after").a()

    val TaskType_first6: q_2 = q_2.a_2("first").a()

    val TaskType_after7: q_2 = q_2.a_2("after").a()

    val TaskType_first7: q_2 = q_2.a_2("first").a()

    val TaskType_after8: q_2 = q_2.a_2("after").a()

    val TaskType_first8: q_2 = q_2.a_2("first").a()

    /**
     * Five interfaces, listed alphabetically. This is the only type here that lists HasDueDate or
     * TaskFields.
     */
    val type: V_2 = V_2.a_2("Task").b(
      listOf(
        HasDueDateType.type,
        HasIdType.type,
        HasSequenceType.type,
        HasTimestampsType.type,
        TaskFieldsType.type
      )
    ).a()
  }
}
