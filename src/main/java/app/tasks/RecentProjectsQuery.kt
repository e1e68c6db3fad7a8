/*
 * Describes a GraphQL query with no variables that asks for the root __typename and the session
 * owner's recent project ids. The query text comes from the companion's queryString, and
 * SessionOwnerAdapter2 parses the response into Data with a nested Session_owner. rootField pairs
 * the root query type with the selections held by RecentProjectsSelections. Because the query
 * carries no state, equals and hashCode depend only on the class.
 */
package app.tasks

import app.graphql.queries.RootTypenameQuery as RecentProjectsSelections
import app.graphql.schema.MeisterTaskQueries as RootQueryType
import app.tasks.adapter.SessionOwnerAdapter2
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

class RecentProjectsQuery : Query<RecentProjectsQuery.Data> {
    val ignoreErrors: Boolean = false

    override fun id(): String = "ae61e084482b39a8913b686a60755449c96352a3f1e45d8075a5be1f44b4527d"

    override fun name(): String = "RecentProjects"

    override fun document(): String = queryString()

    /**
     * obj() wraps SessionOwnerAdapter2 so that it reads and writes a whole JSON object for Data.
     */
    override fun adapter(): Adapter<Data> = SessionOwnerAdapter2.obj()

    /**
     * The compiled tree starts at the "data" field and is typed as the root query type, so its
     * selections must match the fragment in queryString.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        "data",
        RootQueryType.type
    )
        .selections(RecentProjectsSelections.selections)
        .build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // This query has no variables to write.
    }

    /**
     * Every instance asks for the same data, so any two RecentProjectsQuery objects are equal, and
     * hashCode uses the class hash to stay consistent with that.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    override fun hashCode(): Int = this::class.hashCode()

    companion object {
        // The fragment targets MeisterTaskQuery, the root type, so session_owner appears directly
        // in Data rather than under another object.
        fun queryString() = "query RecentProjects { __typename ...RecentProjectsQueryFragment }  fragment RecentProjectsQueryFragment on MeisterTaskQuery { session_owner { recentProjectIds } }"
    }

    data class Data(
        val __typename: String,
        val session_owner: Session_owner
    ) : Query.Data {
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
            val recentProjectIds: List<Int>?
        ) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Session_owner) return false
                if (recentProjectIds != other.recentProjectIds) return false
                return true
            }

            /**
             * A null recentProjectIds hashes to 0 and equals only another null list, so it differs
             * from an empty list.
             */
            override fun hashCode(): Int = recentProjectIds?.hashCode() ?: 0
        }
    }
}
