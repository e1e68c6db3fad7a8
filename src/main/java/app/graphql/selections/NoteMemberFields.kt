/*
 * Declares the four non-null fields selected for a note member, with `role` typed by the Role
 * enum's getType(). NoteFields and NoteMembersFields both embed this list in an inline fragment on
 * NoteMember.
 */
package app.graphql.selections

import app.network.graphql.IntScalar
import app.network.graphql.StringScalar
import com.quadaro.meisternote.network.gql.type.Role
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

/**
 *     fragment NoteMemberFields on NoteMember {
    id
    memberId
    role
    __typename
    }
 */
@Suppress("DuplicatedCode")
object NoteMemberFields {

    private val fields: List<CompiledSelection> = listOf(
        CompiledField.Builder("id", IntScalar.definition.notNull()).build(),
        CompiledField.Builder("memberId", IntScalar.definition.notNull()).build(),
        CompiledField.Builder("role", Role.getType().notNull()).build(),
        CompiledField.Builder(
            "__typename",
            StringScalar.definition.notNull()
        ).build()
    )

    /**
     * Returns the stored list, so both embedding objects share one instance.
     */
    fun getFields(): List<CompiledSelection> {
        return fields
    }
}
