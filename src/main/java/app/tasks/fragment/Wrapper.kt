/*
 * Because Wrapper extends Board, asWrapper returns the receiver as Board.
 */
package app.tasks.fragment

interface Wrapper : Board {
    companion object {
        fun Wrapper.asWrapper(): Board? = this as? Board
    }
}
