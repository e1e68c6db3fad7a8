package dragdrop

/**
 * A host screen that is told when a drag of the project list starts and ends, so it can lock its
 * own interaction meanwhile (NewProjectListFragment calls it with false at the start, true at the end).
 */
interface DragStateListener {
    fun setInteractionEnabled(enabled: Boolean)
}
