/*
 * Positions a swipeable row can rest at; partialAnchors and allAnchors pick the set used.
 */
package com.quadaro.notifications.components

enum class SwipeToDismissAnchor {
    Start,
    Default,
    Partial,
    End;

    companion object {
        fun partialAnchors() = listOf<SwipeToDismissAnchor>(Default, Partial)
        fun allAnchors() = listOf<SwipeToDismissAnchor>(Start, Default, End)
    }
}
