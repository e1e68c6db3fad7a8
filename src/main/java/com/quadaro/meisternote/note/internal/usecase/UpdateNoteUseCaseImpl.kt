/*
 * Debounces note title updates: each call cancels the pending job and launches a new one, which
 * waits 850 ms, looks up the note id, then sends a title mutation and logs any failure.
 */
package com.quadaro.meisternote.note.internal.usecase

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.quadaro.meisternote.utils.logFailure
import com.quadaro.meisternote.utils.mapResponse
import app.graphql2.UpdateNoteTitleMutation
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import editor.bridge.NoteRepository
import app.network.graphql.NoteUpdateInput
import app.note.webeditor.WebEditorNote

class UpdateNoteUseCaseImpl(
    private val networkClient: ApolloClient,
    private val noteRepository: NoteRepository
) : UpdateNoteUseCase {

    /**
     * The pending debounce job, shared across calls and guarded by synchronized on this instance.
     */
    private var updateJob: Job? = null

    /**
     * Since launch runs in the withContext scope, invoke suspends until this job finishes or a
     * later call cancels it.
     */
    override suspend operator fun invoke(metadata: WebEditorNote) = withContext(Dispatchers.IO) {
        synchronized(this@UpdateNoteUseCaseImpl) {
            updateJob?.cancel()

            updateJob = launch {
                updateNoteChangesChannel(metadata)
            }
        }
    }

    private suspend fun updateNoteChangesChannel(metadata: WebEditorNote) {
        // Debounce: a newer update cancels this job while it is still waiting
        delay(850.milliseconds)

        // Suspends until the repository emits a non-null note for the token.
        val note = noteRepository.observeNote(metadata.noteToken).filterNotNull().first()

        // A blank title omits the name field from the input.
        val input = NoteUpdateInput(
            id = note.id,
            name = if (metadata.title.isBlank()) Optional.absent() else Optional.present(metadata.title)
        )

        networkClient.mutation(UpdateNoteTitleMutation(input)).run {
            withContext(Dispatchers.IO) {
                // Only the first mapped response is awaited; any exception is caught and logged,
                // not thrown.
                runCatching { toFlow().mapResponse().first() }
                    .logFailure()
            }
        }
    }
}
