/*
 * Defines a query with no variables that reads only the signed-in user's person with the
 * PersonResponse fragment, and decodes the reply through MeDataAdapter into Data, Me and Person.
 */
package app.graphql2

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.discussion.PersonResponse
import app.graphql.adapter.MeDataAdapter
import app.graphql3.PersonQuery
import app.network.graphql.RootQueryTypeDefinition

class GetUserQuery : Query<GetUserQuery.Data> {

    private var optional: Boolean = false

    /**
     * id is selected both directly and inside the fragment, and GraphQL merges the two into one
     * response field. The remaining fragment fields go into personResponse.
     */
    data class Person(
        val __typename: String,
        val id: Long?,
        val personResponse: PersonResponse,
    )

    data class Me(
        val person: Person?,
    )

    /**
     * me may be null, and so may its person, so callers must check both levels before reading
     * personResponse.
     */
    data class Data(
        val me: Me?,
    ) : Query.Data

    companion object {

        val document =
            "query GetUser { me { person { __typename ...PersonResponse id } } }  fragment PersonResponse on Person { id firstname lastname avatar disabled meistertaskDisabled __typename }"
    }

    override fun id(): String = "d2a96862f9b1dd0420d298d6abd9b7453fa204d063d3d3842a1abc93fed64118"

    override fun name(): String = "GetUser"

    fun d(): Boolean = optional

    override fun document(): String = document

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", RootQueryTypeDefinition.type)
            .selections(PersonQuery.query)
            .build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // There is no variable in this operation.
    }

    override fun adapter(): Adapter<Data> = MeDataAdapter.obj()

    /**
     * Any two instances are equal and hash alike, since the query has no variables.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other::class == this::class
    }

    override fun hashCode(): Int {
        return this::class.hashCode()
    }
}
