package com.quadaro.meisternote.notelisting

import com.quadaro.meisternote.person.Permission

/**
 * A note together with its nested notes.
 */
data class NoteListing(
    val id: Long,
    val name: String,
    val token: String,
    val icon: NoteIcon,
    val shareUrl: String,
    val permission: Permission?,
    val notes: List<NoteListing>
)
