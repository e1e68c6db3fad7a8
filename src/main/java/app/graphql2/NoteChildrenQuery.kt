/*
 * Defines a query that lists the active child notes of the note identified by token, returning
 * each child's token. The constructor token is the only variable: serializeVariables writes it
 * through TokenVariablesAdapter, and equals, hashCode and toString all depend on it. Two queries
 * for the same token are therefore interchangeable. ChildNotesAdapter reads the reply into Data.
 */
package app.graphql2

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.adapter.ChildNotesAdapter
import app.graphql.adapter.TokenVariablesAdapter
import app.graphql3.ChildNotesQuery
import app.network.graphql.RootQueryTypeDefinition

class NoteChildrenQuery(val token: String) : Query<NoteChildrenQuery.Data> {

    private var optional: Boolean = false

    data class ChildNotesByNoteToken(
        val token: String,
        val __typename: String
    )

    data class Data(
        val childNotesByNoteToken: List<ChildNotesByNoteToken?>?
    ) : Query.Data {
        /**
         * Drops null entries and keeps the order: for [a, null, b] it returns [a, b]. If the
         * server sent no list, the result stays null rather than becoming empty.
         */
        val childNotes: List<ChildNotesByNoteToken>?
            get() = childNotesByNoteToken?.filterNotNull()
    }

    companion object {

        /**
         * The dollar signs are escaped so Kotlin keeps $token literal instead of interpolating it.
         * status is fixed to ACTIVE in the text, so only the token varies between requests.
         */
        val document =
            "query NoteChildren(\$token: String!) { childNotesByNoteToken(status: ACTIVE, token: \$token) { token __typename } }"
    }

    override fun id(): String = "6e023eff76ccf1a23724c8a2b333117b10ad9e7e8210a1443186b93bbe9259f2"

    override fun name(): String = "NoteChildren"

    fun d(): Boolean = optional

    override fun document(): String = document

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", RootQueryTypeDefinition.type)
            .selections(ChildNotesQuery.query)
            .build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        return TokenVariablesAdapter.writeVariables(
            writer = writer,
            customScalarAdapters = customScalarAdapters,
            value = this,
            withDefaultValues = withDefaultValues,
        )
    }

    override fun adapter(): Adapter<Data> = ChildNotesAdapter.obj()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NoteChildrenQuery) return false

        if (token != other.token) return false

        return true
    }

    override fun hashCode(): Int {
        return token.hashCode()
    }

    override fun toString(): String {
        return "NoteChildrenQuery(token=$token)"
    }
}
