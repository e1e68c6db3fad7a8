/*
 * Writes the variables of ProjectFromTaskQuery: taskId and token every time, then the two flags
 * loadWithId and loadWithToken.
 */
package app.tasks.adapter

import app.tasks.ProjectFromTaskQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.present

internal object TaskTokenInputAdapter {
  fun writeValue(
    writer: JsonWriter,
    value: ProjectFromTaskQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: kotlin.Boolean,
  ) {
    writer.name("taskId")
    IntAdapter.toJson(writer, customScalarAdapters, value.taskId)
    writer.name("token")
    StringAdapter.toJson(writer, customScalarAdapters, value.token)
    // A present flag is written as given, including an explicit null. An absent flag is written as
    // false only when withDefaultValues is true, and is otherwise omitted. For example, with
    // loadWithToken present as true, loadWithId absent and defaults off, only taskId, token and
    // loadWithToken are written.
    if (value.loadWithId is Optional.Present) {
      writer.name("loadWithId")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.loadWithId)
    } else if (withDefaultValues) {
      writer.name("loadWithId")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, false)
    }
    if (value.loadWithToken is Optional.Present) {
      writer.name("loadWithToken")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.loadWithToken)
    } else if (withDefaultValues) {
      writer.name("loadWithToken")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, false)
    }
  }
}
