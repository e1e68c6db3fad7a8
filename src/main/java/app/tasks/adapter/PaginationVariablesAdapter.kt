/*
 * Writes the optional limit, cursor and status variables of ProjectListQuery, each only if it is
 * Optional.Present. No defaults are written, so withDefaultValues has no effect and an all-absent
 * query yields no fields.
 */
package app.tasks.adapter

import app.network.adapter.ProjectStatusNewAdapter
import app.tasks.ProjectListQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present

object PaginationVariablesAdapter {
  fun writeValue(
      writer: JsonWriter,
      value: ProjectListQuery,
      customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean,
  ) {
    if (value.limit is Optional.Present) {
        writer.name("limit")
        NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
    }

    if (value.cursor is Optional.Present) {
        writer.name("cursor")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.cursor)
    }

    if (value.status is Optional.Present) {
        writer.name("status")
        // status goes through ProjectStatusNewAdapter wrapped with nullable(), so a present null
        // is written as JSON null.
        ProjectStatusNewAdapter.nullable().present().toJson(
            writer,
            customScalarAdapters,
            value.status,
        )
    }
  }
}
