package com.quadaro.meistertask.notifications

/**
 * The note a notification is about, with the discussion and comment it points at.
 */
data class Note(
    val id: Long,
    val title: String,
    val imageUrl: String?,
) {
    data class Discussion(
        val id: Long,
        val note: Note,
    ) {
        data class Comment(
            val id: Long,
            val text: String,
            val discussion: Discussion,
        )
    }
}
