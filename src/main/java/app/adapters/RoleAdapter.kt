/*
 * Converts Role to and from its rawValue string. MemberInputAdapter writes each member's role
 * through toJson.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.quadaro.meisternote.network.gql.type.Role

object RoleAdapter : Adapter<Role> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Role {
    // A null token throws NullPointerException at !!, before fromRawValue runs.
    return Role.fromRawValue(reader.nextString()!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Role,
  ) {
    writer.value(value.rawValue)
  }
}
