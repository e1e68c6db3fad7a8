package fragment

import app.tasks.fragment.Account2
import app.tasks.fragment.Attachment2
import app.tasks.fragment.Banner
import app.tasks.fragment.Entry
import app.tasks.fragment.Gauge
import app.tasks.fragment.Indexed2
import app.tasks.fragment.Label2
import app.tasks.fragment.Label3
import app.tasks.fragment.Lookup
import app.tasks.fragment.Metrics2
import app.tasks.fragment.NamedValue
import app.tasks.fragment.Person2
import app.tasks.fragment.Positioned
import app.tasks.fragment.Ranking
import app.tasks.fragment.Report
import app.tasks.fragment.Tally
import app.tasks.fragment.Task2
import app.tasks.fragment.Timed

/**
 * A task with its paginated relations and its project, as the task query selects it. Only id and
 * target_relationships_count are always selected; the task's own fields follow withTaskAttrs and
 * each relation its own with* flag, so they are absent (null) when not requested.
 */
interface TaskItemView {
    val id: Int
    val status: Int?
    val section_id: Int?
    val sequence: Double?
    val attachments_count: Int?
    val closed_cl_items_count: Int?
    val total_cl_items_count: Int?
    val assigned_to_id: Int?
    val comments_count: Int?
    val due: Double?
    val token: String?
    val name: String?
    val updated_at: Double?
    val created_at: Double?
    val is_blocked: Boolean?
    val notes: String?
    val status_changed_by_id: Int?
    val status_updated_at: Double?
    val attachments_paginated: Attachments?
    val checklists_paginated: Checklists?
    val custom_fields_paginated: CustomFields?
    val project: Project?
    val target_relationships_count: Int
    val target_relationships_paginated: Relationships?
    val owner_relationships_paginated: Relationships?
    val task_labels_paginated: TaskLabels?
    val task_pin: Person2.TaskPin2?
    val task_subscriptions_paginated: Subscriptions?
    val timeline_item: Gauge?
    val work_intervals_paginated: WorkIntervals?

    interface Attachments {
        val nodes: List<Account2?>?
        val pageInfo: Label3
    }

    interface Checklists {
        val nodes: List<Checklist?>?
        val pageInfo: Label3
    }

    interface Checklist : Tally {
        val checklist_items_paginated: Items?

        interface Items {
            val nodes: List<Metrics2?>?
        }
    }

    interface CustomFields {
        val nodes: List<Entry?>?
        val pageInfo: Label3
    }

    interface Relationships {
        val nodes: List<Attachment2?>?
        val pageInfo: Label3
    }

    /** Task labels with their label. */
    interface TaskLabels {
        val nodes: List<Label2?>?
        val pageInfo: Label3
    }

    interface Subscriptions {
        val nodes: List<Indexed2?>?
        val pageInfo: Label3
    }

    interface WorkIntervals {
        val nodes: List<Ranking?>?
        val pageInfo: Label3
    }

    /**
     * The task's project: its details (Task2) and, following the query's flags, its image,
     * checklist templates, labels, custom field types, rights, sections and public settings.
     */
    interface Project : Task2 {
        val project_image: Banner?
        val checklists_paginated: ProjectChecklists?
        val labels_paginated: Labels?
        val custom_field_types_paginated: CustomFieldTypes?
        val project_rights_paginated: ProjectRights?
        val active_sections_paginated: Sections?
        val public_project_settings: List<NamedValue>?

        interface ProjectChecklists {
            val nodes: List<Checklist?>?
        }

        interface Labels {
            val nodes: List<Lookup?>?
        }

        interface CustomFieldTypes {
            val nodes: List<CustomFieldType?>?
            val pageInfo: Label3
        }

        interface CustomFieldType : Report {
            val dropdown_items: List<Report.Excerpt>?
        }

        interface ProjectRights {
            val nodes: List<Positioned?>?
            val pageInfo: Label3
        }

        interface Sections {
            val nodes: List<Timed?>?
            val pageInfo: Label3
        }

        companion object {
            /** The project's own details; every Project is one, so this is never null. */
            fun Project.projectDetails(): Task2? = this as? Task2
        }
    }
}
