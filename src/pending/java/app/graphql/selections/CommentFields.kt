package app.graphql.selections

import app.network.graphql.DateTimeScalar
import app.network.graphql.IntScalar
import app.network.graphql.JsonScalar
import app.network.graphql.StringScalar
import q1.t_2
import q1.v_2
import q1.z_2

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

    /**
     * Entries follow the order of the fragment text above; keep both in step. DiscussionFields
     * embeds this list under its `... on Comment` selection, so a change here reaches every
     * discussion query.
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
        "personId",
        v_2.b(IntScalar.definition)
        ).c(),
        t_2.a_2(
        "content",
        v_2.b(JsonScalar.definition)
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

    fun getFields(): List<z_2> {
        return fields
    }
}
