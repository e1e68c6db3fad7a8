/*
 * Checks a note's current permission against a required level by reading the note once from the
 * listing repository and handing both levels to PermissionChecker.
 */
package com.quadaro.meisternote.note.internal.usecase

import com.quadaro.meisternote.notelisting.NoteRepository
import com.quadaro.meisternote.person.Permission
import com.quadaro.meisternote.person.repository.PermissionChecker
import kotlinx.coroutines.flow.first

internal class CheckNotePermissionUseCaseImpl(
    private val noteListingRepository: NoteRepository,
) : NotePermissionUseCase {
    override suspend fun checkPermission(noteToken: String, required: Permission) {
        // first() suspends until the flow emits, then takes only that one value and stops
        // observing.
        val note = noteListingRepository.observeNote(noteToken).first()
        PermissionChecker.checkPermission(required, note.permission)
    }
}
