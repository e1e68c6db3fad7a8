/*
 * Defines a query with no variables for the session owner. Its MeResponse fragment in turn pulls
 * in the PersonResponse, PlanResponse and PreferenceResponse fragments. Apollo sends document() or
 * the id() hash, builds the field tree from rootField, and reads the reply through MeFieldAdapter
 * into Data and Me.
 */
package app.graphql2

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.discussion.MeResponse
import app.graphql.adapter.MeFieldAdapter
import app.graphql3.SessionOwnerQuery
import app.network.graphql.RootQueryTypeDefinition

class GetSessionOwnerQuery : Query<GetSessionOwnerQuery.Data> {

    private var optional: Boolean = false

    data class Data(
        val me: Me?,
    ) : Query.Data

    /**
     * The whole MeResponse fragment is held in meResponse; only __typename is kept as a separate
     * field.
     */
    public data class Me(
        val __typename: String,
        val meResponse: MeResponse,
    )

    companion object {

        /**
         * MeResponse refers to the other three fragments, so all four definitions must stay in
         * this string. Otherwise the server would reject the operation for using an undefined
         * fragment.
         */
        val document =
            "query GetSessionOwner { me { __typename ...MeResponse } }  fragment PersonResponse on Person { id firstname lastname avatar disabled meistertaskDisabled __typename }  fragment PlanResponse on Plan { planName product __typename }  fragment PreferenceResponse on Preference { id name value __typename }  fragment MeResponse on SessionOwner { person { __typename ...PersonResponse id } plans { __typename ...PlanResponse product } preferences { __typename ...PreferenceResponse name } unrestrictedNoteIds }"
    }

    override fun id(): String = "1cdfce528cdd910d597c3af8413c6e5d9b30cfe8d01f9cbacfed764795397a76"

    override fun name(): String = "GetSessionOwner"

    fun d(): Boolean = optional

    override fun document(): String = document

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", RootQueryTypeDefinition.type)
            .selections(SessionOwnerQuery.query)
            .build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // There is no variable in this operation.
    }

    override fun adapter(): Adapter<Data> = MeFieldAdapter.obj()

    /**
     * Equality ignores instance state: every instance of this class stands for the same request,
     * and hashCode follows the same rule.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other::class == this::class
    }

    override fun hashCode(): Int {
        return this::class.hashCode()
    }
}
