/*
 * Writes the variables of ProjectLastChangeIdQuery as JSON fields. projectId is always written;
 * useSince and since are written when present, or when withDefaultValues asks for their defaults.
 */
package app.tasks.adapter

import app.tasks.ProjectLastChangeIdQuery
import app.tasks.scalar.TimestampAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present

internal object ProjectChangesVariablesAdapter {
  fun writeValue(
    writer: JsonWriter,
    value: ProjectLastChangeIdQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: kotlin.Boolean,
  ) {
    writer.name("projectId")
    IntAdapter.toJson(writer, customScalarAdapters, value.projectId)
    // A present value, even an explicit null, is written as given. An absent value with
    // withDefaultValues true becomes false; with it false, the key is left out entirely.
    if (value.useSince is Optional.Present) {
      writer.name("useSince")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.useSince)
    } else if (withDefaultValues) {
      writer.name("useSince")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, false)
    }
    if (value.since is Optional.Present) {
      writer.name("since")
      TimestampAdapter.doubleAdapter().nullable().present().toJson(writer, customScalarAdapters,
          value.since)
    } else if (withDefaultValues) {
      writer.name("since")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, null)
    }
  }
}
