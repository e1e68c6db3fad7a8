/*
 * Converts PlanResponse to and from the fields of a JSON object for Apollo; all three fields are
 * required strings, so reading fails on any that is absent.
 */
package app.discussion

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField

object PlanResponseAdapter : Adapter<PlanResponse> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlanResponse {
        var planName: String? = null
        var product: String? = null
        var typename: String? = null

        // Each selectName index points into RESPONSE_NAMES; unknown keys are skipped and -1 marks
        // the end of the object, so {"product":"p","x":1,"planName":"n","__typename":"Plan"} fills
        // all three fields despite its order and the extra key.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> planName = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> product = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return PlanResponse(
            planName = planName ?: missingField(reader, "planName"),
            product = product ?: missingField(reader, "product"),
            __typename = typename ?: missingField(reader, "__typename")
        )
    }

    /**
     * Writes the fields in the order planName, product, __typename without opening or closing the
     * object, which is left to the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlanResponse) {
        writer.name("planName")
        StringAdapter.toJson(writer, customScalarAdapters, value.planName)

        writer.name("product")
        StringAdapter.toJson(writer, customScalarAdapters, value.product)

        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }

    private val RESPONSE_NAMES = listOf("planName", "product", "__typename")
}
