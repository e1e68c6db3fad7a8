/*
 * Checks that the new-note use case creates a root note named from the newNoteName string and
 * returns its token. It also checks that a repository failure comes back as a failed Result. The
 * fake repository records each name and parent pair, or throws when built failing. The resource
 * fake gives a real name only for newNoteName and "?" for every other string id.
 */
package com.quadaro.notes.usecase

import android.graphics.drawable.Drawable
import app.resources.ResourceProvider
import editor.bridge.Note
import editor.bridge.NoteRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import strings.StringIds

class CreateNewNoteUseCaseImplTest {
    private val resources = object : ResourceProvider {
        override fun getDrawable(drawableId: Int): Drawable? = null
        override fun getFormattedString(stringId: Int, vararg parameter: Any) = ""
        override fun getString(stringId: Int) = if (stringId == StringIds.newNoteName) "Untitled note" else "?"
        override fun getColor(colorId: Int) = 0
    }

    private class Notes(private val fail: Boolean) : NoteRepository {
        val created = mutableListOf<Pair<String, String?>>()
        override fun observeNote(noteToken: String): Flow<Note?> = emptyFlow()
        override suspend fun noteIdFor(noteToken: String): Long? = null
        override suspend fun create(name: String, parentNoteToken: String?): String {
            // The IllegalStateException thrown here has to come back as a failed Result for the
            // last assertion to pass.
            if (fail) error("offline")
            created += name to parentNoteToken
            return "new-token"
        }
    }

    @Test
    fun createsARootNoteUnderTheDefaultNameAndReportsFailures() = runBlocking {
        val notes = Notes(fail = false)
        assertEquals("new-token", CreateNewNoteUseCaseImpl(notes, resources)().getOrNull())
        // The recorded null parent shows the note was created at root level.
        assertEquals(listOf("Untitled note" to null), notes.created)

        assertTrue(CreateNewNoteUseCaseImpl(Notes(fail = true), resources)().isFailure)
    }
}
