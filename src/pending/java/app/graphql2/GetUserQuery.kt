package app.graphql2

import app.discussion.PersonResponse
import app.graphql.adapter.MeDataAdapter
import app.graphql3.PersonQuery
import app.network.graphql.RootQueryTypeDefinition
import q1.C_2
import q1.a0_2
import q1.a_2
import q1.d
import q1.t_2
import u1.e_2

class GetUserQuery : a0_2<GetUserQuery.Data> {

    /**
     * Never reassigned here, so d() always returns false.
     */
    private var optional: Boolean = false

    data class Person(
        val __typename: String,
        val id: Long?,
        val personResponse: PersonResponse,
    )

    /**
     * person is nullable, so Me can be present without a person.
     */
    data class Me(
        val person: Person?,
    )

    data class Data(
        val me: Me?,
    ) : a0_2.a_2

    companion object {

        /**
         * id is selected beside the fragment spread even though PersonResponse already includes
         * it.
         */
        val document =
            "query GetUser { me { person { __typename ...PersonResponse id } } }  fragment PersonResponse on Person { id firstname lastname avatar disabled meistertaskDisabled __typename }"
    }

    override fun id(): String = "d2a96862f9b1dd0420d298d6abd9b7453fa204d063d3d3842a1abc93fed64118"

    override fun name(): String = "GetUser"

    override fun d(): Boolean = optional

    override fun e(): String = document

    override fun a(): t_2 =
        t_2.a_2("data", RootQueryTypeDefinition.type)
            .e(PersonQuery.query)
            .c()

    override fun b(
        writer: e_2,
        customScalarAdapters: C_2,
        withDefaultValues: Boolean,
    ) {
        // There is no variable in this operation.
    }

    override fun c(): a_2<Data> = MeDataAdapter.d()

    override fun equals(other: Any?): Boolean {
        // No variables, so all instances are equal.
        return other != null && other::class == this::class
    }

    override fun hashCode(): Int {
        // Consistent with equals: one hash for every instance.
        return this::class.hashCode()
    }
}
