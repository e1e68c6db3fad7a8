/*
 * Converts ReportTableColumns to and from a JSON string; ReportTableSortInputAdapter uses it to
 * write the required column field.
 */
package app.network.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.quadaro.meistertask.sync.network.model.type.ReportTableColumns

/**
 * An adapter for [ReportTableColumns]
 */
object ReportTableColumnsAdapter : Adapter<ReportTableColumns> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReportTableColumns {
        // Reads one string token and maps it with safeValueOf; !! throws if nextString returns
        // null.
        return ReportTableColumns.safeValueOf(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReportTableColumns) {
        writer.value(value.rawValue)
    }
}
