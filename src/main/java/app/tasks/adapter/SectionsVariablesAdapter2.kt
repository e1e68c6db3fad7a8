/*
 * Writes the ProjectStep1Query variables into the caller's open JSON object in a fixed order: ids,
 * sectionsCount, sectionsCursor, tasksCount, tasksCursor. The ids list is always written. Each
 * count is written when Present, or as the literal 5 when it is absent and withDefaultValues is
 * true. Each cursor appears only when Present.
 */
package app.tasks.adapter

import app.tasks.ProjectStep1Query
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.present

object SectionsVariablesAdapter2 {
    fun writeVariables(writer: JsonWriter, value: ProjectStep1Query, customScalarAdapters: CustomScalarAdapters, withDefaultValues: kotlin.Boolean) {
        writer.name("ids")
        IntAdapter.list()
                .toJson(writer, customScalarAdapters, value.ids)
        // With ids [9], nothing else set and withDefaultValues true, the output is ids [9],
        // sectionsCount 5 and tasksCount 5, with no cursor keys.
        if (value.sectionsCount is Optional.Present) {
            writer.name("sectionsCount")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters,
                    value.sectionsCount)
        } else if (withDefaultValues) {
            writer.name("sectionsCount")
            NullableAnyAdapter.toJson(writer, customScalarAdapters, 5)
        }
        // Cursors have no default, so an absent cursor is skipped even when defaults are
        // requested.
        if (value.sectionsCursor is Optional.Present) {
            writer.name("sectionsCursor")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters,
                    value.sectionsCursor)
        }
        if (value.tasksCount is Optional.Present) {
            writer.name("tasksCount")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters,
                    value.tasksCount)
        } else if (withDefaultValues) {
            writer.name("tasksCount")
            NullableAnyAdapter.toJson(writer, customScalarAdapters, 5)
        }
        if (value.tasksCursor is Optional.Present) {
            writer.name("tasksCursor")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters,
                    value.tasksCursor)
        }
    }
}
