/*
 * Writes the single required projectId variable of ProjectSectionsQuery as an int; there is no
 * optional variable, so withDefaultValues changes nothing.
 */
package app.tasks.adapter

import app.tasks.ProjectSectionsQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonWriter

object ProjectIdVariablesAdapter {
  fun writeValue(
      writer: JsonWriter,
      value: ProjectSectionsQuery,
      customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean,
  ) {
    writer.name("projectId")
    IntAdapter.toJson(writer, customScalarAdapters, value.projectId)
  }
}
