/*
 * Describes a GraphQL query with no variables that fetches the session owner and the persons list,
 * with each person's fields selected through the PersonItem fragment. The operation text comes
 * from the companion's title. SessionAdapter parses the response into Data, and the root field
 * carries the SessionOwnerPersonsQuery selections.
 */
package app.tasks

import app.graphql.queries.SessionOwnerPersonsQuery
import app.graphql.schema.MeisterTaskQueries as RootQuery
import app.tasks.adapter.SessionAdapter
import app.tasks.fragment.Link
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj

class GetPersonsQuery : Query<GetPersonsQuery.Data> {

    companion object {
        val title: String
            get() = "query GetPersonsQuery { session_owner { id userId start_of_week } persons { __typename ...PersonItem } }  fragment PersonItem on Person { id lastname firstname email avatar_thumb team_id created_at userId }"
    }

    private val isOptimistic: Boolean = false

    override fun id(): String = "dd4d3c93f533ecd89de994304c8128764f2a362d105c70378841cbf6e8caf4f5"
    override fun name(): String = "GetPersonsQuery"
    override fun document(): String = title
    fun ignoreErrors(): Boolean = isOptimistic
    override fun adapter(): Adapter<Data> = SessionAdapter.obj()
    override fun rootField(): CompiledField = CompiledField.Builder("data", RootQuery.type).selections(SessionOwnerPersonsQuery.selections).build()
    /**
     * The query declares no variables, so nothing is written to the writer.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) = Unit

    /**
     * With no constructor fields, every instance equals every other GetPersonsQuery. hashCode
     * returns the class's hash, so all equal instances share one hash.
     */
    override fun equals(other: Any?): Boolean = other != null && other.javaClass == GetPersonsQuery::class.java

    override fun hashCode(): Int = GetPersonsQuery::class.hashCode()

    /**
     * session_owner is non-null, while the persons list itself may be null.
     */
    data class Data(
        val session_owner: Session_owner,
        val persons: List<Person>?
    ) : Query.Data {

        // Implements Link by overriding its members. __typename is kept because the document
        // selects it next to the fragment spread.
        data class Person(
            val __typename: String,
            override val id: Int,
            override val lastname: String?,
            override val firstname: String?,
            override val email: String,
            override val avatar_thumb: String?,
            override val team_id: Int?,
            override val created_at: Double?,
            override val userId: Int?
        ): Link {
            companion object
        }

        data class Session_owner(
            val id: Int,
            val userId: Int?,
            val start_of_week: Int
        )
    }
}
