/*
 * Describes the NoteGroups GraphQL query for an Apollo client: one request that fetches the note
 * groups, the root notes with status ACTIVE and the session owner, with every needed fragment
 * written after the operation. The client sends the text from document() and hands the response
 * JSON to the adapter from adapter(), which builds Data, while rootField() supplies the compiled
 * selection tree the library uses for cache reads and writes. Each result entry is wrapped in a
 * small class holding __typename, the key field chosen in the document and the parsed fragment
 * object. The query takes no variables, so any two instances are interchangeable.
 */
package app.graphql2

import app.discussion.MeResponse
import app.discussion.NoteGroupResponse
import app.discussion.NoteResponse
import app.graphql.adapter.NotesQueryAdapter
import app.graphql3.NotesOverviewQuery
import app.network.graphql.RootQueryTypeDefinition
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

class NoteGroupsQuery : Query<NoteGroupsQuery.Data> {
    val ignoreErrors: Boolean = false

    override fun name(): String = "NoteGroups"

    override fun id(): String = "c6b7344edff63416dee617f5130d2347d1c232626cf21b3d23dfe5e2832390aa"

    override fun document(): String = QueryDocument.source()

    companion object QueryDocument {
        // The operation is followed by each fragment it spreads, directly or through another
        // fragment, such as NoteResponse reached through NoteGroupLinkResponse; GraphQL rejects a
        // document that spreads an undefined fragment or defines an unused one, so removing a
        // spread or a fragment means updating both sides.
        fun source(): String = "query NoteGroups { noteGroups { __typename ...NoteGroupResponse id } rootNotesByStatus(status: ACTIVE) { __typename ...NoteResponse token } me { __typename ...MeResponse } }  fragment NoteSetting on NoteSetting { id name value __typename }  fragment MemberResponse on NoteMember { id memberId role __typename }  fragment CommentResponse on Comment { id token personId content insertedAt updatedAt __typename }  fragment DiscussionResponse on Discussion { id token comments { __typename ...CommentResponse token } status noteId scopeIdentifier scopeType insertedAt updatedAt __typename }  fragment NoteResponse on Note { id name noteSettings { __typename ...NoteSetting id } parentId sequence token type members { __typename ...MemberResponse id } rootId discussions { __typename ...DiscussionResponse token } __typename }  fragment NoteGroupLinkResponse on NoteGroupLink { noteId note { __typename ...NoteResponse token } id __typename }  fragment NoteGroupResponse on NoteGroup { id name isExpanded sequence noteGroupLinks { __typename ...NoteGroupLinkResponse id } __typename }  fragment PersonResponse on Person { id firstname lastname avatar disabled meistertaskDisabled __typename }  fragment PlanResponse on Plan { planName product __typename }  fragment PreferenceResponse on Preference { id name value __typename }  fragment MeResponse on SessionOwner { person { __typename ...PersonResponse id } plans { __typename ...PlanResponse product } preferences { __typename ...PreferenceResponse name } unrestrictedNoteIds }"
    }

    /**
     * Compares only the runtime class: with no variables there is no state to compare, so all
     * NoteGroupsQuery instances are equal to each other, while a subclass instance is not.
     */
    override fun equals(other: Any?): Boolean = other != null && other.javaClass == NoteGroupsQuery::class.java

    /**
     * Hashes the class so every instance gets the same value, matching equals.
     */
    override fun hashCode(): Int = NoteGroupsQuery::class.hashCode()

    /**
     * Nothing is written because the document declares no variables.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    }

    /**
     * The selections come from NotesOverviewQuery and not from the string above, so a field added
     * to or removed from the document must be changed there too to keep them in step.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", RootQueryTypeDefinition.type)
        .selections(NotesOverviewQuery.overviewSelections)
        .build()

    /**
     * Parsing is done by NotesQueryAdapter, wrapped by obj() so it reads the surrounding JSON
     * object.
     */
    override fun adapter(): Adapter<Data> = NotesQueryAdapter.obj()

    /**
     * Each root field is nullable, and the two lists may also hold null entries, so callers must
     * check at both levels.
     */
    data class Data(
        val noteGroups: List<NoteGroup?>?,
        val rootNotesByStatus: List<RootNotesByStatus?>?,
        val me: Me?,
    ) : Query.Data {
        // Drops null entries and keeps order: [a, null, b] gives [a, b]; a null list stays null
        // and does not become empty.
        fun rootNotes(): List<RootNotesByStatus>? = rootNotesByStatus?.filterNotNull()
    }

    /**
     * Pairs the token selected beside the NoteResponse spread with the parsed fragment object.
     */
    class RootNotesByStatus(
        val __typename: String,
        val token: String,
        val noteResponse: NoteResponse,
    ) {
        /**
         * Field-by-field equality on a plain class; two entries compare equal only if NoteResponse
         * itself defines value equality.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RootNotesByStatus) return false
            if (__typename != other.__typename) return false
            if (token != other.token) return false
            if (noteResponse != other.noteResponse) return false
            return true
        }

        /**
         * Combines the same three fields equals uses with the usual multiplier 31, so equal
         * entries hash alike; the Int arithmetic may overflow and wrap, which does not affect
         * correctness.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + token.hashCode()
            result = 31 * result + noteResponse.hashCode()
            return result
        }

        override fun toString(): String = "RootNotesByStatus(__typename=$__typename, token=$token, noteResponse=$noteResponse)"
    }

    /**
     * id is read as Long here, next to the NoteGroupResponse object, whose fragment selects id as
     * well.
     */
    class NoteGroup(
        val __typename: String,
        val id: Long,
        val noteGroupResponse: NoteGroupResponse,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NoteGroup) return false
            if (__typename != other.__typename) return false
            if (id != other.id) return false
            if (noteGroupResponse != other.noteGroupResponse) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + noteGroupResponse.hashCode()
            return result
        }

        override fun toString(): String = "NoteGroup(__typename=$__typename, id=$id, noteGroupResponse=$noteGroupResponse)"
    }

    /**
     * Has no key field of its own; equality rests on __typename and the parsed MeResponse alone.
     */
    class Me(
        val __typename: String,
        val meResponse: MeResponse,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Me) return false
            if (__typename != other.__typename) return false
            if (meResponse != other.meResponse) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + meResponse.hashCode()
            return result
        }

        override fun toString(): String = "Me(__typename=$__typename, meResponse=$meResponse)"
    }
}
