package app.note.webeditor

import com.quadaro.meisternote.notelisting.NoteListing
import com.quadaro.meisternote.person.Permission

/**
 * Whether the current user may only read the note.
 */
val NoteListing.isReadOnly: Boolean
    get() = permission.isNotEditable

/**
 * Anything other than [Permission.Editing] is not editable.
 */
private val Permission?.isNotEditable: Boolean
    get() = this != Permission.Editing
