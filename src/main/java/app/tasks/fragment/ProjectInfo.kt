/*
 * A project's listing fields with its group and workspace; only ownerId is nullable.
 */
package app.tasks.fragment

interface ProjectInfo {
    val sequence: Double
    val group: Group
    val ownerId: Int?
    val archived: Boolean
    val kind: Int
    val workspace: WorkspaceRef
    val id: Int
    val name: String
    val status: Int
    val token: String

    interface Group {
        val kind: Int
        val id: Int
    }

    interface WorkspaceRef : Workspace {
        companion object {
            /**
             * Returns the receiver as Workspace; never null, since WorkspaceRef extends Workspace.
             */
            fun WorkspaceRef.workspaceOrNull(): Workspace? {
                return this as? Workspace
            }
        }
    }
}
