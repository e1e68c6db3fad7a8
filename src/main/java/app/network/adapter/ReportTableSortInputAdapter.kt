/*
 * Writes a TaskOrder as sort input: column always, direction only when it is Optional.Present;
 * reading this type back throws.
 */
package app.network.adapter

import app.graphql.schema.TaskOrder
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ReportTableSortInputAdapter : Adapter<TaskOrder> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TaskOrder {
        error("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TaskOrder) {
        // column is not optional, so it is emitted every time as the raw string from
        // ReportTableColumnsAdapter.
        writer.name("column")
        ReportTableColumnsAdapter.toJson(writer, customScalarAdapters, value.column)
        // Absent leaves direction out of the JSON entirely, while Present(null) writes
        // "direction":null through the nullable wrapper.
        if (value.direction is Optional.Present) {
            writer.name("direction")
            DirectionAdapter.nullable().present().toJson(writer, customScalarAdapters, value.direction)
        }
    }
}
