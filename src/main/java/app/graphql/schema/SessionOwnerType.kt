/*
 * Defines the SessionOwner object type, which implements HasId and the type from PersonModel,
 * along with seven argument definitions. Companion values are built on first access in declaration
 * order, and building type also initializes the companions it reads.
 */
package app.graphql.schema

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType


class SessionOwnerType {
  companion object {
    // Argument definitions used by the fields of this type.
    val SessionOwnerType_after: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after").build()

    val SessionOwnerType_first: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("first").build()

    /**
     * This is the one argument here named status rather than after or first.
     */
    val SessionOwnerType_status: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("status").build()

    /**
     * This second after/first pair has the same names as the pair above but is built as separate
     * objects, which only the suffix tells apart.
     */
    val SessionOwnerType_after2: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after").build()

    val SessionOwnerType_first2: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("first").build()

    val SessionOwnerType_after3: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after").build()

    val SessionOwnerType_first3: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("first").build()

    /**
     * The builder receives just the name and the interfaces, so no fields are recorded here.
     */
    val type: ObjectType = ObjectType.Builder("SessionOwner").interfaces(
      listOf(
        HasIdType.type,
        PersonModel.type
      )
    ).build()
  }
}
