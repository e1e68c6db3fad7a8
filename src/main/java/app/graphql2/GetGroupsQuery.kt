/*
 * Describes the GetGroups GraphQL operation, which fetches every note group together with its
 * linked notes and their settings, members, discussions and comments. It takes no input, so
 * serializeVariables writes nothing and equality depends on the class alone. NoteGroupsDataAdapter
 * parses the response into Data, and rootField() gives the compiled selection from
 * NoteGroupsQuery.
 */
package app.graphql2

import app.discussion.NoteGroupResponse
import app.graphql.adapter.NoteGroupsDataAdapter
import app.graphql3.NoteGroupsQuery
import app.network.graphql.RootQueryTypeDefinition
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonWriter

/** The current note groups (with note ids) */
class GetGroupsQuery : Query<GetGroupsQuery.Data> {
    /** Note groups */
    data class Data(val noteGroups: List<NoteGroup?>?): Query.Data {
        /**
         * Gives a new list with the same NoteGroup entries, or null when noteGroups is null, so
         * callers can change the copy without touching Data.
         */
        fun noteGroupsCopy(): List<NoteGroup?>? {
            return noteGroups?.toList()
        }
    }

    data class NoteGroup(val __typename: String, val id: Long, val noteGroupResponse: NoteGroupResponse)

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", RootQueryTypeDefinition.type)
            .selections(NoteGroupsQuery.query)
            .build()

    override fun id(): String = "a799b6842b8959b00ff9e912c6ac5eb77be486b8f79f9dc8ea7c7c907f41d144"

    override fun name(): String = "GetGroups"

    companion object Document {
        /**
         * All seven fragments must be present because they nest: NoteGroupResponse spreads
         * NoteGroupLinkResponse, which spreads NoteResponse. NoteResponse spreads NoteSetting,
         * MemberResponse and DiscussionResponse, and DiscussionResponse spreads CommentResponse.
         */
        val queryText: String
            get() = "query GetGroups { noteGroups { __typename ...NoteGroupResponse id } }  fragment NoteSetting on NoteSetting { id name value __typename }  fragment MemberResponse on NoteMember { id memberId role __typename }  fragment CommentResponse on Comment { id token personId content insertedAt updatedAt __typename }  fragment DiscussionResponse on Discussion { id token comments { __typename ...CommentResponse token } status noteId scopeIdentifier scopeType insertedAt updatedAt __typename }  fragment NoteResponse on Note { id name noteSettings { __typename ...NoteSetting id } parentId sequence token type members { __typename ...MemberResponse id } rootId discussions { __typename ...DiscussionResponse token } __typename }  fragment NoteGroupLinkResponse on NoteGroupLink { noteId note { __typename ...NoteResponse token } id __typename }  fragment NoteGroupResponse on NoteGroup { id name isExpanded sequence noteGroupLinks { __typename ...NoteGroupLinkResponse id } __typename }"
    }

    override fun document(): String = Document.queryText

    /**
     * Left empty because the operation declares no variables.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    }

    override fun adapter(): Adapter<Data> = NoteGroupsDataAdapter.obj()

    private val executeOnEmpty: Boolean = false

    fun d(): Boolean = executeOnEmpty

    // The query has no variables, so all instances are equal
    override fun equals(other: Any?): Boolean = other != null && other.javaClass == GetGroupsQuery::class.java

    /**
     * Built from the class object so that every instance hashes alike, which matches equals.
     */
    override fun hashCode(): Int = GetGroupsQuery::class.hashCode()
}
