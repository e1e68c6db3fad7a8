/*
 * Stores an editor change for a note as a pending local NoteChangeEntity. It first checks Editing
 * permission, then resolves the note id, waits for the current person and builds the change
 * through the mapper. All of this runs on the IO dispatcher inside runCatching, so any thrown
 * failure is only logged. That includes a denied permission, a null note id and a mapper error.
 * The caller returns normally either way and can't tell whether the change was stored.
 */
package com.quadaro.meisternote.note.internal.usecase

import com.quadaro.meisternote.db.NoteChangeDao
import com.quadaro.meisternote.db.NoteChangeEntity
import com.quadaro.meisternote.note.repository.NoteResponseMapper
import com.quadaro.meisternote.person.Permission
import com.quadaro.meisternote.utils.logFailure
import editor.bridge.NoteRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import person.PersonRepository

internal class UpdateNoteContentUseCaseImpl(
    private val noteRepository: NoteRepository,
    private val noteMemberRepository: PersonRepository,
    private val noteChangeFactory: NoteResponseMapper,
    private val checkNotePermission: NotePermissionUseCase,
    private val noteChangeDao: NoteChangeDao,
) : NoteChangeUseCase {

    override suspend fun submitChange(noteToken: String, change: String) {
        // Repository and DAO calls run off the caller's thread on the IO dispatcher.
        withContext(Dispatchers.IO) {

            // Failures are caught here and handed to logFailure, not rethrown.
            runCatching {
                // Throws if the user does not have Editing rights
                checkNotePermission.checkPermission(noteToken, Permission.Editing)

                // The note id is read after the permission check and before the change is built.
                val noteId = noteRepository.noteIdFor(noteToken)!!
                // Suspends until a non-null current person is emitted. If none is ever emitted,
                // submitChange does not return.
                val member = noteMemberRepository.observeCurrentPerson().filterNotNull().first()
                // The mapper's userFingerprint, changes and noteId are copied into the entity, and
                // the mapper's own revision value is not used.
                val noteChanges = noteChangeFactory.createChange(
                    change = change,
                    author = member,
                    noteId = noteId,
                )

                // A revisionId of Long.MAX_VALUE marks the change as local, still to be uploaded.
                noteChangeDao.add(
                    listOf(
                        NoteChangeEntity(
                            userFingerprint = noteChanges.userFingerprint,
                            changes = noteChanges.changes,
                            noteId = noteChanges.noteId,
                            revisionId = Long.MAX_VALUE,
                        ),
                    ),
                )
            }.logFailure()
        }
    }
}
