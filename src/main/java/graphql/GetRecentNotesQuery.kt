/*
 * Defines an Apollo query that fetches notes by token. The variables write the token list, and the
 * document selects notesByTokens with nested note, member, comment and discussion fragments. The
 * root field and the item adapter are both taken from the generated notes query, so the response
 * is parsed the way that query parses it. Each item is then rewrapped as a Note holding its
 * NoteResponse.
 */
package graphql

import app.discussion.NoteResponse
import app.graphql.adapter.NoteTokenItemAdapter
import app.graphql3.NotesByTokensQuery
import app.network.graphql.RootQueryTypeDefinition
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/** The notes of the given tokens (the ones the user opened last), each with its note fields. */
data class GetRecentNotesQuery(val tokens: List<String>) : Query<GetRecentNotesQuery.Data> {
    override fun name(): String = "GetRecentNotes"

    override fun id(): String = "ea28b9af9809d05f6ab19b79ae36a36a11e45de0662749ba204eb9efba2daea3"

    override fun document(): String =
        "query GetRecentNotes(\$tokens: [String!]!) { notesByTokens(tokens: \$tokens) { __typename ...NoteResponse token } }  fragment NoteSetting on NoteSetting { id name value __typename }  fragment MemberResponse on NoteMember { id memberId role __typename }  fragment CommentResponse on Comment { id token personId content insertedAt updatedAt __typename }  fragment DiscussionResponse on Discussion { id token comments { __typename ...CommentResponse token } status noteId scopeIdentifier scopeType insertedAt updatedAt __typename }  fragment NoteResponse on Note { id name noteSettings { __typename ...NoteSetting id } parentId sequence token type members { __typename ...MemberResponse id } rootId discussions { __typename ...DiscussionResponse token } __typename }"

    /**
     * Only the tokens list is written, since it is the document's single variable.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("tokens")
        StringAdapter.list().toJson(writer, customScalarAdapters, tokens)
    }

    /** The notes query's selections of notesByTokens, the one field this query asks for. */
    override fun rootField(): CompiledField = CompiledField.Builder("data", RootQueryTypeDefinition.type)
        .selections(NotesByTokensQuery.selections.take(1))
        .build()

    override fun adapter(): Adapter<Data> = DataAdapter.obj()

    data class Data(val notes: List<Note?>?) : Query.Data

    data class Note(val rootNote: NoteResponse)

    /** notesByTokens read as the notes query reads it; each element keeps its note fields. */
    private object DataAdapter : Adapter<Data> {
        /**
         * Built once: the argument is passed to obj as given, each item may be null, and the list
         * itself may be null, matching Data.notes.
         */
        private val items = NoteTokenItemAdapter.obj(true).nullable().list().nullable()

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var notes: List<Note?>? = null
            // Reads notesByTokens each time it is the next name and stops at any other name or at
            // the object's end; if the field is absent, notes stays null.
            while (reader.selectName(listOf("notesByTokens")) == 0) {
                notes = items.fromJson(reader, customScalarAdapters)?.map { it?.let { item -> Note(item.noteResponse) } }
            }
            return Data(notes)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("notesByTokens")
            // Rebuilds each item in the notes query's shape, taking __typename and token from the
            // stored NoteResponse, so the JSON written has the same shape that fromJson reads.
            items.toJson(writer, customScalarAdapters, value.notes?.map { it?.let { note -> app.graphql2.NotesQuery.NotesByToken(note.rootNote.__typename, note.rootNote.token, note.rootNote) } })
        }
    }
}
