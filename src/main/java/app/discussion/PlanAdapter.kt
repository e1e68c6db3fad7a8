/*
 * Reads a plan object in two passes over the same JSON object. The first pass collects __typename
 * and product. The reader then rewinds so that PlanResponseAdapter can read the whole object again
 * for the fragment. Rewinding relies on the buffering that MeResponseAdapter requests with
 * PlanAdapter.obj(true).
 */
package app.discussion

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object PlanAdapter : Adapter<MeResponse.Plan> {
  private val RESPONSE_NAMES = listOf("__typename", "product")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MeResponse.Plan {
    var typename: String? = null
    var product: String? = null

    var _planResponse: PlanResponse? = null
    // Scanning ends as soon as selectName returns an index other than 0 or 1.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> product = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Go back to the start of the object so the fragment reads the same fields
    reader.rewind()
    // The fragment adapter starts from the beginning of the object, so it can read fields that the
    // loop above already consumed.
    _planResponse = PlanResponseAdapter.fromJson(reader, customScalarAdapters)

    // Both fields are required and checked in order, so a plan without either field reports
    // "__typename" first.
    if (typename == null) {
      missingField(reader, "__typename")
    }
    if (product == null) {
      missingField(reader, "product")
    }
    return MeResponse.Plan(typename, product, _planResponse)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: MeResponse.Plan,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("product")
    StringAdapter.toJson(writer, customScalarAdapters, value.product)

    // The fragment writes its own fields into the same object, after __typename and product.
    PlanResponseAdapter.toJson(writer, customScalarAdapters, value.planResponse)
  }
}
