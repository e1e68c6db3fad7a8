package app.tasks.fragment

/**
 * A project's own fields as the project step-2 document selects them (ProjectItem). Only id is
 * always selected; the other fields follow the query's withProjectAttrs flag and may be absent.
 */
interface Account {
    val __typename: String
    val id: Int
    val status: Int?
    val team_id: Int?
    val name: String?
    val color: String?
    val creator_id: Int?
    val creator_name: String?
    val notes: String?
    val token: String?
    val created_at: Double?
    val updated_at: Double?
    val share_mode: Int?
    val mail_token: String?
    val isRestricted: Boolean?

    interface ProjectImage : Banner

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
