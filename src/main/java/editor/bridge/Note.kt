package editor.bridge

import com.quadaro.meisternote.notelisting.NoteIcon
import com.quadaro.meisternote.notelisting.NoteListing

/**
 * This Data Structure serves as a bridge between the internal data structure
 * and the Note Core Editor.
 */
data class Note(
    val id: Long,
    val token: String,
    val name: String,
    val icon: NoteIcon,
    val shareUrl: String,
    val root: NoteListing?,
    val jsContent: List<EditorAction>
) {
    /**
     * Derived from root; as a body property it is excluded from equals, hashCode and toString.
     */
    val hasNoRoot: Boolean = root == null
}
