package app.note.permission

import app.discussion.NoteResponse
import app.discussion.NoteSetting
import com.quadaro.meisternote.network.Icon2
import com.quadaro.meisternote.notelisting.NoteIcon
import com.quadaro.meisternote.utils.Color
import com.quadaro.meisternote.utils.IconId
import org.junit.Assert.assertEquals
import org.junit.Test

class NoteIconMapperTest {
    private fun setting(icon: Icon2?) =
        NoteResponse.NoteSetting("NoteSetting", 1, NoteSetting(1, "icon", icon, "NoteSetting"))

    @Test
    fun firstIconSettingDecidesTheNoteIcon() {
        val mapper = NoteIconMapper()
        val secondary = Icon2(id = 2, selectedColor = 3, type = "mn_secondary_icon")
        val icon = mapper.toNoteIcon(listOf(null, setting(null), setting(secondary), setting(Icon2(1, 1, "mn_primary_icon"))))

        assertEquals(NoteIcon(IconId.fromSecondaryId(2), Color.fromId(3), isPrimary = false), icon)
        // the spec written back names the same list and index
        assertEquals(2, mapper.toIconSpec(icon).icon)
        // no icon setting at all: the default primary icon in the default colour
        assertEquals(NoteIcon(IconId.default, Color.Default, isPrimary = true), mapper.toNoteIcon(null))
    }
}
