package app.tasks.fragment

/**
 * Only id, name and token are non-null; every other field may be absent.
 */
interface Account {
    val createdAt: Double?
    val updatedAt: Double?
    val color: String?
    val sequence: Int?
    val archived: Boolean?
    val ownerId: Int?
    val personId: Int?
    val id: Int
    val name: String
    val status: Int?
    val token: String
    val notes: String?
    val icon: String?

    interface Ref : Workspace {
        companion object {
            /**
             * Ref extends Workspace, so this cast succeeds for every Ref.
             */
            fun Ref.workspaceOrNull(): Workspace? {
                return this as? Workspace
            }
        }
    }
}
