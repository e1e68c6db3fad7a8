package com.quadaro.notes.usecase

import com.quadaro.shared.tracking.NoteCreateEvent
import com.quadaro.shared.tracking.models.NoteCreateSource
import com.quadaro.shared.tracking.models.NoteType
import com.squareup.anvil.annotations.ContributesBinding
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.NoteRepository
import app.resources.ResourceProvider
import scope.AppScope
import strings.StringIds

@ContributesBinding(AppScope::class, CreateNewNoteUseCase::class)
class CreateNewNoteUseCaseImpl @Inject constructor(
    private val noteRepository: NoteRepository,
    private val resourceProvider: ResourceProvider,
) : CreateNewNoteUseCase {
    /**
     * Exceptions from the string lookup or the repository become a failure result; a null token is
     * a success holding null.
     */
    override suspend operator fun invoke(): kotlin.Result<String?> =
        runCatching {
            withContext(Dispatchers.a()) {
                val name = resourceProvider.getString(StringIds.newNoteName)
                val noteToken: String? = noteRepository.createNote(name = name)
                // The event is tracked only when a token came back.
                if (noteToken != null) {
                    NoteCreateEvent(NoteType.ROOT, NoteCreateSource.NEW_NOTE).track()
                }
                noteToken
            }
        }
}
