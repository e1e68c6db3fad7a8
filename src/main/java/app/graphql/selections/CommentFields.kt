/*
 * Declares the flat Comment selection as Apollo compiled fields: seven scalars, all wrapped in
 * notNull(), in the order of the fragment text, with `content` read through JsonScalar and both
 * timestamps through DateTimeScalar. DiscussionFields places this list inside an inline fragment
 * on Comment for each `comments` element.
 */
package app.graphql.selections

import app.network.graphql.DateTimeScalar
import app.network.graphql.IntScalar
import app.network.graphql.JsonScalar
import app.network.graphql.StringScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

/**
 *
    fragment CommentFields on Comment {
    id
    token
    personId
    content
    insertedAt
    updatedAt
    __typename
    }
 */
@Suppress("DuplicatedCode")
object CommentFields {

    private val fields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
        "id",
        IntScalar.definition.notNull()
        ).build(),
        CompiledField.Builder(
        "token",
        StringScalar.definition.notNull()
        ).build(),
        CompiledField.Builder(
        "personId",
        IntScalar.definition.notNull()
        ).build(),
        CompiledField.Builder(
        "content",
        JsonScalar.definition.notNull()
        ).build(),
        CompiledField.Builder(
        "insertedAt",
        DateTimeScalar.definition.notNull()
        ).build(),
        CompiledField.Builder(
        "updatedAt",
        DateTimeScalar.definition.notNull()
        ).build(),
        CompiledField.Builder(
        "__typename",
        StringScalar.definition.notNull()
        ).build()
    )

    /**
     * Returns the stored list without copying, so each embedding selection shares this one
     * instance.
     */
    fun getFields(): List<CompiledSelection> {
        return fields
    }
}
