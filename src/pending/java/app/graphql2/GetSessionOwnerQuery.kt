package app.graphql2

import app.discussion.MeResponse
import app.graphql.adapter.MeFieldAdapter
import app.graphql3.SessionOwnerQuery
import app.network.graphql.RootQueryTypeDefinition
import q1.C_2
import q1.a0_2
import q1.a_2
import q1.d
import q1.t_2
import u1.e_2

class GetSessionOwnerQuery : a0_2<GetSessionOwnerQuery.Data> {

    /**
     * Never reassigned here, so d() always returns false.
     */
    private var optional: Boolean = false

    data class Data(
        val me: Me?,
    ) : a0_2.a_2

    public data class Me(
        val __typename: String,
        val meResponse: MeResponse,
    )

    companion object {

        /**
         * MeResponse spreads PersonResponse, PlanResponse and PreferenceResponse, so all four
         * fragment definitions must stay in this string; a GraphQL document with an undefined
         * fragment spread is rejected.
         */
        val document =
            "query GetSessionOwner { me { __typename ...MeResponse } }  fragment PersonResponse on Person { id firstname lastname avatar disabled meistertaskDisabled __typename }  fragment PlanResponse on Plan { planName product __typename }  fragment PreferenceResponse on Preference { id name value __typename }  fragment MeResponse on SessionOwner { person { __typename ...PersonResponse id } plans { __typename ...PlanResponse product } preferences { __typename ...PreferenceResponse name } unrestrictedNoteIds }"
    }

    override fun id(): String = "1cdfce528cdd910d597c3af8413c6e5d9b30cfe8d01f9cbacfed764795397a76"

    override fun name(): String = "GetSessionOwner"

    override fun d(): Boolean = optional

    override fun e(): String = document

    override fun a(): t_2 =
        t_2.a_2("data", RootQueryTypeDefinition.type)
            .e(SessionOwnerQuery.query)
            .c()

    override fun b(
        writer: e_2,
        customScalarAdapters: C_2,
        withDefaultValues: Boolean,
    ) {
        // There is no variable in this operation.
    }

    override fun c(): a_2<Data> = MeFieldAdapter.d()

    override fun equals(other: Any?): Boolean {
        // No variables, so equality depends only on the class.
        return other != null && other::class == this::class
    }

    override fun hashCode(): Int {
        // Matches equals: all instances share one hash.
        return this::class.hashCode()
    }
}
