/*
 * Models the reaction picker's states: idle, showing one ReactionView, or carrying an int pair as
 * a path, optionally with a selected view.
 */
package com.quadaro.meistertask.view.reaction

internal sealed class ReactionState {
    sealed class PathReaction(val path: Pair<Int, Int>) : ReactionState() {
        class PathOnlyReaction(path: Pair<Int, Int>) : PathReaction(path) {}

        class SelectedPathReaction(val selectedView: ReactionView, path: Pair<Int, Int>) : PathReaction(path)
    }

    object IdleReaction : ReactionState()

    class ViewReaction(val view: ReactionView) : ReactionState()
}
