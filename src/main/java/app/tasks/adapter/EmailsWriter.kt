/*
 * Writes the emails variable of an EmailTeamInvitationCheckQuery as one name/value pair into a
 * JSON object the caller has already opened.
 */
package app.tasks.adapter

import app.tasks.EmailTeamInvitationCheckQuery
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list

object EmailsWriter {
    fun writeEmails(writer: JsonWriter, value: EmailTeamInvitationCheckQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("emails")
        // Each list element goes through AnyAdapter, which picks its JSON form from the value's
        // runtime type.
        AnyAdapter.list().toJson(writer, customScalarAdapters, value.emails)
    }
}
