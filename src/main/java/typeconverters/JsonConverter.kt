package typeconverters

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.raizlabs.android.dbflow.converter.TypeConverter

/**
 * Stores a JSON object column (an activity's item) as its text.
 */
class JsonConverter : TypeConverter<String, JsonObject>() {
    override fun getDBValue(model: JsonObject?): String? = model?.toString()

    override fun getModelValue(data: String?): JsonObject? = data?.let { JsonParser.parseString(it).asJsonObject }
}
