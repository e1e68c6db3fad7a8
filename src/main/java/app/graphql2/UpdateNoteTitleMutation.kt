/*
 * Defines the UpdateNoteTitle mutation for Apollo. One NoteUpdateInput is sent as $input to the
 * server's updateNote field. The reply, a note selected through the NoteResponse fragment plus its
 * token, is read into Data by the adapter and root field.
 */
package app.graphql2

import app.graphql.adapter.UpdatePreferenceVariablesAdapter
import app.graphql.adapter.UpdateNoteDataAdapter
import app.discussion.NoteResponse
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.obj
import app.network.graphql.NoteUpdateInput
import app.network.graphql.RootMutationTypeDefinition
import com.apollographql.apollo.api.json.JsonWriter

/**
 * input becomes the single $input variable, declared NoteUpdateInput! in query().
 */
data class UpdateNoteTitleMutation(val input: NoteUpdateInput) : Mutation<UpdateNoteTitleMutation.Data> {
    private var shouldSkip = false

    override fun document(): String = query()

    override fun id(): String = "757bf8dd5812a6beffc9ec233c781d41597f2f119f22f9a31647d81e45742e0e"

    override fun name(): String = "UpdateNoteTitle"

    override fun adapter(): Adapter<UpdateNoteTitleMutation.Data> = UpdateNoteDataAdapter.obj()

    /**
     * The selections are taken from app.graphql3.UpdateNoteMutation, whose name follows the server
     * field updateNote rather than this class.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", RootMutationTypeDefinition.type).selections(app.graphql3.UpdateNoteMutation.selections).build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // Passes this instance and both flags unchanged to
        // UpdatePreferenceVariablesAdapter.writeVariables.
        UpdatePreferenceVariablesAdapter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
    }

    fun d(): Boolean = this.shouldSkip

    companion object {
        /**
         * NoteResponse spreads NoteSetting, MemberResponse and DiscussionResponse, and
         * DiscussionResponse spreads CommentResponse. All five fragments must therefore be defined
         * in this document.
         */
        fun query(): String = "mutation UpdateNoteTitle(\$input: NoteUpdateInput!) { updateNote(note: \$input) { __typename ...NoteResponse token } }  fragment NoteSetting on NoteSetting { id name value __typename }  fragment MemberResponse on NoteMember { id memberId role __typename }  fragment CommentResponse on Comment { id token personId content insertedAt updatedAt __typename }  fragment DiscussionResponse on Discussion { id token comments { __typename ...CommentResponse token } status noteId scopeIdentifier scopeType insertedAt updatedAt __typename }  fragment NoteResponse on Note { id name noteSettings { __typename ...NoteSetting id } parentId sequence token type members { __typename ...MemberResponse id } rootId discussions { __typename ...DiscussionResponse token } __typename }"
    }

    /**
     * updateNote is nullable, so a reply may carry no note.
     */
    data class Data(val updateNote: UpdateNote?) : Mutation.Data

    /**
     * Mirrors "__typename ...NoteResponse token", with the fragment's fields held as one
     * NoteResponse.
     */
    data class UpdateNote(val __typename: String, val token: String, val noteResponse: NoteResponse)

}
