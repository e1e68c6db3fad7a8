package editor.bridge

/**
 * This sealed Interface represents all EditorEvents that can happen in the Note Editing Process.
 */
sealed interface EditorEvent {
    /**
     * This is the first call of the Editor after the initialization.
     */
    data class Initialized(val setupData: EditorAction) : EditorEvent

    /**
     * Represents an event that should be tracked
     */
    data class TrackingEvent(val name: String, val properties: Map<String,  String>) : EditorEvent

    /**
     * This event gets fired when the "use undo" and "use redo" state changes in the Editor
     */
    data class ChangeHistory(val canUndo: Boolean, val canRedo: Boolean) : EditorEvent

    /**
     * This event is fired when the user opens an other note in the Editor
     */
    data class OpenNote(val token: String, val rootToken: String?) : EditorEvent

    /**
     * This event is send when the user wants to start a discussion
     */
    data class StartDiscussion(val blockToken: String, val blockText: String) : EditorEvent

    /**
     * This event is send when the user wants to see comments for a conversation
     */
    data class OpenDiscussion(val discussionId: Long, val discussionToken: String) : EditorEvent

    /**
     * This event is send when tapping on a media item which can be previewed in a platformspecific manner
     */
    data class OpenMediaPreview(val contentType: String, val fileName: String, val url: String) : EditorEvent

    /**
     * This event is send when tapping on a link which is handled by an application specific link handling
     */
    data class OpenDeeplink(val url: String) : EditorEvent

    /**
     * Marks an event as already consumed
     */
    data object Consumed : EditorEvent
}
