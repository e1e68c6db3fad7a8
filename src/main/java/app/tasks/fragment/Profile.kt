/*
 * Read-only record that combines scalar fields with small nested views of related objects. These
 * views cover the section's sequence, a pin id, labels, the project with the current role, a cover
 * thumbnail, a parent relationship name, paginated owner relationships and an active work
 * interval. At the top level only id, token, status and section_id are non-null, and every nested
 * view may be null.
 */
package app.tasks.fragment

interface Profile {
    val id: Int
    val name: String?
    val token: String
    val status: Int
    val notes: String?
    val attachments_count: Int?
    val closed_cl_items_count: Int?
    val total_cl_items_count: Int?
    val comments_count: Int?
    val due: Double?
    val assigned_to_id: Int?
    val section_id: Int
    /**
     * section_id is always present but section may be null, so reading its sequence needs a null
     * check.
     */
    val section: Summary?
    val task_pin: Settings?
    val is_blocked: Boolean?
    val task_labels: List<Item>?
    val project: Owner?
    val cover_attachment: Details?
    val created_at: Double?
    val updated_at: Double?
    val sequence: Double?
    val parent_task_relationship: Shipping?
    val owner_relationships_paginated: Billing?
    val active_work_interval: WorkInterval?

    interface WorkInterval {
        val iso_started_at: Double?
    }

    interface Summary {
        val sequence: Double?
    }

    interface Settings {
        val pin_id: Int
    }

    interface Item {
        val label: Product

        interface Product {
            val id: Int
            val project_id: Int
            val color: String?
            val name: String?
        }
    }

    interface Owner {
        val id: Int
        val current_person_project_right: Address?

        interface Address {
            val role_id: Int
        }
    }

    interface Details {
        val thumbnail_url: String?
    }

    interface Shipping {
        val target_name: String?
    }

    interface Billing {
        /**
         * The list and each entry may be null; a present entry always has is_primary.
         */
        val nodes: List<Invoice?>?

        interface Invoice {
            val is_primary: Boolean
        }
    }
}
