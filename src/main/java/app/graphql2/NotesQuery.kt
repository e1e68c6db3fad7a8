/*
 * Builds the Notes GraphQL query, whose single request returns both a list of notes looked up by
 * token and one root note looked up by token, each parsed into NoteResponse. The two constructor
 * values become the query variables: serializeVariables hands this object to
 * NotesByTokensVariablesAdapter, which writes them into the request JSON. The response is parsed
 * by NotesByTokensDataAdapter into Data, whose entries pair the selected token with the fragment
 * data, and rootField() takes its selection tree from NotesByTokensQuery. Because it is a data
 * class, two queries with equal rootToken and tokens are equal.
 */
package app.graphql2

import app.discussion.NoteResponse
import app.graphql.adapter.NotesByTokensDataAdapter
import app.graphql.adapter.NotesByTokensVariablesAdapter
import app.graphql3.NotesByTokensQuery
import app.network.graphql.RootQueryTypeDefinition
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

/** Fetches notes by their tokens together with the root note. */
data class NotesQuery(
    val rootToken: String,
    val tokens: List<String>,
) : Query<NotesQuery.Data> {
    /**
     * Not a constructor parameter, so the generated equals, hashCode and toString ignore it.
     */
    val ignoreErrors: Boolean = false

    override fun name(): String = "Notes"

    override fun id(): String = "d18cc0cadfdc88abab33194c77ae0d1bf2c45486ee7406cfdf5be548c329f473"

    override fun document(): String = QueryDocument.source()

    companion object QueryDocument {
        // rootToken is a non-null String feeding noteByTokenLight, and tokens is a non-null list
        // of non-null strings feeding notesByTokens; only the fragments that NoteResponse needs
        // are appended.
        fun source(): String = "query Notes(\$rootToken: String!, \$tokens: [String!]!) { notesByTokens(tokens: \$tokens) { __typename ...NoteResponse token } noteByTokenLight(token: \$rootToken) { __typename ...NoteResponse token } }  fragment NoteSetting on NoteSetting { id name value __typename }  fragment MemberResponse on NoteMember { id memberId role __typename }  fragment CommentResponse on Comment { id token personId content insertedAt updatedAt __typename }  fragment DiscussionResponse on Discussion { id token comments { __typename ...CommentResponse token } status noteId scopeIdentifier scopeType insertedAt updatedAt __typename }  fragment NoteResponse on Note { id name noteSettings { __typename ...NoteSetting id } parentId sequence token type members { __typename ...MemberResponse id } rootId discussions { __typename ...DiscussionResponse token } __typename }"
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // The adapter reads both properties from this object, so renaming one or adding a variable
        // must be matched there as well as in the document.
        NotesByTokensVariablesAdapter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
    }

    /**
     * The selections live in NotesByTokensQuery and must match the fields selected in the document
     * string above.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", RootQueryTypeDefinition.type)
        .selections(NotesByTokensQuery.selections)
        .build()

    override fun adapter(): Adapter<Data> = NotesByTokensDataAdapter.obj()

    /**
     * A plain class with hand-written equals and hashCode; both fields are nullable, and
     * notesByTokens may hold null entries.
     */
    class Data(
        val notesByTokens: List<NotesByToken?>?,
        val noteByTokenLight: NoteByTokenLight?,
    ) : Query.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (notesByTokens != other.notesByTokens) return false
            if (noteByTokenLight != other.noteByTokenLight) return false
            return true
        }

        // A null field counts as 0: Data(null, null) hashes to 0, and with only noteByTokenLight
        // set the result is 31 * 0 plus its hash.
        override fun hashCode(): Int {
            var result = notesByTokens?.hashCode() ?: 0
            result = 31 * result + (noteByTokenLight?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "Data(notesByTokens=$notesByTokens, noteByTokenLight=$noteByTokenLight)"
    }

    /**
     * Result of the lookup by rootToken; same shape as NotesByToken but kept as a separate type.
     */
    class NoteByTokenLight(
        val __typename: String,
        val token: String,
        val noteResponse: NoteResponse,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NoteByTokenLight) return false
            if (__typename != other.__typename) return false
            if (token != other.token) return false
            if (noteResponse != other.noteResponse) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + token.hashCode()
            result = 31 * result + noteResponse.hashCode()
            return result
        }

        override fun toString(): String = "NoteByTokenLight(__typename=$__typename, token=$token, noteResponse=$noteResponse)"
    }

    /**
     * One element of notesByTokens, holding the token selected beside the NoteResponse spread.
     */
    class NotesByToken(
        val __typename: String,
        val token: String,
        val noteResponse: NoteResponse,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NotesByToken) return false
            if (__typename != other.__typename) return false
            if (token != other.token) return false
            if (noteResponse != other.noteResponse) return false
            return true
        }

        /**
         * Same 31-based combination as NoteByTokenLight, over the fields equals compares.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + token.hashCode()
            result = 31 * result + noteResponse.hashCode()
            return result
        }

        override fun toString(): String = "NotesByToken(__typename=$__typename, token=$token, noteResponse=$noteResponse)"
    }
}
