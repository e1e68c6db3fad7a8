package mapper

import app.discussion.NoteResponse
import app.note.permission.NoteIconMapper
import notes.Note

/**
 * The recents list's notes: each note's token, name and icon (from its settings).
 */
class RecentNoteFactory(private val iconMapper: NoteIconMapper) {
    fun create(notes: List<NoteResponse>): List<Note> = notes.map { note ->
        object : Note {
            override fun token() = note.token

            override fun title() = note.name

            override fun style() = iconMapper.toNoteIcon(note.noteSettings)
        }
    }
}
