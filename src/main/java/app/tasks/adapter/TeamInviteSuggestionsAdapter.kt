/*
 * Reads and writes the EmailTeamInvitationCheckQuery response, whose only field,
 * teamInviteSuggestions, is a possibly null list of untyped, possibly null values.
 */
package app.tasks.adapter

import app.tasks.EmailTeamInvitationCheckQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable

object TeamInviteSuggestionsAdapter : Adapter<EmailTeamInvitationCheckQuery.Data> {
    private val RESPONSE_NAMES = listOf("teamInviteSuggestions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmailTeamInvitationCheckQuery.Data {
        var emails: List<Any?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A missing key and an explicit null both leave emails null. The constructor
                // accepts that without any missingField check.
                0 -> emails = NullableAnyAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return EmailTeamInvitationCheckQuery.Data(emails)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmailTeamInvitationCheckQuery.Data) {
        writer.name("teamInviteSuggestions")
        // The key is always written, as JSON null when the list is null.
        NullableAnyAdapter.list().nullable().toJson(writer, customScalarAdapters, value.teamInviteSuggestions)
    }
}
