package editor.bridge

/**
 * Converts between the host and the Editor: keyboard changes become EditorActions, and JSON
 * messages from the Editor become EditorEvents.
 */
interface EditorBridge {
    /**
     * Default setup of the Editor
     */
    val defaultSetup: EditorAction

    /**
     * Initial setup of the Editor
     */
    val initialSetup: EditorAction

    /**
     * Cached setup of the Editor
     */
    val cachedSetup: EditorAction

    /**
     * Should be called when the size of the Keyboard changes
     * - returns: An EditorAction for the Editor
     */
    fun onKeyboardChange(keyboardChange: KeyboardChange): EditorAction

    /**
     * Receives JSON messages from the Editor
     * - returns: The EditorEvent described by the message
     */
    suspend fun handleEditorMessage(data: String): EditorEvent?
}
