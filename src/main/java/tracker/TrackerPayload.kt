/*
 * Contract for an event payload built from strings and maps, exposing a timestamp and map view.
 */
package tracker

interface TrackerPayload {

    fun add(key: String, value: String)

    fun addEncoded(map: Map<*, *>, base64_encoded: Boolean, type_encoded: String, type_no_encoded: String)

    fun addMap(map: Map<String, Any>)

    fun getTimestamp(): Long

    fun getMap(): Map<String, Any>
}
