package db.config

import com.raizlabs.android.dbflow.converter.TypeConverter

/**
 * Converter which tells the database how to serialize/deserialize LongArrays
 */
class LongArrayConverter : TypeConverter<String, LongArray>() {

    /**
     * A null array and an empty array both give "", so they cannot be told apart once stored. For
     * example, [3, 15, 7] becomes "3,15,7".
     */
    override fun getDBValue(model: LongArray?): String {
        var resultString = ""

        model?.let {
            if (it.isNotEmpty()) {
                it.forEachIndexed { index, long ->
                    resultString += long
                    // Add delimiter if not last index
                    if (index < it.size - 1) resultString += ","
                }
            }
        }

        return resultString
    }

    /**
     * Null and "" give an empty array. A segment that is not a valid Long, such as the empty one
     * in "1,,2", throws with the whole input in the message.
     */
    override fun getModelValue(data: String?): LongArray {
        var result = longArrayOf()
        var index = 0

        data?.let { modelData ->
            if (modelData.isNotEmpty()) {
                // Split string to segments which delimiter is ","
                val ids = modelData.split(',')

                if (ids.isEmpty()) return result

                result = LongArray(ids.size)
                // Convert the String Ids to Long Ids in the Array
                ids.forEach {
                    try {
                        result[index++] = it.toLong()
                    } catch (e: NumberFormatException) {
                        throw NumberFormatException("data: $data")
                    }
                }
            }
        }

        return result
    }
}
