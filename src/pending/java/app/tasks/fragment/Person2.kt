package app.tasks.fragment

/**
 * Links, followers, attachments, labels, relations and files hold untyped nodes. Only checklists
 * are typed.
 */
interface Person2 {
    val createdAt: Double?
    val updatedAt: Double?
    val notes: String?
    val sequence: Double
    val sectionId: Int
    val creatorId: Int
    val assigneeId: Int?
    val id: Int
    val name: String
    val status: Int
    val token: String
    val ownerId: Int?
    val assignment: Assignment
    val dueAt: Double?
    val completedAt: Double?
    val commentCount: Int
    val attachmentCount: Int
    val checklistItemCount: Int?
    val checklists: Checklists
    val attachments: Attachments
    val taskLabels: TaskLabels
    val relations: Relations
    val summary: Summary
    val links: Links
    val followers: Followers
    val files: Files

    interface Links {
        val nodes: List<Any>
    }

    interface Checklists {
        val nodes: List<Node>

        interface Node : ChecklistFields {
            val items: Items

            interface Items {
                val nodes: List<Any>
            }
        }
    }

    interface Followers {
        val nodes: List<Any>
    }

    interface Attachments {
        val nodes: List<Any>
    }

    interface TaskLabels {
        val nodes: List<Any>
    }

    /**
     * Always present; its person exposes PersonFields.
     */
    interface Assignment : Indexed {
        val person: Person

        interface Person : PersonFields
    }

    interface Relations {
        val nodes: List<Any>
    }

    interface Summary : SummaryFields

    interface Files {
        val nodes: List<Any>
    }
}
