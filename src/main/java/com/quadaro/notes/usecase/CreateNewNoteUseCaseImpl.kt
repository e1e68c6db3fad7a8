/*
 * Creates a note named from a string resource on the IO dispatcher and returns its token,
 * recording a creation event only when a token comes back.
 */
package com.quadaro.notes.usecase

import com.quadaro.shared.tracking.models.NoteCreateSource
import com.quadaro.shared.tracking.models.NoteType
import com.squareup.anvil.annotations.ContributesBinding
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import editor.bridge.NoteRepository
import app.resources.ResourceProvider
import app.registry.AppScope
import strings.StringIds
import tracking.NoteCreateEvent

@ContributesBinding(AppScope::class, CreateNewNoteUseCase::class)
class CreateNewNoteUseCaseImpl @Inject constructor(
    private val noteRepository: NoteRepository,
    private val resourceProvider: ResourceProvider,
) : CreateNewNoteUseCase {
    /**
     * Any exception from the name lookup or the repository becomes Result.failure, while a null
     * token is a success that holds null.
     */
    override suspend operator fun invoke(): kotlin.Result<String?> =
        runCatching {
            withContext(Dispatchers.IO) {
                val name = resourceProvider.getString(StringIds.newNoteName)
                val noteToken: String? = noteRepository.create(name = name)
                // No event is tracked when the repository returns no token.
                if (noteToken != null) {
                    NoteCreateEvent(NoteType.ROOT, NoteCreateSource.NEW_NOTE).track()
                }
                noteToken
            }
        }
}
