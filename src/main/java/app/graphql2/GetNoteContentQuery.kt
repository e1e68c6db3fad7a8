/*
 * Describes the GetNoteContent GraphQL operation, which loads one note by its token with
 * convertToYjs fixed to true and reads back its id, token, yjsContent and revisionId.
 * NoteTokenVariablesAdapter writes the noteToken property as the only variable, and
 * NoteByTokenDataAdapter builds Data from the response.
 */
package app.graphql2

import app.discussion.NoteContentResponse
import app.graphql.adapter.NoteByTokenDataAdapter
import app.graphql.adapter.NoteTokenVariablesAdapter
import app.graphql3.NoteByTokenQuery
import app.network.graphql.RootQueryTypeDefinition
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonWriter

/** Get the yjs content of the note */
data class GetNoteContentQuery(val noteToken: String): Query<GetNoteContentQuery.Data> {
    /** The note with specific fields */
    data class Data(val noteByToken: NoteByToken): Query.Data

    /**
     * Holds the token selected on noteByToken next to the fields read through the
     * NoteContentResponse fragment.
     */
    data class NoteByToken(val __typename: String, val token: String, val noteContentResponse: NoteContentResponse)

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", RootQueryTypeDefinition.type)
            .selections(NoteByTokenQuery.query)
            .build()

    override fun id(): String = "4367f30e40c0fa9c7dda7541f3d3d6c802d6b06c706aafb576ed5de0644f0ec6"

    override fun name(): String = "GetNoteContent"

    companion object Document {
        /**
         * Rebuilt on each read; ${'$'} produces the literal dollar sign that marks the noteToken
         * variable.
         */
        val queryText: String
            get() = "query GetNoteContent(${'$'}noteToken: String!) { noteByToken(token: ${'$'}noteToken, convertToYjs: true) { __typename ...NoteContentResponse token } }  fragment NoteContentResponse on FullNote { id token yjsContent revisionId __typename }"
    }

    override fun document(): String = Document.queryText

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        NoteTokenVariablesAdapter.writeInput(writer, this, customScalarAdapters, withDefaultValues)
    }

    override fun adapter(): Adapter<Data> = NoteByTokenDataAdapter.obj()

    private val executeOnEmpty: Boolean = false

    /**
     * Always returns false, the constant value of executeOnEmpty.
     */
    fun d(): Boolean = executeOnEmpty
}
