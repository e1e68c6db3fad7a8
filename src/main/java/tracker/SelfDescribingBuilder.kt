package tracker

import org.json.JSONObject
import java.util.HashMap

/**
 * A builder for constructing Self Describing Event JSONs.
 * These represent events that actually contain their own schema.
 *
 * @property map the map containing the schema and data of the Self Describing Event
 */
open class SelfDescribingBuilder {
    /**
     * map returns this same object, not a copy, so later setter calls show through it.
     */
    private val payload: HashMap<String, Any> = HashMap()

    val map: Map<String, Any>
        get() = payload

    internal constructor(schema: String) {
        setSchema(schema)
        // Starts with an empty map, so data is present from the first build.
        setData(HashMap<Any, Any>())
    }

    internal constructor(schema: String, data: Any) {
        setSchema(schema)
        setData(data)
    }

    internal constructor(schema: String, data: TrackerPayload) {
        setSchema(schema)
        setDataPayload(data)
    }

    /**
     * Specifies the data for the event.
     *
     * @param data
     * @return eventBuilder
     */
    fun setData(data: Any?): SelfDescribingBuilder {
        // Null leaves any earlier data in place instead of clearing it.
        if (data != null) {
            val dataMap = data
            payload["data"] = dataMap
        }
        return this
    }

    /**
     * Specifies the data for the event.
     *
     * @param trackerPayload
     * @return eventBuilder
     */
    fun setDataPayload(trackerPayload: TrackerPayload?): SelfDescribingBuilder {
        if (trackerPayload != null) {
            val dataMap = trackerPayload.getMap()
            payload["data"] = dataMap
        }
        return this
    }

    /**
     * Specifies the type of event being tracked.
     *
     * @param schema
     * @return eventBuilder
     */
    fun setSchema(schema: String): SelfDescribingBuilder {
        // Only the empty string is rejected; a schema of spaces passes.
        if (!(schema.length > 0)) {
            throw IllegalArgumentException("schema cannot be empty".toString())
        }
        payload["schema"] = schema

        return this
    }

    /**
     * Generates a string representation of the map contained in the payload.
     *
     * @return the string representation of payload's map
     */
    override fun toString(): String {
        // Built on each call, so the text always matches the current payload.
        val eventJson = JSONObject(payload)
        return eventJson.toString()
    }
}
