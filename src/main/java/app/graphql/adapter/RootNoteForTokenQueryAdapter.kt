/*
 * Reads and writes the Data payload of FindRootNoteByTokenQuery, whose only field,
 * rootNoteForToken, is delegated to RootNoteForTokenResultAdapter.
 */
package app.graphql.adapter

import app.graphql2.FindRootNoteByTokenQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object RootNoteForTokenQueryAdapter : Adapter<FindRootNoteByTokenQuery.Data> {
    private val RESPONSE_NAMES = listOf("rootNoteForToken")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FindRootNoteByTokenQuery.Data {
        var rootNoteForToken: FindRootNoteByTokenQuery.RootNoteForToken? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the rootNoteForToken object, which
                // RootNoteForTokenResultAdapter needs because it rewinds and reads the object
                // twice. nullable() turns a JSON null into null, and a missing key also leaves the
                // field null.
                0 -> rootNoteForToken = RootNoteForTokenResultAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        return FindRootNoteByTokenQuery.Data(
                rootNoteForToken
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FindRootNoteByTokenQuery.Data) {
        writer.name("rootNoteForToken")
        // The same wrapping writes a null rootNoteForToken as JSON null under its name.
        RootNoteForTokenResultAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.rootNoteForToken)
    }
}
