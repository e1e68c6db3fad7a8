package editor.bridge

/**
 * Keyboard state passed to EditorBridge.onKeyboardChange; Hidden carries no geometry.
 */
sealed interface KeyboardChange {
    /**
     * Indicates a resize of the keyboard
     */
    data class Size(
        val x: Int,
        val y: Int,
        val width: Int,
        val height: Int,
        val isDetached: Boolean
    ) : KeyboardChange

    /**
     * Indicates a full hidden keyboard
     */
    data object Hidden : KeyboardChange
}
