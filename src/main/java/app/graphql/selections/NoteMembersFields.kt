/*
 * Builds a selection that pairs a note's `members` list with its `token` and `__typename`, without
 * the other Note fields that NoteFields selects. The member elements have the same shape
 * NoteFields uses: `__typename`, then an inline fragment on NoteMember with NoteMemberFields'
 * list, then `id`.
 */
package app.graphql.selections

import app.network.graphql.IntScalar
import app.network.graphql.NoteMemberObjectType
import app.network.graphql.StringScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

/**
 *     fragment NoteMembersFields {
    members {
    __typename
    ...NoteMemberFields
    ... on NoteMember {
    id
    }
    }
    token
    __typename
    }
 */
@Suppress("DuplicatedCode")
object NoteMembersFields {

    /**
     * Kept above `fields`, which reads it while the object initializes.
     */
    private val noteMemberFragment: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "__typename",
            StringScalar.definition.notNull()
        ).build(),
        CompiledFragment.Builder("NoteMember", listOf("NoteMember"))
            .selections(NoteMemberFields.getFields())
            .build(),
        CompiledField.Builder(
            "id",
            IntScalar.definition.notNull()
        ).build()
    )

    /**
     * Neither `members` nor its elements are wrapped in notNull(). No `id` is selected at this
     * level, only `token`.
     */
    private val fields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "members",
            NoteMemberObjectType.type.list()
        )
            .selections(noteMemberFragment)
            .build(),
        CompiledField.Builder(
            "token",
            StringScalar.definition.notNull()
        ).build(),
        CompiledField.Builder(
            "__typename",
            StringScalar.definition.notNull()
        ).build()
    )

    fun getFields(): List<CompiledSelection> {
        return fields
    }
}
