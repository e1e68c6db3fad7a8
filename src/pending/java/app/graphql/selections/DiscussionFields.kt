package app.graphql.selections

import app.network.graphql.CommentType
import app.network.graphql.DateTimeScalar
import app.network.graphql.IntScalar
import app.network.graphql.StringScalar
import com.quadaro.meisternote.network.gql.type.DiscussionScopeType
import com.quadaro.meisternote.network.gql.type.DiscussionStatus
import q1.t_2
import q1.u_2
import q1.v_2
import q1.z_2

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
     * `token` is selected both through CommentFields and directly on each comment, as in the
     * fragment text; GraphQL merges identical selections into one response field. CommentFields is
     * read while this list is built, so it must never refer back to DiscussionFields.
     */
    private val fields: List<z_2> = listOf(
        t_2.a_2(
        "id",
        v_2.b(IntScalar.definition)
        ).c(),
        t_2.a_2(
        "token",
        v_2.b(StringScalar.definition)
        ).c(),
        t_2.a_2(
        "comments",
        v_2.a(CommentType.type)
        )
        .e(listOf(
        t_2.a_2(
        "__typename",
        v_2.b(StringScalar.definition)
        ).c(),
        u_2.a_2("Comment", listOf("Comment"))
        .b(CommentFields.getFields())
        .a(),
        t_2.a_2(
        "token",
        v_2.b(StringScalar.definition)
        ).c()))
        .c(),
        t_2.a_2(
        "status",
        v_2.b(DiscussionStatus.type)
        ).c(),
        t_2.a_2(
        "noteId",
        v_2.b(IntScalar.definition)
        ).c(),
        t_2.a_2(
        "scopeIdentifier",
        v_2.b(StringScalar.definition)
        ).c(),
        t_2.a_2(
        "scopeType",
        v_2.b(DiscussionScopeType.type)
        ).c(),
        t_2.a_2(
        "insertedAt",
        v_2.b(DateTimeScalar.definition)
        ).c(),
        t_2.a_2(
        "updatedAt",
        v_2.b(DateTimeScalar.definition)
        ).c(),
        t_2.a_2(
        "__typename",
        v_2.b(StringScalar.definition)
        ).c()
    )

    /**
     * Always returns the same list instance; NoteFields nests it under `discussions`.
     */
    fun getFields(): List<z_2> {
        return fields
    }
}
