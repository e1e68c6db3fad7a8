package com.quadaro.meisternote.notelisting

import com.quadaro.meisternote.utils.Color
import com.quadaro.meisternote.utils.IconId

/**
 * Icon of a note.
 */
data class NoteIcon(
    val id: IconId,
    val color: Color,
    val isPrimary: Boolean
)
