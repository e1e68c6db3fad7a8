/*
 * Defines the UpdateNoteGroup mutation for Apollo. serializeVariables writes the four constructor
 * values as variables, document() or id() identifies the operation, and adapter() with rootField()
 * read the reply into Data. All of these must describe the same selection set.
 */
package app.graphql2

import app.graphql.adapter.NoteGroupInputAdapter
import app.graphql.adapter.UpdateNoteGroupDataAdapter
import app.discussion.NoteGroupResponse
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.obj
import app.network.graphql.RootMutationTypeDefinition
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Each value matches one variable in query(): $id, $isExpanded, $name and $sequence. sequence is a
 * Double because GraphQL Float is double precision.
 */
data class UpdateNoteGroupMutation(val id: Long, val isExpanded: Boolean, val name: String, val sequence: Double) : Mutation<UpdateNoteGroupMutation.Data> {
    private var shouldSkip = false

    override fun document(): String = query()

    /**
     * Fixed identifier that Apollo can send instead of the full query() text for persisted
     * queries.
     */
    override fun id(): String = "ada482b9780e149fd2835788585f83d1338ceab81f0bd7040a50a96eb1c80c7c"

    override fun name(): String = "UpdateNoteGroup"

    override fun adapter(): Adapter<UpdateNoteGroupMutation.Data> = UpdateNoteGroupDataAdapter.obj()

    /**
     * The selections come from app.graphql3.UpdateNoteGroupMutation, a different class with the
     * same simple name, so the package is written out.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", RootMutationTypeDefinition.type).selections(app.graphql3.UpdateNoteGroupMutation.selections).build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // Passes this instance and both flags unchanged to NoteGroupInputAdapter.writeInput.
        NoteGroupInputAdapter.writeInput(writer, this, customScalarAdapters, withDefaultValues)
    }

    fun d(): Boolean = this.shouldSkip

    companion object {
        /**
         * NoteGroupResponse spreads NoteGroupLinkResponse, which spreads NoteResponse, which
         * spreads NoteSetting, MemberResponse and DiscussionResponse, which spreads
         * CommentResponse. GraphQL requires each spread fragment to be defined in the same
         * document, so all seven fragments follow the operation.
         */
        fun query(): String = "mutation UpdateNoteGroup(\$id: Int!, \$isExpanded: Boolean!, \$name: String!, \$sequence: Float!) { updateNoteGroup(id: \$id, isExpanded: \$isExpanded, name: \$name, sequence: \$sequence) { __typename ...NoteGroupResponse id } }  fragment NoteSetting on NoteSetting { id name value __typename }  fragment MemberResponse on NoteMember { id memberId role __typename }  fragment CommentResponse on Comment { id token personId content insertedAt updatedAt __typename }  fragment DiscussionResponse on Discussion { id token comments { __typename ...CommentResponse token } status noteId scopeIdentifier scopeType insertedAt updatedAt __typename }  fragment NoteResponse on Note { id name noteSettings { __typename ...NoteSetting id } parentId sequence token type members { __typename ...MemberResponse id } rootId discussions { __typename ...DiscussionResponse token } __typename }  fragment NoteGroupLinkResponse on NoteGroupLink { noteId note { __typename ...NoteResponse token } id __typename }  fragment NoteGroupResponse on NoteGroup { id name isExpanded sequence noteGroupLinks { __typename ...NoteGroupLinkResponse id } __typename }"
    }

    /**
     * updateNoteGroup is nullable, so callers must handle a reply without a group.
     */
    data class Data(val updateNoteGroup: UpdateNoteGroup?) : Mutation.Data

    /**
     * Mirrors "__typename ...NoteGroupResponse id", with the fragment's fields held as one
     * NoteGroupResponse.
     */
    data class UpdateNoteGroup(val __typename: String, val id: Long, val noteGroupResponse: NoteGroupResponse)

}
