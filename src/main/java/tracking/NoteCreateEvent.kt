/*
 * Deferred "note-create" event under a versioned schema. Its payload adds the note type's value
 * and the creation source's value to a fixed product entry.
 */
package tracking

import app.tracking.DeferredEvent
import com.quadaro.shared.tracking.models.NoteCreateSource
import com.quadaro.shared.tracking.models.NoteType

class NoteCreateEvent(type: NoteType, source: NoteCreateSource) : DeferredEvent(
    action = "note-create",
    schema = "iglu:co.meister/note-create/jsonschema/3-2-0",
    payload = mapOf("product" to "mn", "type" to type.value, "source" to source.value),
)
