package app.graphql2

import app.discussion.PersonResponse
import app.graphql.adapter.MeAndExternalMembersAdapter
import app.graphql3.TeamMembersQuery
import app.network.graphql.RootQueryTypeDefinition
import q1.C_2
import q1.a0_2
import q1.a_2
import q1.d
import q1.t_2
import u1.e_2

class GetPersonsQuery : a0_2<GetPersonsQuery.Data> {

    /**
     * Never reassigned in this class, so d() always returns false.
     */
    private var optional: Boolean = false

    data class ExternalPerson(
        val __typename: String,
        val id: Long?,
        val personResponse: PersonResponse,
    ) {
        override fun toString(): String =
            "Person1(__typename=$__typename, id=$id, personResponse=$personResponse)"
    }

    data class ExternalMembers(
        val persons: List<ExternalPerson>,
    )

    data class Me(
        val person: Person?,
    )

    data class Team(
        val members: List<Member>?,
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

    /**
     * Either root field may be null independently of the other.
     */
    data class Data(
        val me: Me?,
        val externalMembers: ExternalMembers?,
    ) : a0_2.a_2

    companion object {

        /**
         * The PersonResponse fragment is spread under both team members and external persons, so a
         * field added to it is fetched for both lists.
         */
        val document =
            "query GetPersons { me { person { id team { members { __typename ...PersonResponse id } id __typename } __typename } } externalMembers { persons { __typename ...PersonResponse id } } }  fragment PersonResponse on Person { id firstname lastname avatar disabled meistertaskDisabled __typename }"
    }

    override fun id(): String = "3b678832ce7c5fa030a4f0330bf4f6bd33f6f82095ec5c279d61c3809f1339b8"

    override fun name(): String = "GetPersons"

    override fun d(): Boolean = optional

    override fun e(): String = document

    override fun a(): t_2 =
        t_2.a_2("data", RootQueryTypeDefinition.type)
            .e(TeamMembersQuery.query)
            .c()

    override fun b(
        writer: e_2,
        customScalarAdapters: C_2,
        withDefaultValues: Boolean,
    ) {
        // There is no variable in this operation.
    }

    override fun c(): a_2<Data> = MeAndExternalMembersAdapter.d()

    override fun equals(other: Any?): Boolean {
        // The operation takes no variables, so any two instances compare equal by class alone.
        return other != null && other::class == this::class
    }

    override fun hashCode(): Int {
        // Kept in step with equals: every instance hashes to the same value.
        return this::class.hashCode()
    }
}
