/*
 * Converts MemberResponse to and from JSON. All four fields are required. Reading collects them in
 * any order until selectName returns an index outside 0 to 3, then rejects the first one still
 * missing. Writing emits them in a fixed order, without opening or closing the surrounding object.
 */
package app.discussion

import app.adapters.RoleAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.LongAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.quadaro.meisternote.network.gql.type.Role

object MemberResponseAdapter : Adapter<MemberResponse> {
  private val RESPONSE_NAMES = listOf("id", "memberId", "role", "__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MemberResponse {
    var id: Long? = null
    var memberId: Long? = null
    var role: Role? = null
    var typename: String? = null

    // The loop stores each value under its index in RESPONSE_NAMES. A repeated name overwrites the
    // earlier value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = LongAdapter.fromJson(reader, customScalarAdapters)
        1 -> memberId = LongAdapter.fromJson(reader, customScalarAdapters)
        2 -> role = RoleAdapter.fromJson(reader, customScalarAdapters)
        3 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The checks run in field order, so only the first gap is reported. For example, input with id
    // and memberId but without role or __typename fails on "role". Because missingField does not
    // return, every local is non-null at the constructor.
    if (id == null) {
      missingField(reader, "id")
    }
    if (memberId == null) {
      missingField(reader, "memberId")
    }
    if (role == null) {
      missingField(reader, "role")
    }
    if (typename == null) {
      missingField(reader, "__typename")
    }
    return MemberResponse(id, memberId, role, typename)
  }

  /**
   * Role values go through RoleAdapter in both directions, so reading and writing use the same
   * encoding.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MemberResponse) {
    writer.name("id")
    LongAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("memberId")
    LongAdapter.toJson(writer, customScalarAdapters, value.memberId)
    writer.name("role")
    RoleAdapter.toJson(writer, customScalarAdapters, value.role)
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
  }
}
