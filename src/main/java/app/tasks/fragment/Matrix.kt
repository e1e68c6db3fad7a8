/*
 * Nests session owner data: preferences as Tile entries, team preferences as Rating entries,
 * backgrounds as Record entries, plus recent project and task ids. Every list may be null.
 */
package app.tasks.fragment

interface Matrix {
    val sessionOwner: Grid

    interface Grid {
        val preferences: List<Tile>?
        val team: Bounds?
        val dashboardBackgrounds: List<Record>?
        val recentProjectIds: List<Int>?
        val recentTaskIds: List<Int>?

        interface Bounds {
            val teamPreferences: List<Rating>?
        }
    }
}
