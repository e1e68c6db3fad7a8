/*
 * A task as shown on a board, with its cover attachment, labels, pin, running work interval and
 * target relationships. Unlike Person2, name is non-null while the attachment count and the two
 * checklist item counts may be null. Each page wrapper's nodes list and its entries may be null.
 */
package app.tasks.fragment

interface Task3 {
    val id: Int
    val name: String
    val token: String?
    val notes: String?
    val due: Double?
    val assigned_to_id: Int?
    val section_id: Int
    val sequence: Double
    val status: Int
    val attachments_count: Int?
    val closed_cl_items_count: Int?
    val total_cl_items_count: Int?
    val comments_count: Int?
    val created_at: Double?
    val updated_at: Double?
    val status_changed_by_id: Int?
    val status_updated_at: Double?
    val cover_attachment: CoverAttachment?
    val task_labels_paginated: TaskLabels?
    val task_pin: TaskPin?
    val active_work_interval: ActiveWorkInterval?
    val target_relationships_paginated: TargetRelationships?

    interface CoverAttachment : Account2

    interface TaskLabels {
        val nodes: List<Node?>?

        interface Node : Label2
    }

    /**
     * Adds the pinned object, typed as Stat, to Indexed's pin link.
     */
    interface TaskPin : Indexed {
        val pin: Pin

        interface Pin : Stat
    }

    interface ActiveWorkInterval : Ranking

    interface TargetRelationships {
        val nodes: List<Node?>?

        interface Node : Attachment2
    }
}
