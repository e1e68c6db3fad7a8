/*
 * Writes the SectionTasksQuery variables. sectionId and tasksCount are required ints and are
 * always written. cursor is added only when its Optional is Present, so a request without a cursor
 * simply omits the key.
 */
package app.tasks.adapter

import app.tasks.SectionTasksQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present

object SectionTasksVariablesAdapter {
    fun writeVariables(writer: JsonWriter, value: SectionTasksQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: kotlin.Boolean) {
        writer.name("sectionId")
        IntAdapter.toJson(writer, customScalarAdapters, value.sectionId)
        // Present(null) still writes "cursor":null; only Absent drops the key.
        if (value.cursor is Optional.Present) {
            writer.name("cursor")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters,
                    value.cursor)
        }
        writer.name("tasksCount")
        IntAdapter.toJson(writer, customScalarAdapters, value.tasksCount)
    }
}
