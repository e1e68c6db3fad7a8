/*
 * Looks up notes by token, as a flow or as an id, and creates new notes.
 */
package editor.bridge

import kotlinx.coroutines.flow.Flow

interface NoteRepository {
    fun observeNote(noteToken: String): Flow<Note?>
    suspend fun noteIdFor(noteToken: String): Long?
    suspend fun create(name: String, parentNoteToken: String? = null): String?
}
