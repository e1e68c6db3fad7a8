package app.tasks.adapter

import app.tasks.ProjectLastChangeIdQuery
import app.network.scalar.TimestampAdapter
import q1.Adapters
import q1.CustomScalarAdapters
import u1.JsonWriter

internal object ProjectChangesVariablesAdapter {
  /**
   * projectId is always written. With defaults requested, useSince becomes false and since null;
   * otherwise absent values are left out.
   */
  fun writeValue(
    writer: JsonWriter,
    value: ProjectLastChangeIdQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: kotlin.Boolean,
  ) {
    writer.k1("projectId")
    Adapters.b.toJson(writer, customScalarAdapters, value.projectId)
    if (value.useSince is q1.Optional.Present) {
      writer.k1("useSince")
      q1.Adapters.e(q1.Adapters.l).toJson(writer, customScalarAdapters, value.useSince)
    } else if (withDefaultValues) {
      writer.k1("useSince")
      q1.Adapters.m.toJson(writer, customScalarAdapters, false)
    }
    if (value.since is q1.Optional.Present) {
      writer.k1("since")
      q1.Adapters.e(Adapters.b(TimestampAdapter.doubleAdapter())).toJson(writer, customScalarAdapters,
          value.since)
    } else if (withDefaultValues) {
      writer.k1("since")
      q1.Adapters.m.toJson(writer, customScalarAdapters, null)
    }
  }
}
