/*
 * Checks the extension that turns note groups into list sections for the UI. A named group keeps
 * its own id, name and expanded flag, while the others section gets id -1 and the fallback name
 * passed in. Each note in a section becomes one visual that carries the note's token, an icon
 * drawable resource and an icon colour.
 */
package notes.mapper

import androidx.compose.ui.graphics.Color as ComposeColor
import com.quadaro.meisternote.notelisting.NoteGroup
import com.quadaro.meisternote.notelisting.NoteIcon
import com.quadaro.meisternote.person.Permission
import com.quadaro.meisternote.utils.Color
import com.quadaro.meisternote.utils.IconId
import org.junit.Assert.assertEquals
import org.junit.Test

class NoteGroupMapperTest {
    /**
     * One note is shared by both sections; its Notebook icon in Default colour is what the visual
     * assertions check.
     */
    private val note = NoteGroup.Note(7, "tok", "Plans", NoteIcon(IconId.Notebook, Color.Default, true), "https://share/tok", Permission.Editing)

    @Test
    fun groupsBecomeListSectionsAndOthersGetTheFixedIdAndGivenName() {
        // The "Other notes" argument goes unused for a named group, which keeps "Work".
        val named = NoteGroup.Group(3, "Work", isExpanded = false, notes = listOf(note)).toNoteGroupUi("Other notes")
        assertEquals(3L, named.id)
        assertEquals("Work", named.name)
        assertEquals(false, named.isExpanded)

        val others = NoteGroup.Others(isExpanded = true, notes = listOf(note)).toNoteGroupUi("Other notes")
        assertEquals(-1L, others.id)
        assertEquals("Other notes", others.name)

        val item = others.noteVisuals.single()
        assertEquals("tok", item.token)
        assertEquals(resources.R.drawable.ic_notebook, item.iconRes)
        // list icons are always coloured for the dark theme: Default is white
        assertEquals(ComposeColor(0xFFFFFFFF), item.iconColor)
    }
}
