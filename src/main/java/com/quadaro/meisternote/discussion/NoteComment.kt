/*
 * Immutable comment record with identifiers, author, text, update time and edited flag.
 */
package com.quadaro.meisternote.discussion

import person.Person2

data class NoteComment(
    val id: Long,
    val token: String,
    val updatedAt: Long,
    val author: Person2,
    val text: String,
    val isEdited: Boolean,
)
