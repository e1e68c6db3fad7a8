/*
 * Holds argument definitions for the root mutation type, each built from only an argument name,
 * together with the RootMutationType object type. All of them are created together when the
 * companion object first initializes. Several properties carry the same argument name (note,
 * discussion, preference, sequence, isExpanded, name) as separate instances, so which definition a
 * caller gets depends on the Kotlin property it reads, since the name strings alone don't tell
 * them apart.
 */
package app.network.graphql

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CompiledArgumentDefinition

class RootMutationTypeDefinition {
  companion object {
    val comment: CompiledArgumentDefinition = CompiledArgumentDefinition
      .Builder("comment")
      .build()

    val discussion: CompiledArgumentDefinition = CompiledArgumentDefinition
      .Builder("discussion")
      .build()

    val note: CompiledArgumentDefinition = CompiledArgumentDefinition
      .Builder("note")
      .build()

    /**
     * These private definitions, down to sequenceCopy, are visible only inside this companion;
     * isExpanded, name and sequence reappear below as public properties built from the same
     * strings.
     */
    private val groupIsExpanded: CompiledArgumentDefinition = CompiledArgumentDefinition
      .Builder("isExpanded")
      .build()

    private val groupName: CompiledArgumentDefinition = CompiledArgumentDefinition
      .Builder("name")
      .build()

    private val groupSequence: CompiledArgumentDefinition = CompiledArgumentDefinition
      .Builder("sequence")
      .build()

    private val noteGroupId: CompiledArgumentDefinition = CompiledArgumentDefinition
      .Builder("noteGroupId")
      .build()

    private val noteId: CompiledArgumentDefinition = CompiledArgumentDefinition
      .Builder("noteId")
      .build()

    private val sequenceCopy: CompiledArgumentDefinition = CompiledArgumentDefinition
      .Builder("sequence")
      .build()

    val preference: CompiledArgumentDefinition = CompiledArgumentDefinition
      .Builder("preference")
      .build()

    /**
     * noteLink, discussionLink, noteReference and preferenceLink repeat argument names already
     * used by note, discussion and preference above.
     */
    val noteLink: CompiledArgumentDefinition = CompiledArgumentDefinition
      .Builder("note")
      .build()

    val discussionLink: CompiledArgumentDefinition = CompiledArgumentDefinition
      .Builder("discussion")
      .build()

    val noteReference: CompiledArgumentDefinition = CompiledArgumentDefinition
      .Builder("note")
      .build()

    val id: CompiledArgumentDefinition = CompiledArgumentDefinition
      .Builder("id")
      .build()

    val isExpanded: CompiledArgumentDefinition = CompiledArgumentDefinition
      .Builder("isExpanded")
      .build()

    val name: CompiledArgumentDefinition = CompiledArgumentDefinition
      .Builder("name")
      .build()

    val sequence: CompiledArgumentDefinition = CompiledArgumentDefinition
      .Builder("sequence")
      .build()

    val preferenceLink: CompiledArgumentDefinition = CompiledArgumentDefinition
      .Builder("preference")
      .build()

    val request: CompiledArgumentDefinition = CompiledArgumentDefinition
      .Builder("request")
      .build()

    /**
     * The root mutation object type itself, declared last and with no key fields.
     */
    val type: ObjectType = ObjectType
      .Builder("RootMutationType")
      .build()
  }
}
