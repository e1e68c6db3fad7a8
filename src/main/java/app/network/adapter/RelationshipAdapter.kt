/*
 * Converts Relationship to and from a JSON string; TaskFilterInputAdapter uses it for the
 * relationship_type field.
 */
package app.network.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.quadaro.meistertask.sync.network.model.type.Relationship

/**
 * An adapter for [Relationship]
 */
object RelationshipAdapter : Adapter<Relationship> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Relationship {
        // The !! assertion throws a NullPointerException when nextString returns null rather than
        // a string.
        return Relationship.safeValueOf(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Relationship) {
        writer.value(value.rawValue)
    }
}
