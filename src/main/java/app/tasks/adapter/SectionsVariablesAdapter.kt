/*
 * Writes the variables of ProjectStep1PaginatedQuery: the required ids list, then a count and a
 * cursor for sections and the same pair for tasks. Counts fall back to 5 when they are absent and
 * defaults are requested; cursors are written only when present.
 */
package app.tasks.adapter

import app.tasks.ProjectStep1PaginatedQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.present

object SectionsVariablesAdapter {
  fun writeValue(
    writer: JsonWriter,
    value: ProjectStep1PaginatedQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("ids")
    // IntAdapter.list() writes a JSON array of non-null ints, and the array is written every time.
    IntAdapter.list().toJson(writer, customScalarAdapters, value.ids)
    // For example, an absent sectionsCount with withDefaultValues true writes "sectionsCount": 5,
    // while with it false nothing is written.
    if (value.sectionsCount is Optional.Present) {
      writer.name("sectionsCount")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.sectionsCount)
    } else if (withDefaultValues) {
      writer.name("sectionsCount")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, 5)
    }
    // Cursors have no default branch, so an absent cursor is never written, even when
    // withDefaultValues is true.
    if (value.sectionCursor is Optional.Present) {
      writer.name("sectionCursor")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.sectionCursor)
    }
    if (value.tasksCount is Optional.Present) {
      writer.name("tasksCount")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.tasksCount)
    } else if (withDefaultValues) {
      writer.name("tasksCount")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, 5)
    }
    if (value.tasksCursor is Optional.Present) {
      writer.name("tasksCursor")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.tasksCursor)
    }
  }
}
