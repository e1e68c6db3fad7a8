package app.graphql2

import app.graphql.adapter.ChildNotesAdapter
import app.graphql.adapter.TokenVariablesAdapter
import app.graphql3.ChildNotesQuery
import app.network.graphql.RootQueryTypeDefinition
import q1.C_2
import q1.a0_2
import q1.a_2
import q1.d
import q1.t_2
import u1.e_2

class NoteChildrenQuery(val token: String) : a0_2<NoteChildrenQuery.Data> {

    private var optional: Boolean = false

    data class ChildNotesByNoteToken(
        val token: String,
        val __typename: String
    )

    data class Data(
        val childNotesByNoteToken: List<ChildNotesByNoteToken>?
    ) : a0_2.a_2 {
        /**
         * Null whenever childNotesByNoteToken is null.
         */
        val childNotes: List<ChildNotesByNoteToken>?
            get() = childNotesByNoteToken?.g0()
    }

    companion object {

        /**
         * The dollar signs are escaped so Kotlin keeps $token literal for GraphQL. status is fixed
         * to ACTIVE, and only token varies per call.
         */
        val document =
            "query NoteChildren(\$token: String!) { childNotesByNoteToken(status: ACTIVE, token: \$token) { token __typename } }"
    }

    override fun id(): String = "6e023eff76ccf1a23724c8a2b333117b10ad9e7e8210a1443186b93bbe9259f2"

    override fun name(): String = "NoteChildren"

    override fun d(): Boolean = optional

    override fun e(): String = document

    override fun a(): t_2 =
        t_2.a_2("data", RootQueryTypeDefinition.type)
            .e(ChildNotesQuery.query)
            .c()

    override fun b(
        writer: e_2,
        customScalarAdapters: C_2,
        withDefaultValues: Boolean,
    ) {
        // token is the sole variable, and withDefaultValues is passed through unchanged.
        return TokenVariablesAdapter.writeVariables(
            writer = writer,
            customScalarAdapters = customScalarAdapters,
            operation = this,
            withDefaultValues = withDefaultValues,
        )
    }

    override fun c(): a_2<Data> = ChildNotesAdapter.d()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NoteChildrenQuery) return false

        // token is the only variable, so two queries for the same token are interchangeable.
        if (token != other.token) return false

        return true
    }

    override fun hashCode(): Int {
        // Derived from token alone to agree with equals.
        return token.hashCode()
    }

    override fun toString(): String {
        return "NoteChildrenQuery(token=$token)"
    }
}
