package app.tasks.adapter

import app.tasks.ProjectStep1PaginatedQuery
import q1.Adapters
import q1.CustomScalarAdapters
import u1.JsonWriter

object SectionsVariablesAdapter {
  /**
   * ids is always written. With defaults requested, both counts fall back to 5; cursors get no
   * default, so absent cursors are left out.
   */
  fun writeValue(
    writer: JsonWriter,
    value: ProjectStep1PaginatedQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.k1("ids")
    Adapters.a(Adapters.b).toJson(writer, customScalarAdapters, value.ids)
    if (value.sectionsCount is q1.Optional.Present) {
      writer.k1("sectionsCount")
      q1.Adapters.e(q1.Adapters.k).toJson(writer, customScalarAdapters, value.sectionsCount)
    } else if (withDefaultValues) {
      writer.k1("sectionsCount")
      // The same default of 5 is repeated for tasksCount below, so a change here needs matching
      // there.
      q1.Adapters.m.toJson(writer, customScalarAdapters, 5)
    }
    if (value.sectionCursor is q1.Optional.Present) {
      writer.k1("sectionCursor")
      q1.Adapters.e(q1.Adapters.i).toJson(writer, customScalarAdapters, value.sectionCursor)
    }
    if (value.tasksCount is q1.Optional.Present) {
      writer.k1("tasksCount")
      q1.Adapters.e(q1.Adapters.k).toJson(writer, customScalarAdapters, value.tasksCount)
    } else if (withDefaultValues) {
      writer.k1("tasksCount")
      q1.Adapters.m.toJson(writer, customScalarAdapters, 5)
    }
    if (value.tasksCursor is q1.Optional.Present) {
      writer.k1("tasksCursor")
      q1.Adapters.e(q1.Adapters.i).toJson(writer, customScalarAdapters, value.tasksCursor)
    }
  }
}
