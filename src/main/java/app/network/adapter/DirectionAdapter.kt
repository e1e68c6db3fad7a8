/*
 * Converts Direction values to and from their raw JSON string for Apollo, reading through
 * Direction.safeValueOf and writing rawValue.
 */
package app.network.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.quadaro.meistertask.sync.network.model.type.Direction

/**
 * An adapter for [Direction]
 */
object DirectionAdapter : Adapter<Direction> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Direction {
        // The !! assertion throws a NullPointerException if the reader returns null instead of a
        // string.
        return Direction.safeValueOf(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Direction) {
        writer.value(value.rawValue)
    }
}
