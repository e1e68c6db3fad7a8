/*
 * Serializes note update inputs through the adapter into a map-backed JSON writer and checks that
 * the id is always written and the name only when it is present.
 */
package app.adapters

import app.network.graphql.NoteUpdateInput
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.MapJsonWriter
import org.junit.Assert.assertEquals
import org.junit.Test

class IdNameInputAdapterTest {
    private fun write(input: NoteUpdateInput): Any? {
        val writer = MapJsonWriter()
        // The adapter writes fields only, so the test opens and closes the enclosing object
        // itself.
        writer.beginObject()
        IdNameInputAdapter.toJson(writer, CustomScalarAdapters.Empty, input)
        writer.endObject()
        return writer.root()
    }

    @Test
    fun nameIsSentOnlyWhenPresent() {
        assertEquals(mapOf("id" to 7L, "name" to "Plan"), write(NoteUpdateInput(7, Optional.present("Plan"))))
        assertEquals(mapOf("id" to 7L), write(NoteUpdateInput(7, Optional.Absent)))
    }
}
