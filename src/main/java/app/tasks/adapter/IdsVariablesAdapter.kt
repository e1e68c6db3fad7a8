/*
 * Writes the TaskTilesForIdsQuery ids into the caller's open JSON object as one "ids" key.
 */
package app.tasks.adapter

import app.tasks.TaskTilesForIdsQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list

object IdsVariablesAdapter {
    fun writeVariables(writer: JsonWriter, value: TaskTilesForIdsQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: kotlin.Boolean) {
        writer.name("ids")
        // list() turns the Int adapter into one that writes a JSON array, so ids [3, 7] becomes
        // "ids":[3,7].
        IntAdapter.list()
                .toJson(writer, customScalarAdapters, value.ids)
    }
}
