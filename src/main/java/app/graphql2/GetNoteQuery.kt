/*
 * Describes the GetNote GraphQL operation, which fetches one note by token through
 * noteByTokenLight. It reads the note's settings, members, parent and root ids, sequence, type,
 * and discussions with their comments, but not the yjs content. NoteTokenInputAdapter writes the
 * token variable, and NoteByTokenLightDataAdapter parses the reply into Data, whose field is not
 * nullable.
 */
package app.graphql2

import app.discussion.NoteResponse
import app.graphql.adapter.NoteByTokenLightDataAdapter
import app.graphql.adapter.NoteTokenInputAdapter
import app.graphql3.NoteByTokenLightQuery
import app.network.graphql.RootQueryTypeDefinition
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonWriter

/** The note without the yjs content */
data class GetNoteQuery(val noteToken: String): Query<GetNoteQuery.Data> {
    /** The note with specific fields */
    data class Data(val noteByTokenLight: NoteByTokenLight): Query.Data

    /**
     * token is selected beside the NoteResponse fragment, which also selects token itself.
     */
    data class NoteByTokenLight(val __typename: String, val token: String, val noteResponse: NoteResponse)

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", RootQueryTypeDefinition.type)
            .selections(NoteByTokenLightQuery.query)
            .build()

    override fun id(): String = "eb1658a1ecbc12e7ff43205978deeaa996669a9caa0b51da9037d083f9b910e9"

    override fun name(): String = "GetNote"

    companion object Document {
        /**
         * Five fragments are needed because NoteResponse spreads NoteSetting, MemberResponse and
         * DiscussionResponse, and DiscussionResponse spreads CommentResponse; the string is
         * rebuilt on each read.
         */
        val queryText: String
            get() = "query GetNote(${'$'}noteToken: String!) { noteByTokenLight(token: ${'$'}noteToken) { __typename ...NoteResponse token } }  fragment NoteSetting on NoteSetting { id name value __typename }  fragment MemberResponse on NoteMember { id memberId role __typename }  fragment CommentResponse on Comment { id token personId content insertedAt updatedAt __typename }  fragment DiscussionResponse on Discussion { id token comments { __typename ...CommentResponse token } status noteId scopeIdentifier scopeType insertedAt updatedAt __typename }  fragment NoteResponse on Note { id name noteSettings { __typename ...NoteSetting id } parentId sequence token type members { __typename ...MemberResponse id } rootId discussions { __typename ...DiscussionResponse token } __typename }"
    }

    override fun document(): String = Document.queryText

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        NoteTokenInputAdapter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
    }

    /**
     * obj() wraps the data adapter so Apollo can read the data object of the response into Data.
     */
    override fun adapter(): Adapter<Data> = NoteByTokenLightDataAdapter.obj()

    private val executeOnEmpty: Boolean = false

    fun d(): Boolean = executeOnEmpty
}
