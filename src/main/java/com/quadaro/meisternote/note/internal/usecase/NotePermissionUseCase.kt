/*
 * Declares a suspending check of a note, identified by token, against a required Permission.
 */
package com.quadaro.meisternote.note.internal.usecase

import com.quadaro.meisternote.person.Permission

interface NotePermissionUseCase {
    suspend fun checkPermission(
        noteToken: String,
        required: Permission,
    )
}
