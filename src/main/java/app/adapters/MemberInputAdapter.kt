/*
 * Writes a NoteMemberCreateInput's memberId, memberType, noteId and role as name-value pairs. It
 * opens no braces itself, so NoteCreateInputAdapter wraps it with obj() to form each element of
 * the members array.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.LongAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.network.graphql.NoteMemberCreateInput

object MemberInputAdapter : Adapter<NoteMemberCreateInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoteMemberCreateInput {
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: NoteMemberCreateInput,
  ) {
    writer.name("memberId")
    LongAdapter.toJson(writer, customScalarAdapters, value.memberId)
    writer.name("memberType")
    // memberType and role are enums, and their own adapters write them as rawValue strings.
    MemberTypeAdapter.toJson(writer, customScalarAdapters, value.memberType)
    writer.name("noteId")
    LongAdapter.toJson(writer, customScalarAdapters, value.noteId)
    writer.name("role")
    RoleAdapter.toJson(writer, customScalarAdapters, value.role)
  }
}
