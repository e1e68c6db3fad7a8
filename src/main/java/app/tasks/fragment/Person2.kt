/*
 * Describes a task with its full set of related pages: labels, attachments, custom fields,
 * checklists with their items, pin, timeline item, subscriptions, owner relationships and work
 * intervals. Each page wrapper exposes a nodes list that may itself be null and may hold null
 * entries, so a reader has to check both. Unlike Task3, the attachment count and the two checklist
 * item counts are non-null here.
 */
package app.tasks.fragment

interface Person2 {
    val id: Int
    val assigned_to_id: Int?
    val attachments_count: Int
    val closed_cl_items_count: Int
    val total_cl_items_count: Int
    val comments_count: Int?
    val due: Double?
    val token: String?
    val name: String?
    val section_id: Int
    val sequence: Double
    val status: Int
    val notes: String?
    val created_at: Double?
    val updated_at: Double?
    val status_changed_by_id: Int?
    val status_updated_at: Double?
    val task_labels_paginated: TaskLabelsPaginated?
    val attachments_paginated: AttachmentsPaginated
    val custom_fields_paginated: CustomFieldsPaginated?
    val checklists_paginated: ChecklistsPaginated?
    val task_pin: TaskPin2?
    val timeline_item: TimelineItem2?
    val task_subscriptions_paginated: TaskSubscriptionsPaginated?
    val owner_relationships_paginated: OwnerRelationshipsPaginated?
    val work_intervals_paginated: WorkIntervalsPaginated?

    interface TaskLabelsPaginated {
        val nodes: List<Ordered2?>?
    }

    interface AttachmentsPaginated {
        val nodes: List<Account2?>?
    }

    interface CustomFieldsPaginated {
        val nodes: List<Entry?>?
    }

    interface ChecklistsPaginated {
        val nodes: List<ChecklistNode?>?

        interface ChecklistNode : Tally {
            val checklist_items_paginated: ChecklistItemsPaginated?

            interface ChecklistItemsPaginated {
                val nodes: List<Metrics2?>?
            }
        }
    }

    /**
     * Adds the pinned object to Ordered3's link; the pin's own sequence may be null, unlike the
     * link's.
     */
    interface TaskPin2 : Ordered3 {
        val pin: Pin2

        interface Pin2 : Option {
            val __typename: String
            val sequence: Double?
        }
    }

    interface TimelineItem2 : Gauge

    interface TaskSubscriptionsPaginated {
        val nodes: List<Indexed2?>?
    }

    interface OwnerRelationshipsPaginated {
        val nodes: List<Attachment2?>?
    }

    interface WorkIntervalsPaginated {
        val nodes: List<Ranking?>?
    }
}
