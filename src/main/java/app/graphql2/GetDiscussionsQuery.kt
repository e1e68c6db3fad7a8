/*
 * Describes the GetDiscussions GraphQL operation for the Apollo runtime. The note id and
 * discussion status passed in become the query variables, which NoteStatusInputAdapter writes.
 * DiscussionsForNoteDataAdapter parses the response into Data. document() supplies the query text
 * with both fragments, and rootField() supplies the same selection as a compiled tree. Because it
 * is a data class, two queries with the same noteId and status compare equal.
 */
package app.graphql2

import app.discussion.DiscussionResponse
import app.graphql.adapter.DiscussionsForNoteDataAdapter
import app.graphql.adapter.NoteStatusInputAdapter
import app.graphql3.DiscussionsForNoteQuery
import app.network.graphql.RootQueryTypeDefinition
import com.quadaro.meisternote.network.gql.type.DiscussionStatus
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonWriter

/** The list of discussions */
data class GetDiscussionsQuery(val noteId: Long, val status: DiscussionStatus): Query<GetDiscussionsQuery.Data> {
    /** List of discussions from the requested note */
    data class Data(val discussions: List<DiscussionEntry?>?): Query.Data {
        /**
         * Returns a new list that holds the same entries, so callers can change the result without
         * touching discussions; a null list stays null and null entries are kept.
         */
        fun discussionsCopy(): List<DiscussionEntry?>? {
            return discussions?.toList()
        }
    }

    data class DiscussionEntry(val __typename: String, val token: String, val discussionResponse: DiscussionResponse)

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", RootQueryTypeDefinition.type)
            .selections(DiscussionsForNoteQuery.query)
            .build()

    override fun id(): String = "5b0aa82d991a581e92a4303634d4ae4075d589f4beba6f741f31bc1e4337ab22"

    override fun name(): String = "GetDiscussions"

    companion object Document {
        /**
         * A getter, so the string is rebuilt on each read; each ${'$'} yields the literal dollar
         * sign that marks a GraphQL variable. CommentResponse must be included because
         * DiscussionResponse spreads it.
         */
        val queryText: String
            get() = "query GetDiscussions(${'$'}noteId: Int!, ${'$'}status: DiscussionStatus!) { discussionsForNote(noteId: ${'$'}noteId, status: ${'$'}status) { __typename ...DiscussionResponse token } }  fragment CommentResponse on Comment { id token personId content insertedAt updatedAt __typename }  fragment DiscussionResponse on Discussion { id token comments { __typename ...CommentResponse token } status noteId scopeIdentifier scopeType insertedAt updatedAt __typename }"
    }

    override fun document(): String = Document.queryText

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        NoteStatusInputAdapter.writeInput(writer, this, customScalarAdapters, withDefaultValues)
    }

    override fun adapter(): Adapter<Data> = DiscussionsForNoteDataAdapter.obj()

    private val executeOnEmpty: Boolean = false

    /**
     * Always returns false, the constant value of executeOnEmpty.
     */
    fun d(): Boolean = executeOnEmpty
}
