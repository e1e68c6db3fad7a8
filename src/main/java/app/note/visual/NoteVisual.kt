/*
 * Display model of a note that can nest its pages as further NoteVisual values. Values from id
 * through permission must be given; the rest default to a collapsed, non-root note with no pages
 * or parent name.
 */
package app.note.visual

import androidx.compose.ui.graphics.Color
import com.quadaro.meisternote.person.Permission
import com.quadaro.notes.util.extensions.isReadOnly

data class NoteVisual(
    val id: Long,
    val name: String,
    val iconRes: Int,
    val iconColor: Color,
    val token: String,
    val shareUrl: String,
    val permission: Permission?,
    val isExpanded: Boolean = false,
    val isRootNote: Boolean = false,
    val pages: List<NoteVisual> = emptyList(),
    val parentNoteName: String? = null
) {
    val hasPages: Boolean
        get() = pages.isNotEmpty()
    fun isPermissionEditable(): Boolean = permission.isReadOnly()

    /**
     * False when permission is null.
     */
    val isRestricted: Boolean
        get() = permission == Permission.Restricted
}
