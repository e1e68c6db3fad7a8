/*
 * Serializes a RootNoteCreateInput into a JSON object the caller has opened. content, name, status
 * and type are written on every call, while contentType, members and yjsContent are written only
 * when Present. Keys follow alphabetical order, and members reuses MemberInputAdapter for each
 * element.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.quadaro.meisternote.network.JsonObjectAdapter
import app.network.graphql.RootNoteCreateInput

object NoteCreateInputAdapter : Adapter<RootNoteCreateInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RootNoteCreateInput {
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RootNoteCreateInput,
  ) {
    writer.name("content")
    JsonObjectAdapter.adapter.toJson(writer, customScalarAdapters, value.content)
    // Optional fields appear only when Present; Absent omits the key.
    if (value.contentType is Optional.Present) {
      writer.name("contentType")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.contentType)
    }
    if (value.members is Optional.Present) {
      writer.name("members")
      // obj() writes each member as a nested object through MemberInputAdapter.
      MemberInputAdapter.obj().list().present().toJson(writer, customScalarAdapters, value.members)
    }
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("status")
    // status and type are sent as rawValue strings.
    NoteStatusAdapter.toJson(writer, customScalarAdapters, value.status)
    writer.name("type")
    NoteTypeAdapter.toJson(writer, customScalarAdapters, value.type)
    if (value.yjsContent is Optional.Present) {
      writer.name("yjsContent")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.yjsContent)
    }
  }
}
