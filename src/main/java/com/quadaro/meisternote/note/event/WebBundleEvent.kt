package com.quadaro.meisternote.note.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.note.webeditor.WebEditorNote

@Serializable
sealed interface WebBundleEvent {
    /**
     * Event that reports the state of the web bundle.
     *
     * @param state The state of the event.
     */
    @Serializable
    @SerialName("status")
    data class Status(val state: State) : WebBundleEvent {
        /**
         * This explicit serial name keeps the descriptor name fixed, so moving or renaming this
         * enum does not change it.
         */
        @SerialName("com.quadaro.meisternote.note.event.WebBundleEvent.Status.State")
        enum class State {
            /**
             * The wire value is lowercase "ready", and any other state string fails to decode.
             */
            @SerialName("ready")
            Ready,
        }
    }

    /**
     * Event that we receive when the note has changed.
     *
     * @param noteToken The unique identifier of the note.
     * @param content The new content of the note.
     */
    @Serializable
    @SerialName("updateNote")
    data class UpdateNote(
        val content: String,
        val noteToken: String,
    ) : WebBundleEvent

    /**
     * Event that we receive when the note has the updated metadata.
     *
     * @param metadata Metadata of the note.
     */
    @Serializable
    @SerialName("updateNoteMetadata")
    data class UpdateNoteMetadata(
        val metadata: WebEditorNote,
    ) : WebBundleEvent

    /**
     * Event that we receive when user requests to navigate to another note.
     *
     * @param href The URL of the note to navigate to.
     */
    @Serializable
    @SerialName("navigation")
    data class Navigation(
        val href: String,
    ) : WebBundleEvent

    @Serializable
    @SerialName("newDiscussion")
    data class NewDiscussion(
        val scopeIdentifier: String,
        val scopeType: String,
        val blockSnapshot: String,
    ) : WebBundleEvent

    @Serializable
    @SerialName("childPages")
    data class ChildPages(
        val noteToken: String,
    ) : WebBundleEvent

    /**
     * The Kotlin name differs from the wire name "discussionActivation". Only the SerialName has
     * to match.
     */
    @Serializable
    @SerialName("discussionActivation")
    data class SelectDiscussion(
        val discussionId: Long,
        val scopeIdentifier: String,
        val token: String,
    ) : WebBundleEvent

    @Serializable
    @SerialName("media")
    data class Media(
        val contentType: String,
        val fileName: String,
        val fileKey: String,
        val url: String,
    ) : WebBundleEvent

    @Serializable
    @SerialName("trackingEvent")
    data class TrackingEvent(
        val name: String,
        val properties: Map<String, String>,
    ) : WebBundleEvent

    @Serializable
    @SerialName("embed")
    data class Embed(
        val url: String,
    ) : WebBundleEvent

    @Serializable
    @SerialName("changeHistory")
    data class ChangeHistory(
        val canUndo: Boolean,
        val canRedo: Boolean,
    ) : WebBundleEvent

    @Serializable
    @SerialName("discussionOrder")
    data class SetDiscussionOrder(
        val discussions: List<Discussion>,
    ) : WebBundleEvent {
        /**
         * As with State, this fixes the descriptor name regardless of where the class lives.
         */
        @Serializable
        @SerialName("com.quadaro.meisternote.note.event.WebBundleEvent.SetDiscussionOrder.Discussion")
        data class Discussion(
            val id: Long,
            val token: String,
        )
    }

    /**
     * This empty companion lets extension functions be declared on WebBundleEvent.Companion.
     */
    companion object
}
