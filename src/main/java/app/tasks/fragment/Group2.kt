/*
 * Read-only group within a team, with nullable active person ids.
 */
package app.tasks.fragment

interface Group2 {
    val id: Int
    val name: String
    val team_id: Int
    val active_person_ids: List<Int>?
}
