/*
 * Serializes a NoteCreateInput into a JSON object the caller has opened. content, name, sequence,
 * status and type are written on every call. contentType, parentId, rootId and yjsContent are
 * written only when Present, so a note with no parentId sends no parentId key at all rather than a
 * null.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.LongAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.quadaro.meisternote.network.JsonObjectAdapter
import app.network.graphql.NoteCreateInput

object NoteInputAdapter : Adapter<NoteCreateInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoteCreateInput {
    // Reading this input type fails with IllegalStateException.
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: NoteCreateInput,
  ) {
    writer.name("content")
    JsonObjectAdapter.adapter.toJson(writer, customScalarAdapters, value.content)
    // Optional fields are written only when Present; Absent omits the key.
    if (value.contentType is Optional.Present) {
      writer.name("contentType")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.contentType)
    }
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    if (value.parentId is Optional.Present) {
      writer.name("parentId")
      // present() unwraps the Optional before the Long is written.
      LongAdapter.present().toJson(writer, customScalarAdapters, value.parentId)
    }
    if (value.rootId is Optional.Present) {
      writer.name("rootId")
      // This is the same unwrap as for parentId: only a Present rootId reaches LongAdapter.
      LongAdapter.present().toJson(writer, customScalarAdapters, value.rootId)
    }
    writer.name("sequence")
    // sequence is a Double, and DoubleAdapter writes it as a JSON number.
    DoubleAdapter.toJson(writer, customScalarAdapters, value.sequence)
    writer.name("status")
    NoteStatusAdapter.toJson(writer, customScalarAdapters, value.status)
    writer.name("type")
    // status and type are enums, sent as rawValue strings through NoteStatusAdapter and
    // NoteTypeAdapter.
    NoteTypeAdapter.toJson(writer, customScalarAdapters, value.type)
    if (value.yjsContent is Optional.Present) {
      writer.name("yjsContent")
      // When yjsContent is Present, it is sent as a plain string.
      StringAdapter.present().toJson(writer, customScalarAdapters, value.yjsContent)
    }
  }
}
