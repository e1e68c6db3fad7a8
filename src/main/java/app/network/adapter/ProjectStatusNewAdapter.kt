/*
 * Reads and writes ProjectStatusNew as a single JSON string, decoding via safeValueOf and encoding
 * the rawValue.
 */
package app.network.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.quadaro.meistertask.sync.network.model.type.ProjectStatusNew

/**
 * Custom adapter for the project status
 */
object ProjectStatusNewAdapter : Adapter<ProjectStatusNew> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectStatusNew {
        // Consumes exactly one string token; !! throws a NullPointerException if nextString
        // returns null.
        return ProjectStatusNew.safeValueOf(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectStatusNew) {
        // Writes rawValue as a bare JSON string value.
        writer.value(value.rawValue)
    }
}
