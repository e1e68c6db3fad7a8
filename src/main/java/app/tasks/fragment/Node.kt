/*
 * Places a project inside a project group by sequence. Because Payload extends Workspace,
 * asWorkspace returns the receiver itself for any Payload.
 */
package app.tasks.fragment

interface Node {
    val id: Int
    val project_id: Int
    val project_group_id: Int
    val sequence: Double?
    val updated_at: Double?
    val project: Payload?

    interface Payload : Workspace {
        companion object {
            fun Payload.asWorkspace(): Workspace? = this as? Workspace
        }
    }
}
