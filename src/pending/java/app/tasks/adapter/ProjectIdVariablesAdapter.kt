package app.tasks.adapter

import app.tasks.ProjectSectionsQuery
import q1.Adapters
import q1.CustomScalarAdapters
import u1.JsonWriter

object ProjectIdVariablesAdapter {
  /**
   * Writes only projectId; withDefaultValues has no effect because there are no optional
   * variables.
   */
  fun writeValue(
      writer: JsonWriter,
      value: ProjectSectionsQuery,
      customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean,
  ) {
    writer.k1("projectId")
    Adapters.b.toJson(writer, customScalarAdapters, value.projectId)
  }
}
