package app.tasks.adapter

import app.network.adapter.ProjectStatusNewAdapter
import app.tasks.ProjectListQuery
import q1.CustomScalarAdapters
import u1.JsonWriter

object PaginationVariablesAdapter {
  /**
   * Every variable is optional and written only when present; withDefaultValues is ignored, so
   * absent values never appear.
   */
  fun writeValue(
      writer: JsonWriter,
      value: ProjectListQuery,
      customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean,
  ) {
    if (value.limit is q1.Optional.Present) {
        writer.k1("limit")
        q1.Adapters.e(q1.Adapters.k).toJson(writer, customScalarAdapters, value.limit)
    }

    if (value.cursor is q1.Optional.Present) {
        writer.k1("cursor")
        q1.Adapters.e(q1.Adapters.i).toJson(writer, customScalarAdapters, value.cursor)
    }

    if (value.status is q1.Optional.Present) {
        writer.k1("status")
        q1.Adapters.e(q1.Adapters.b(ProjectStatusNewAdapter)).toJson(
            writer,
            customScalarAdapters,
            value.status,
        )
    }
  }
}
