/*
 * Defines the Section object type, which implements four interfaces, along with after, first and
 * status argument definitions that are built first because companion values initialize in
 * declaration order.
 */
package app.graphql.schema

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType


class SectionType {
  companion object {
    // Argument definitions used by the fields of this type.
    val afterCursor: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after").build()

    val firstCount: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("first").build()

    val statusFilter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("status").build()

    /**
     * Reading each interface's type here initializes that companion before Section itself is
     * built.
     */
    val type: ObjectType = ObjectType.Builder("Section").interfaces(
      listOf(
        HasIdType.type,
        HasProjectType.type,
        HasSequenceType.type,
        HasTimestampsType.type
      )
    ).build()
  }
}
