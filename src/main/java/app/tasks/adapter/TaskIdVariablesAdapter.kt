/*
 * Writes the one required variable of GuestTaskLastChangeIdQuery, taskId, as a non-null integer
 * under the name "taskId".
 */
package app.tasks.adapter

import app.tasks.GuestTaskLastChangeIdQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonWriter

object TaskIdVariablesAdapter {
    fun writeVariables(
        writer: JsonWriter,
        value: GuestTaskLastChangeIdQuery,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        writer.name("taskId")
        IntAdapter.toJson(writer, customScalarAdapters, value.taskId)
    }
}
