/*
 * Converts MeResponse to and from JSON, field by field. It delegates each nested object to the
 * Person, Plan and Preference adapters, each wrapped with obj(true). The flags from obj(true)
 * buffer each object so those adapters can rewind it. It writes only names and values, so a caller
 * must wrap it, as MeQuery does with obj().
 */
package app.discussion

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.LongAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object MeResponseAdapter : Adapter<MeResponse> {
  private val RESPONSE_NAMES = listOf("person", "plans", "preferences", "unrestrictedNoteIds")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MeResponse {
    var person: MeResponse.Person? = null
    var plans: List<MeResponse.Plan?>? = null
    var preferences: List<MeResponse.Preference?>? = null
    var unrestrictedNoteIds: List<Long?>? = null

    while (true) {
      // The loop assigns fields as their names arrive and stops as soon as selectName returns
      // anything other than index 0 to 3. Fields that never arrive keep their null defaults.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> person = PersonAdapter.obj(true).fromJson(reader, customScalarAdapters)
        // The chain is read inside out: each Plan object is buffered, an element may be null, the
        // value is a list, and the whole list may be null. This matches List<Plan?>?.
        1 -> plans = PlanAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        2 -> preferences = PreferenceAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        3 -> unrestrictedNoteIds = LongAdapter.nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // missingField does not return, so person is smart-cast to non-null in the constructor below.
    // The three lists are accepted as null.
    if (person == null) {
      missingField(reader, "person")
    }

    return MeResponse(person, plans, preferences, unrestrictedNoteIds)
  }

  /**
   * Fields are written in the same order as RESPONSE_NAMES, and null lists are written through the
   * nullable wrappers.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MeResponse) {
    writer.name("person")
    PersonAdapter.obj(true).toJson(writer, customScalarAdapters, value.person)
    writer.name("plans")
    PlanAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.plans)
    writer.name("preferences")
    PreferenceAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.preferences)
    writer.name("unrestrictedNoteIds")
    LongAdapter.nullable().list().nullable().toJson(writer, customScalarAdapters, value.unrestrictedNoteIds)
  }
}
