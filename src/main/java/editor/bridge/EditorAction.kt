package editor.bridge

/**
 * One JavaScript call that the note editor runs, e.g. `mnApp.undo()`.
 */
data class EditorAction(val script: String)
