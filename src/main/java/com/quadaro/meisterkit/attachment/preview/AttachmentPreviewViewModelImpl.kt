/*
 * Implements the preview logic for one fixed attachment. The state stream combines the loading
 * flag with that attachment through mapToState, and is shared eagerly in viewModelScope. Each
 * intent runs in its own coroutine. Open and share first fetch a local copy through the
 * repository, with the loading flag raised during the fetch, then emit an effect.
 */
package com.quadaro.meisterkit.attachment.preview

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quadaro.meisterkit.attachment.Attachment
import com.quadaro.meisterkit.attachment.AttachmentRepository
import com.quadaro.meisterkit.attachment.FileType
import com.quadaro.meisterkit.attachment.icon
import com.quadaro.meisterkit.attachment.preview.AttachmentPreviewViewModel.Effect
import com.quadaro.meisterkit.attachment.preview.AttachmentPreviewViewModel.Intent
import com.quadaro.meisterkit.attachment.preview.AttachmentPreviewViewModel.State
import com.quadaro.meisterkit.utils.Logger
import com.quadaro.meisterkit.utils.ResourceFormatter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class AttachmentPreviewViewModelImpl(
    private val attachment: Attachment,
    private val resourceHelper: ResourceFormatter,
    private val repository: AttachmentRepository
) : ViewModel(), AttachmentPreviewViewModel {

    private val isLoading = MutableStateFlow(false)

    /**
     * flowOf emits only once, so after the first state, only changes to isLoading produce new
     * states.
     */
    override val state: StateFlow<State?> = combine(isLoading, flowOf(attachment), ::mapToState)
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Has no replay or buffer, so an effect emitted while nothing is collecting is dropped.
     */
    override val effects = MutableSharedFlow<Effect>()

    // Falls back to the URI when the attachment has no readable name
    private fun getFormattedName(attachment: Attachment): String {
        var fileName = attachment.name
        // For example, a name made only of spaces yields the URI string instead.
        if (fileName.isBlank()) {
            fileName = attachment.uri.toString()
        }

        return fileName
    }

    private suspend fun getLocalUri(): Uri? {
        return runCatching {
            isLoading.update { true }
            repository.getFile(attachment)
        }.fold(
            onSuccess = { it },
            onFailure = {
                Logger.debugThrowable(it)
                null
            }
        ).run {
            // Runs after fold on both the success and failure paths, so the loading flag is
            // cleared however the fetch ends. A failure is logged and yields null.
            isLoading.update { false }
            this
        }
    }

    private fun mapToState(isLoading: Boolean, attachment: Attachment): State {
        // Links and images get their own states. Every other file type becomes File, whose size
        // stays null when the attachment reports no size.
        return when (attachment.type.fileType) {
            FileType.LINK -> State.Link(
                name = getFormattedName(attachment),
                isViewOnly = attachment.isViewOnly,
                isLoading = isLoading
            )
            FileType.IMAGE -> State.Image(
                uri = attachment.uri,
                isViewOnly = attachment.isViewOnly,
                isLoading = isLoading
            )
            else -> State.File(
                size = attachment.size?.let { resourceHelper.formatFileSize2(it.toLong()) },
                name = getFormattedName(attachment),
                placeholderIcon = attachment.type.fileType.icon(),
                isViewOnly = attachment.isViewOnly,
                isLoading = isLoading
            )
        }
    }

    override fun onIntent(intent: Intent) {
        viewModelScope.launch {
            when (intent) {
                // When the fetch fails, the local URI is null and nothing is emitted.
                Intent.OpenFile -> getLocalUri()?.let { effects.emit(Effect.Open(uri = it)) }
                Intent.Share -> getLocalUri()?.let { effects.emit(Effect.Share(uri = it)) }
                // A link opens straight from its own URI, with no fetch and no loading state.
                Intent.ViewLink -> effects.emit(Effect.Open(uri = attachment.uri))
                Intent.Delete -> Unit
            }
        }
    }
}
