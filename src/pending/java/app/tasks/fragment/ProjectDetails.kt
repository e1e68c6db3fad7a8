/*
 * Describes a task in full, with its project, assignment, labels, relations, checklists,
 * attachments, images, links, followers, files and summary. Every nested list here is non-null and
 * holds non-null nodes, unlike the package's other task types. Each nested node type extends a
 * shared field set and adds at most a child page or object.
 */
package app.tasks.fragment

interface ProjectDetails {
    val createdAt: Double?
    val updatedAt: Double?
    val notes: String?
    val sequence: Double?
    val sectionId: Int?
    val creatorId: Int?
    val assigneeId: Int?
    val id: Int
    val name: String
    val status: Int?
    val token: String
    val ownerId: Int?
    val assignment: Assignment
    val dueAt: Double?
    val completedAt: Double?
    val commentCount: Int?
    val attachmentCount: Int?
    val checklistItemCount: Int?
    val checklists: Checklists
    val project: Project
    val attachments: Attachments
    val taskLabels: TaskLabels
    val relations: Relations
    val summary: Summary
    val links: Links
    val images: Images
    val followers: Followers
    val files: Files

    interface Links {
        val nodes: List<Node>

        interface Node : LinkFields
    }

    /**
     * Unlike Project.Checklists, each node's items here are typed as ChecklistItemFields.
     */
    interface Checklists {
        val nodes: List<Node>

        interface Node : ChecklistFields {
            val items: Items

            interface Items {
                val nodes: List<Item>

                interface Item : ChecklistItemFields
            }
        }
    }

    interface Followers {
        val nodes: List<Node>

        interface Node : FollowerFields
    }

    interface Attachments {
        val nodes: List<Node>

        interface Node : Attachment2
    }

    /**
     * The task's project: ProjectOverview fields plus its sections, activities, workspace,
     * settings, member roles, labels and checklists.
     */
    interface Project : ProjectOverview {
        val sections: Sections
        val activities: Activities
        val workspace: WorkspaceRef
        val values: List<Value>
        val positions: Positions
        val labels: Labels
        val checklists: Checklists

        interface Sections {
            val nodes: List<Node>

            interface Node : Timed
        }

        interface Checklists {
            val nodes: List<Node>

            interface Node : ChecklistFields {
                val items: Items

                interface Items {
                    /**
                     * Items are typed only as Any, so a reader has to check each item's type
                     * before using it.
                     */
                    val nodes: List<Any>
                }
            }
        }

        companion object {
            /**
             * Returns the receiver as ProjectOverview; since Project extends it, the result is
             * never null for a non-null receiver.
             */
            fun Project.projectOverviewOrNull(): ProjectOverview? {
                return this as? ProjectOverview
            }
        }

        interface Activities {
            val nodes: List<Node>

            interface Node : ActivityFields {
                // Each activity carries a non-null list of child entries.
                val entries: List<Entry>

                interface Entry : ActivityFields.Child
            }
        }

        interface Labels {
            val nodes: List<Node>

            interface Node : LabelFields
        }

        interface WorkspaceRef : Workspace

        interface Positions {
            val nodes: List<Node>

            interface Node : Positioned
        }

        interface Value : NamedValue
    }

    interface Images {
        val nodes: List<Node>

        interface Node : Attachment2
    }

    interface TaskLabels {
        val nodes: List<Node>

        /**
         * Adds the label's own fields to Ordered's task-label link.
         */
        interface Node : Ordered {
            val label: Label

            interface Label : LabelFields
        }
    }

    /**
     * Adds the assigned person to Indexed's link fields.
     */
    interface Assignment : Indexed {
        val person: Person

        interface Person : PersonFields
    }

    interface Relations {
        val nodes: List<Node>

        interface Node : Indexed2
    }

    interface Summary : SummaryFields

    interface Files {
        val nodes: List<Node>

        interface Node : FileFields
    }
}
