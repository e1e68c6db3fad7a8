/*
 * Builds the selection for a note group: four non-null scalars, a `noteGroupLinks` list and
 * `__typename`. Each link element selects `__typename`, then an inline fragment on NoteGroupLink
 * that carries NoteGroupLinkFields' list, then `id` again. That list holds a full Note selection,
 * so a group selection reaches down through link, note, discussion and comment.
 */
package app.graphql.selections

import app.network.graphql.BooleanScalar
import app.network.graphql.FloatScalar
import app.network.graphql.IntScalar
import app.network.graphql.NoteGroupLinkObjectType
import app.network.graphql.StringScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

/**
 *     fragment NoteGroupFields {
    id
    name
    isExpanded
    sequence
    noteGroupLinks {
    __typename
    ...NoteGroupLinkFields
    ... on NoteGroupLink {
    id
    }
    }
    __typename
    }
 */
@Suppress("DuplicatedCode")
object NoteGroupFields {

    /**
     * Must stay declared above `fields`, which reads it during initialization. Kotlin initializes
     * object properties in declaration order, so moving this list below `fields` would hand null
     * to selections().
     */
    private val noteGroupLinkFragment: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "__typename",
            StringScalar.definition.notNull()
        ).build(),
        CompiledFragment.Builder(
            "NoteGroupLink",
            listOf("NoteGroupLink")
        )
            .selections(NoteGroupLinkFields.getFields())
            .build(),
        CompiledField.Builder(
            "id",
            IntScalar.definition.notNull()
        ).build()
    )

    /**
     * `noteGroupLinks` is the only entry without notNull(), on both the list and its elements.
     * `sequence` is a Float here, as it is in NoteFields.
     */
    private val fields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "id",
            IntScalar.definition.notNull()
        ).build(),
        CompiledField.Builder(
            "name",
            StringScalar.definition.notNull()
        ).build(),
        CompiledField.Builder(
            "isExpanded",
            BooleanScalar.definition.notNull()
        ).build(),
        CompiledField.Builder(
            "sequence",
            FloatScalar.definition.notNull()
        ).build(),
        CompiledField.Builder(
            "noteGroupLinks",
            NoteGroupLinkObjectType.type.list()
        )
            .selections(noteGroupLinkFragment)
            .build(),
        CompiledField.Builder(
            "__typename",
            StringScalar.definition.notNull()
        ).build()
    )

    fun getFields(): List<CompiledSelection> {
        return fields
    }
}
