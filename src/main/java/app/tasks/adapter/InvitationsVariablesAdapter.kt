/*
 * Writes the single variable of InviteToProjectMutation, the invitations list, as a JSON array in
 * which ProjectMembershipInputAdapter writes each element as an object.
 */
package app.tasks.adapter

import app.tasks.InviteToProjectMutation
import app.network.adapter.ProjectMembershipInputAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj

object InvitationsVariablesAdapter {
    fun writeVariables(
        writer: JsonWriter,
        value: InviteToProjectMutation,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        writer.name("invitations")
        // Neither list() nor the element adapter is wrapped in nullable(), so the list and its
        // entries are written as non-null values.
        ProjectMembershipInputAdapter.obj().list().toJson(writer, customScalarAdapters, value.invitations)
    }
}
