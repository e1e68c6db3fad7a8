package app.tasks.fragment

/**
 * Holds a single link and file plus label nodes, where ProjectDetails holds lists.
 */
interface Task3 {
    val createdAt: Double?
    val updatedAt: Double?
    val notes: String?
    val sequence: Double
    val sectionId: Int
    val creatorId: Int?
    val assigneeId: Int?
    val id: Int
    val name: String
    val status: Int
    val token: String
    val ownerId: Int?
    val assignment: Assignment
    val dueAt: Double?
    val completedAt: Double?
    val commentCount: Int?
    val attachmentCount: Int?
    val checklistItemCount: Int?
    val link: Link
    val labels: Labels
    val file: File
    val attachments: Attachments

    interface File : FileFields

    interface Link : LinkFields

    interface Attachments {
        val nodes: List<Node>

        interface Node : Attachment2
    }

    interface Labels {
        val nodes: List<Node>

        interface Node : Label2 {
            companion object {
                /**
                 * Node extends Label2, so this never returns null.
                 */
                fun Node.label2OrNull(): Label2? {
                    return this as? Label2
                }
            }
        }
    }

    /**
     * Builds on Ordered3 with a user, not on Indexed with a person as in Person2.
     */
    interface Assignment : Ordered3 {
        val user: User

        companion object {
            fun Assignment.ordered3OrNull(): Ordered3? {
                return this as? Ordered3
            }
        }

        interface User : UserFields
    }
}
