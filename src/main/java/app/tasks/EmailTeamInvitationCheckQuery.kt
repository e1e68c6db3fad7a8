/*
 * Describes a GraphQL query that sends a list of emails and asks the server for team invite
 * suggestions for them. Apollo takes the operation text, name and id from the overrides and writes
 * the emails variable through EmailsWriter. It builds the root field from the
 * TeamInviteSuggestionsQuery selections and parses the response into Data with
 * TeamInviteSuggestionsAdapter.
 */
package app.tasks

import app.graphql.queries.TeamInviteSuggestionsQuery
import app.graphql.schema.MeisterTaskQueries as RootQuery
import app.tasks.adapter.EmailsWriter
import app.tasks.adapter.TeamInviteSuggestionsAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj

data class EmailTeamInvitationCheckQuery(
    val emails: List<Any>
) : Query<EmailTeamInvitationCheckQuery.Data> {
    companion object {
        val document: String
            get() = "query EmailTeamInvitationCheck(\$emails: [Email!]!) { teamInviteSuggestions(emails: \$emails) }"
    }

    /**
     * Fixed at false, so ignoreErrors always returns false for this query.
     */
    private val isOptimistic: Boolean = false

    override fun id(): String = "3c30e814d3ffac83ffc4984ad99ac1e0600120e9fdc669b09dd2e66fd55aa785"
    override fun name(): String = "EmailTeamInvitationCheck"
    override fun document(): String = document
    fun ignoreErrors(): Boolean = isOptimistic
    override fun adapter(): Adapter<Data> = TeamInviteSuggestionsAdapter.obj()
    override fun rootField(): CompiledField = CompiledField.Builder("data", RootQuery.type)
        .selections(TeamInviteSuggestionsQuery.selections)
        .build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) = EmailsWriter.writeEmails(writer, this, customScalarAdapters, withDefaultValues)

    /**
     * Both the suggestions list and its entries are nullable, so the type accepts a missing field
     * as well as null elements.
     */
    data class Data(
        val teamInviteSuggestions: List<Any?>?
    ) : Query.Data
}
