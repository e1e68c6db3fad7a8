/*
 * Builds the selection for a Discussion and nests the Comment selection under `comments`. Each
 * `comments` element selects `__typename`, then an inline fragment on Comment that reuses
 * CommentFields' list, then `token` again, which matches `... on Comment { token }` in the
 * fragment text. Because `fields` calls CommentFields.getFields() while it initializes, the first
 * access to this object also initializes CommentFields. NoteFields embeds this list under
 * `discussions`.
 */
package app.graphql.selections

import app.network.graphql.CommentType
import app.network.graphql.DateTimeScalar
import app.network.graphql.IntScalar
import app.network.graphql.StringScalar
import com.quadaro.meisternote.network.gql.type.DiscussionScopeType
import com.quadaro.meisternote.network.gql.type.DiscussionStatus
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

/**
 *
    fragment DiscussionFields on Discussion {
    id
    token
    comments {
    __typename
    ...CommentFields
    ... on Comment {
    token
    }
    }
    status
    noteId
    scopeIdentifier
    scopeType
    insertedAt
    updatedAt
    __typename
    }
 */
@Suppress("DuplicatedCode")
object DiscussionFields {

    /**
     * `comments` is the only entry not wrapped in notNull(), and its elements are not wrapped
     * either. `status` and `scopeType` take their types from the DiscussionStatus and
     * DiscussionScopeType enums through getType(). `token` is selected twice for each comment:
     * once inside CommentFields and once after it.
     */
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
        "comments",
        CommentType.type.list()
        )
        .selections(listOf(
        CompiledField.Builder(
        "__typename",
        StringScalar.definition.notNull()
        ).build(),
        CompiledFragment.Builder("Comment", listOf("Comment"))
        .selections(CommentFields.getFields())
        .build(),
        CompiledField.Builder(
        "token",
        StringScalar.definition.notNull()
        ).build()))
        .build(),
        CompiledField.Builder(
        "status",
        DiscussionStatus.getType().notNull()
        ).build(),
        CompiledField.Builder(
        "noteId",
        IntScalar.definition.notNull()
        ).build(),
        CompiledField.Builder(
        "scopeIdentifier",
        StringScalar.definition.notNull()
        ).build(),
        CompiledField.Builder(
        "scopeType",
        DiscussionScopeType.getType().notNull()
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

    fun getFields(): List<CompiledSelection> {
        return fields
    }
}
