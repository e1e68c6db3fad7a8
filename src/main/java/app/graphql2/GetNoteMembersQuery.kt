/*
 * Describes the GetNoteMembers GraphQL operation, which looks up one note by token and reads only
 * its member list, with each member's id, memberId and role. NoteTokenVariableAdapter writes the
 * token as a variable. NoteByTokenQueryAdapter parses the reply into Data, whose noteByToken field
 * is nullable, unlike the one in GetNoteContentQuery.
 */
package app.graphql2

import app.discussion.NoteMemberResponse
import app.graphql.adapter.NoteByTokenQueryAdapter
import app.graphql.adapter.NoteTokenVariableAdapter
import app.graphql3.NoteByTokenDetailsQuery
import app.network.graphql.RootQueryTypeDefinition
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonWriter

/** The members of the note. */
data class GetNoteMembersQuery(val noteToken: String): Query<GetNoteMembersQuery.Data> {
    /** The note with specific fields */
    data class Data(val noteByToken: NoteByToken?): Query.Data

    /**
     * Keeps the token selected on noteByToken beside the member list read through the
     * NoteMemberResponse fragment.
     */
    data class NoteByToken(val __typename: String, val token: String, val noteMemberResponse: NoteMemberResponse)

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", RootQueryTypeDefinition.type)
            .selections(NoteByTokenDetailsQuery.query)
            .build()

    override fun id(): String = "92792be5efe6acf931971e1f7d8cbde1c3e1b329274bb479d565201e7ae268ed"

    override fun name(): String = "GetNoteMembers"

    companion object Document {
        /**
         * MemberResponse is sent along because NoteMemberResponse spreads it; the string is
         * rebuilt on each read.
         */
        val queryText: String
            get() = "query GetNoteMembers(${'$'}noteToken: String!) { noteByToken(token: ${'$'}noteToken, convertToYjs: true) { __typename ...NoteMemberResponse token } }  fragment MemberResponse on NoteMember { id memberId role __typename }  fragment NoteMemberResponse on FullNote { members { __typename ...MemberResponse id } token __typename }"
    }

    override fun document(): String = Document.queryText

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // Writes noteToken into the variables object and passes withDefaultValues through
        // unchanged.
        NoteTokenVariableAdapter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
    }

    override fun adapter(): Adapter<Data> = NoteByTokenQueryAdapter.obj()

    private val executeOnEmpty: Boolean = false

    fun d(): Boolean = executeOnEmpty
}
