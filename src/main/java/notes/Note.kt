package notes

import com.quadaro.meisternote.notelisting.NoteIcon

/**
 * A note as the recents list shows it: its token, title and icon.
 */
interface Note {
    fun token(): String

    fun title(): String

    fun style(): NoteIcon
}
