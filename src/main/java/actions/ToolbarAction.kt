package actions

/** Action Item list defines the possible states of an action that can be executed. */
sealed interface ToolbarAction {

    /**
     * Because the interface is sealed, every exhaustive `when` must handle any object added here.
     */
    data object Create : ToolbarAction
    data object Undo : ToolbarAction
    data object Redo : ToolbarAction
    data object Duplicate : ToolbarAction
    data object Share : ToolbarAction
    data object ToggleFavorite : ToolbarAction

}
