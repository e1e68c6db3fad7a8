/*
 * Describes a paged GraphQL query for the session owner's shared teams, with three optional
 * variables: page size, cursor and a flag that skips the teams field. TeamsVariablesAdapter writes
 * the variables, and SessionOwnerTeamsAdapter reads the response into Data. The nested result
 * classes implement the Catalog, Scores and Label3 fragment interfaces, so code written against
 * those interfaces can use them. Two queries are equal only when all three variables match, which
 * keeps requests for different pages apart.
 */
package app.tasks

import app.graphql.queries.RootTypenameAltQuery as TeamsSelections
import app.graphql.schema.MeisterTaskQueries as RootQueryType
import app.tasks.adapter.SessionOwnerTeamsAdapter
import app.tasks.adapter.TeamsVariablesAdapter
import app.tasks.fragment.Catalog
import app.tasks.fragment.Label3
import app.tasks.fragment.Scores
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

/**
 * Optional.Absent leaves a variable out, while Optional.Present(null) sends an explicit null. The
 * two compare unequal, so TeamsQuery() and TeamsQuery(teamsLimit = Optional.Present(null)) are
 * different queries.
 */
class TeamsQuery(
    val teamsLimit: Optional<Int?> = Optional.Absent,
    val teamsCursor: Optional<String?> = Optional.Absent,
    val shouldSkipLoadingTeams: Optional<Boolean?> = Optional.Absent
) : Query<TeamsQuery.Data> {
    val ignoreErrors: Boolean = false

    override fun id(): String = "d5b3352477b17582901efd6cadfd30895a434654a6067ad897212e7c1dcd01e4"

    override fun name(): String = "TeamsQuery"

    override fun document(): String = document

    override fun adapter(): Adapter<Data> = SessionOwnerTeamsAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
        "data",
        RootQueryType.type
    )
        .selections(TeamsSelections.selections)
        .build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // The whole query object is passed in, so the adapter reads the three Optional fields from
        // it directly.
        TeamsVariablesAdapter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
    }

    /**
     * Comparing every variable makes a query with teamsCursor "a" differ from one with "b", even
     * when the limit is the same.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TeamsQuery) return false
        if (teamsLimit != other.teamsLimit) return false
        if (teamsCursor != other.teamsCursor) return false
        if (shouldSkipLoadingTeams != other.shouldSkipLoadingTeams) return false
        return true
    }

    /**
     * The hashes are combined with the 31 multiplier in field order, which matches the fields that
     * equals checks.
     */
    override fun hashCode(): Int {
        var result = teamsLimit.hashCode()
        result = 31 * result + teamsCursor.hashCode()
        result = 31 * result + shouldSkipLoadingTeams.hashCode()
        return result
    }

    override fun toString(): String = "TeamsQuery(teamsLimit=$teamsLimit, teamsCursor=$teamsCursor, shouldSkipLoadingTeams=$shouldSkipLoadingTeams)"

    companion object {
        /**
         * ${'$'} puts a literal dollar sign into the text, because a bare $ would start a Kotlin
         * string template. The declared default of false for shouldSkipLoadingTeams means the
         * teams are loaded unless the caller passes true.
         */
        val document: String
            get() = "query TeamsQuery(${'$'}teamsLimit: Int, ${'$'}teamsCursor: String, ${'$'}shouldSkipLoadingTeams: Boolean = false ) { __typename ...TeamsQueryFragment }  fragment TeamItem on Team { id name active_person_ids }  fragment Pager on PageInfo { hasNextPage endCursor }  fragment TeamsQueryFragment on MeisterTaskQuery { session_owner { sharedTeamsPaginated(first: ${'$'}teamsLimit, after: ${'$'}teamsCursor) @skip(if: ${'$'}shouldSkipLoadingTeams) { nodes { __typename ...TeamItem } pageInfo { __typename ...Pager } } } }"
    }

    data class Data(
        val __typename: String,
        override val session_owner: Session_owner
    ) : Catalog, Query.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (__typename != other.__typename) return false
            if (session_owner != other.session_owner) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + session_owner.hashCode()
            return result
        }

        companion object {}

        data class Session_owner(
            override val sharedTeamsPaginated: SharedTeamsPaginated?
        ) : Catalog.Section2 {
            data class SharedTeamsPaginated(
                override val nodes: List<Node?>?,
                override val pageInfo: PageInfo
            ) : Catalog.Section2.Layout2 {
                data class Node(
                    val __typename: String,
                    override val id: Int,
                    override val name: String,
                    override val active_person_ids: List<Int>?
                ) : Scores, Catalog.Section2.Layout2.Block {
                    companion object
                }

                data class PageInfo(
                    val __typename: String,
                    override val hasNextPage: Boolean,
                    override val endCursor: String?
                ) : Label3, Catalog.Section2.Layout2.Header {
                    companion object
                }
            }
        }
    }
}
