/*
 * Writes a ProjectInvitationCreateInput as GraphQL input fields email, projectId and roleId, in
 * that order; decoding is refused.
 */
package app.network.adapter

import app.graphql.schema.ProjectInvitationCreateInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ProjectMembershipInputAdapter : Adapter<ProjectInvitationCreateInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectInvitationCreateInput {
        // error throws IllegalStateException whenever a response tries to decode this type.
        error("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectInvitationCreateInput) {
        // All three fields are written unconditionally and no beginObject is called, so the caller
        // must open the object; projectId 7 and roleId 2 give "projectId":7,"roleId":2 after the
        // email.
        writer.name("email")
        StringAdapter.toJson(writer, customScalarAdapters, value.email)
        writer.name("projectId")
        IntAdapter.toJson(writer, customScalarAdapters, value.projectId)
        writer.name("roleId")
        IntAdapter.toJson(writer, customScalarAdapters, value.roleId)
    }
}
