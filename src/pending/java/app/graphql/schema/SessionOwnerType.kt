package app.graphql.schema

import q1.V_2
import q1.q_2

/**
 * Arguments with the same name get separate numbered properties. after and first pair by suffix:
 * none, 2, 3. Only the first pair has a status argument.
 */
class SessionOwnerType {
  companion object {
    // Argument definitions used by the fields of this type.
    val SessionOwnerType_after: q_2 = q_2.a_2("after").a()

    val SessionOwnerType_first: q_2 = q_2.a_2("first").a()

    val SessionOwnerType_status: q_2 = q_2.a_2("status").a()

    val SessionOwnerType_after2: q_2 = q_2.a_2("after").a()

    val SessionOwnerType_first2: q_2 = q_2.a_2("first").a()

    val SessionOwnerType_after3: q_2 = q_2.a_2("after").a()

    val SessionOwnerType_first3: q_2 = q_2.a_2("first").a()

    val type: V_2 = V_2.a_2("SessionOwner").b(
      listOf(
        HasIdType.type,
        PersonModel.type
      )
    ).a()
  }
}
