/*
 * Writes the SearchTasksQuery filter into the caller's open JSON object as a single "filter" key
 * whose value is a nested object.
 */
package app.tasks.adapter

import app.tasks.SearchTasksQuery
import app.network.adapter.TaskFilterInputAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

object FilterVariablesAdapter {
    fun writeVariables(writer: JsonWriter, value: SearchTasksQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: kotlin.Boolean) {
        writer.name("filter")
        // obj() encloses the filter's fields in their own braces.
        TaskFilterInputAdapter.obj().toJson(writer, customScalarAdapters, value.filter)
    }
}
