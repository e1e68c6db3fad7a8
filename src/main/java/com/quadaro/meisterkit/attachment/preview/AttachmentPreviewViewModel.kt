/*
 * Declares the contract between the attachment preview screen and its logic. The screen reads a
 * state stream and an effect stream, and sends user actions through onIntent. State has one
 * variant per kind of preview, and each variant carries the view-only and loading flags.
 */
package com.quadaro.meisterkit.attachment.preview

import android.net.Uri
import androidx.annotation.DrawableRes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The ViewModel responsible for
 * - mapping [Attachment] to [State]
 * - converts UI interactions into [Effect]
 */
internal interface AttachmentPreviewViewModel {

    /**
     * Null until a first state has been produced, so collectors must handle that empty case.
     */
    val state: StateFlow<State?>
    val effects: Flow<Effect>

    fun onIntent(intent: Intent)

    sealed interface State {

        val isViewOnly: Boolean
        val isLoading: Boolean

        data class File(
            val size: String?,
            val name: String,
            @DrawableRes val placeholderIcon: Int,
            override val isViewOnly: Boolean,
            override val isLoading: Boolean
        ) : State

        data class Image(
            val uri: Uri,
            override val isViewOnly: Boolean,
            override val isLoading: Boolean
        ) : State

        data class Link(
            val name: String,
            override val isViewOnly: Boolean,
            override val isLoading: Boolean
        ) : State
    }

    sealed interface Effect {
        data class Open(val uri: Uri) : Effect
        data class Share(val uri: Uri) : Effect
    }

    sealed interface Intent {
        data object OpenFile : Intent
        data object Share : Intent
        data object ViewLink : Intent
        data object Delete : Intent
    }
}
