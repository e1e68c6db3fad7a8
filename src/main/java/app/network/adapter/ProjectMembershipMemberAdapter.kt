/*
 * Maps ProjectMembershipMember to and from its raw JSON string: reads go through safeValueOf,
 * writes emit rawValue.
 */
package app.network.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.quadaro.meistertask.sync.network.model.type.ProjectMembershipMember

/**
 * Custom adapter for Project Membership Member
 */
object ProjectMembershipMemberAdapter : Adapter<ProjectMembershipMember> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectMembershipMember {
        // Reads one string token; the !! assertion throws if the reader yields null, so a JSON
        // null here aborts parsing.
        return ProjectMembershipMember.safeValueOf(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectMembershipMember) {
        writer.value(value.rawValue)
    }
}
