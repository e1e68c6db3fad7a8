/*
 * Defines a GraphQL query with no variables that fetches the signed-in person's team members and
 * the external members list, each member carrying the PersonResponse fragment. document() holds
 * the operation text, rootField gives Apollo the selection tree, and adapter() decodes the reply
 * into the nested Data, Me, Person, Team and Member classes. Nothing varies between instances, so
 * equality and hashing depend only on the class.
 */
package app.graphql2

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.discussion.PersonResponse
import app.graphql.adapter.MeAndExternalMembersAdapter
import app.graphql3.TeamMembersQuery
import app.network.graphql.RootQueryTypeDefinition

class GetPersonsQuery : Query<GetPersonsQuery.Data> {

    private var optional: Boolean = false

    /**
     * Holds one entry of externalMembers.persons. The fragment fields live in personResponse,
     * while id and __typename sit beside it, matching the selection in document.
     */
    data class ExternalPerson(
        val __typename: String,
        val id: Long?,
        val personResponse: PersonResponse,
    ) {
        override fun toString(): String =
            "Person1(__typename=$__typename, id=$id, personResponse=$personResponse)"
    }

    data class ExternalMembers(
        val persons: List<ExternalPerson?>,
    )

    data class Me(
        val person: Person?,
    )

    /**
     * members is nullable at two levels: the list itself may be null, and any entry in it may be
     * null.
     */
    data class Team(
        val members: List<Member?>?,
        val id: Long?,
        val __typename: String,
    )

    data class Member(
        val __typename: String,
        val id: Long?,
        val personResponse: PersonResponse,
    )

    data class Person(
        val id: Long?,
        val team: Team?,
        val __typename: String,
    )

    data class Data(
        val me: Me?,
        val externalMembers: ExternalMembers?,
    ) : Query.Data

    companion object {

        /**
         * The fragment definition is appended after the operation in the same string, so the text
         * sent to the server is complete on its own.
         */
        val document =
            "query GetPersons { me { person { id team { members { __typename ...PersonResponse id } id __typename } __typename } } externalMembers { persons { __typename ...PersonResponse id } } }  fragment PersonResponse on Person { id firstname lastname avatar disabled meistertaskDisabled __typename }"
    }

    override fun id(): String = "3b678832ce7c5fa030a4f0330bf4f6bd33f6f82095ec5c279d61c3809f1339b8"

    override fun name(): String = "GetPersons"

    fun d(): Boolean = optional

    override fun document(): String = document

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", RootQueryTypeDefinition.type)
            .selections(TeamMembersQuery.query)
            .build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // There is no variable in this operation.
    }

    override fun adapter(): Adapter<Data> = MeAndExternalMembersAdapter.obj()

    /**
     * With no variables, any two GetPersonsQuery instances describe the same request, so they
     * compare equal and share the class hash code.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other::class == this::class
    }

    override fun hashCode(): Int {
        return this::class.hashCode()
    }
}
