/*
 * Defines the Task object type, which implements five interfaces, along with seventeen argument
 * definitions for its fields. Each value lives in the companion object and is built once, on first
 * access, in declaration order. As a result, every argument definition exists before type is
 * built. Building type reads the type value of each listed interface, which initializes those
 * companions in turn.
 */
package app.graphql.schema

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType


class TaskType2 {
  companion object {
    // Argument definitions used by the fields of this type.
    val TaskType_after: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after").build()

    /**
     * The eight after/first pairs share the same two argument names, so only the numeric suffix of
     * the val distinguishes them.
     */
    val TaskType_first: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("first").build()

    val TaskType_after2: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after").build()

    val TaskType_first2: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("first").build()

    val TaskType_after3: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after").build()

    val TaskType_first3: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("first").build()

    val TaskType_after4: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after").build()

    val TaskType_first4: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("first").build()

    /**
     * This is the only argument here not named after or first.
     */
    val TaskType_relationshipType: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("relationshipType").build()

    val TaskType_after5: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after").build()

    val TaskType_first5: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("first").build()

    val TaskType_after6: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after").build()

    val TaskType_first6: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("first").build()

    val TaskType_after7: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after").build()

    val TaskType_first7: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("first").build()

    val TaskType_after8: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after").build()

    val TaskType_first8: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("first").build()

    /**
     * The builder is given only the name Task and its five interfaces, with no fields.
     */
    val type: ObjectType = ObjectType.Builder("Task").interfaces(
      listOf(
        HasDueDateType.type,
        HasIdType.type,
        HasSequenceType.type,
        HasTimestampsType.type,
        TaskFieldsType.type
      )
    ).build()
  }
}
