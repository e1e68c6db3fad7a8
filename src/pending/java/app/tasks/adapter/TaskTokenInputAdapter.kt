package app.tasks.adapter

import app.tasks.ProjectFromTaskQuery
import q1.Adapters
import q1.CustomScalarAdapters
import u1.JsonWriter

internal object TaskTokenInputAdapter {
  /**
   * taskId and token are always written; each flag only when present, or as false when defaults
   * are requested.
   */
  fun writeValue(
    writer: JsonWriter,
    value: ProjectFromTaskQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: kotlin.Boolean,
  ) {
    writer.k1("taskId")
    Adapters.b.toJson(writer, customScalarAdapters, value.taskId)
    writer.k1("token")
    Adapters.a.toJson(writer, customScalarAdapters, value.token)
    // When absent and no defaults are wanted, the key is left out entirely.
    if (value.loadWithId is q1.Optional.Present) {
      writer.k1("loadWithId")
      q1.Adapters.e(q1.Adapters.l).toJson(writer, customScalarAdapters, value.loadWithId)
    } else if (withDefaultValues) {
      writer.k1("loadWithId")
      q1.Adapters.m.toJson(writer, customScalarAdapters, false)
    }
    if (value.loadWithToken is q1.Optional.Present) {
      writer.k1("loadWithToken")
      q1.Adapters.e(q1.Adapters.l).toJson(writer, customScalarAdapters, value.loadWithToken)
    } else if (withDefaultValues) {
      writer.k1("loadWithToken")
      q1.Adapters.m.toJson(writer, customScalarAdapters, false)
    }
  }
}
