/*
 * Implements Apollo's Query contract for one operation. document() supplies the fixed
 * QUERY_DOCUMENT, serializeVariables hands the constructor values to TaskVariablesAdapter, and
 * adapter() reads the response through FindTaskDataAdapter into Data. Data holds two nullable task
 * trees, findTask and findTaskByToken, typed with the same nested classes declared under FindTask,
 * which implement the TaskItemView fragment interfaces. Each paged relation carries its nodes plus
 * a PageInfo whose endCursor feeds the matching cursor property of the next ProjectQuery. The
 * variable defaults written in the document decide what the server does with any property left
 * Absent.
 */
package app.tasks

import app.graphql.queries.FindTaskByTokenQuery
import app.graphql.schema.MeisterTaskQueries as QueryRoot
import app.tasks.adapter.FindTaskDataAdapter
import app.tasks.adapter.TaskVariablesAdapter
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
import app.tasks.fragment.Timed
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import fragment.TaskItemView

/**
 * Loads one task with its relations and its project: by id (loadWithId) or by token
 * (loadWithToken), the other one is left out. taskId and token are always sent. Each relation is
 * paged by its own count (50 unless set) and cursor and requested only while its with* flag is set
 * (all are set unless given), so a follow-up page can ask for just the lists that have more.
 */
data class ProjectQuery(
    val taskId: Int,
    val token: String,
    val loadWithId: Optional<Boolean?> = Optional.Absent,
    val loadWithToken: Optional<Boolean?> = Optional.Absent,
    val withLastChangeId: Optional<Boolean?> = Optional.Absent,
    val withTaskAttrs: Optional<Boolean?> = Optional.Absent,
    val withProjectAttributes: Optional<Boolean?> = Optional.Absent,
    val withAttachments: Optional<Boolean?> = Optional.Absent,
    val withChecklists: Optional<Boolean?> = Optional.Absent,
    val withCustomFields: Optional<Boolean?> = Optional.Absent,
    val withTargetRelationships: Optional<Boolean?> = Optional.Absent,
    val withOwnerRelationships: Optional<Boolean?> = Optional.Absent,
    val withTaskLabels: Optional<Boolean?> = Optional.Absent,
    val withTaskSubscription: Optional<Boolean?> = Optional.Absent,
    val withWorkIntervals: Optional<Boolean?> = Optional.Absent,
    val withCustomFieldTypes: Optional<Boolean?> = Optional.Absent,
    val withProjectRights: Optional<Boolean?> = Optional.Absent,
    val withActiveSections: Optional<Boolean?> = Optional.Absent,
    val attachmentCount: Optional<Int?> = Optional.Absent,
    val checklistsCount: Optional<Int?> = Optional.Absent,
    val customFieldsCount: Optional<Int?> = Optional.Absent,
    val targetRelationshipsCount: Optional<Int?> = Optional.Absent,
    val ownerRelationshipsCount: Optional<Int?> = Optional.Absent,
    val taskLabelsCount: Optional<Int?> = Optional.Absent,
    val taskSubscriptionCount: Optional<Int?> = Optional.Absent,
    val workIntervalsCount: Optional<Int?> = Optional.Absent,
    val customFieldTypesCount: Optional<Int?> = Optional.Absent,
    val projectRightsCount: Optional<Int?> = Optional.Absent,
    val activeSectionsCount: Optional<Int?> = Optional.Absent,
    val attachmentCursor: Optional<String?> = Optional.Absent,
    val checklistsCursor: Optional<String?> = Optional.Absent,
    val customFieldsCursor: Optional<String?> = Optional.Absent,
    val targetRelationshipsCursor: Optional<String?> = Optional.Absent,
    val ownerRelationshipsCursor: Optional<String?> = Optional.Absent,
    val taskLabelsCursor: Optional<String?> = Optional.Absent,
    val taskSubscriptionCursor: Optional<String?> = Optional.Absent,
    val workIntervalsCursor: Optional<String?> = Optional.Absent,
    val customFieldTypesCursor: Optional<String?> = Optional.Absent,
    val projectRightsCursor: Optional<String?> = Optional.Absent,
    val activeSectionsCursor: Optional<String?> = Optional.Absent,
) : Query<ProjectQuery.Data> {

    // Returns the constant OPERATION_ID, which holds the same text as name() and as the operation
    // name inside QUERY_DOCUMENT.
    override fun id(): String = OPERATION_ID

    // Matches the name written after query in QUERY_DOCUMENT; a GraphQL server picks the operation
    // out of a document by this name.
    override fun name(): String = "ProjectQuery"

    // The document is one string: the operation followed by each fragment it spreads, each defined
    // once. GraphQL rejects a document with an undefined spread or an unused fragment, so a
    // fragment must be added or removed together with its spreads.
    override fun document(): String = QUERY_DOCUMENT

    // Writes the variables JSON sent with the document. withDefaultValues comes from Apollo and is
    // forwarded unchanged, so TaskVariablesAdapter, not this method, decides which Absent values
    // get written.
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // The adapter receives the query object itself. A new constructor property therefore
        // changes nothing in the request until the adapter writes it and QUERY_DOCUMENT declares a
        // variable for it.
        TaskVariablesAdapter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
    }

    // obj() wraps FindTaskDataAdapter as an object adapter, which opens and closes the JSON object
    // around the adapter's own reads. The JSON keys are the document's names, such as find_task
    // and find_task_by_token.
    override fun adapter(): Adapter<Data> = FindTaskDataAdapter.obj()

    // Gives Apollo the root field with its selection tree, typed as the schema's query root. The
    // selections are taken from FindTaskByTokenQuery.selections, so this tree follows that object
    // rather than QUERY_DOCUMENT.
    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryRoot.type)
        .selections(FindTaskByTokenQuery.selections)
        .build()

    // findTask comes back only when loadWithId is true, and findTaskByToken only when
    // loadWithToken is true, since each root field has @include on its flag and both flags default
    // to false. Inside either task, id and target_relationships_count are never gated, so they are
    // non-null. With withTaskAttrs false, the server leaves out status through status_updated_at
    // and task_pin, which is why those properties are nullable.
    data class Data(
        val findTask: FindTask?,
        val findTaskByToken: FindTaskByToken?,
    ) : Query.Data {
        /** The task found by id; its relation classes are shared with FindTaskByToken. */
        data class FindTask(
            val __typename: String,
            override val id: Int,
            override val status: Int?,
            override val section_id: Int?,
            override val sequence: Double?,
            override val attachments_count: Int?,
            override val closed_cl_items_count: Int?,
            override val total_cl_items_count: Int?,
            override val assigned_to_id: Int?,
            override val comments_count: Int?,
            override val due: Double?,
            override val token: String?,
            override val name: String?,
            override val updated_at: Double?,
            override val created_at: Double?,
            override val is_blocked: Boolean?,
            override val notes: String?,
            override val status_changed_by_id: Int?,
            override val status_updated_at: Double?,
            override val attachments_paginated: AttachmentsPaginated?,
            override val checklists_paginated: ChecklistsPaginated?,
            override val custom_fields_paginated: CustomFieldsPaginated?,
            override val project: Project?,
            override val target_relationships_count: Int,
            override val target_relationships_paginated: TargetRelationshipsConnection?,
            override val owner_relationships_paginated: OwnerRelationshipsPaginated?,
            override val task_labels_paginated: LabelConnection?,
            override val task_pin: TaskPin?,
            override val task_subscriptions_paginated: SubscriptionConnection?,
            override val timeline_item: TimelineItem?,
            override val work_intervals_paginated: WorkIntervalsPaginated?,
        ) : TaskItemView {
            // One page of attachments_paginated, requested only while withAttachments is true and
            // paged by attachmentCount and attachmentCursor. The list and its entries may each be
            // null, but pageInfo is non-null whenever the connection is present.
            data class AttachmentsPaginated(
                override val nodes: List<Node?>?,
                override val pageInfo: PageInfo,
            ) : TaskItemView.Attachments {
                /**
                 * One attachment selected through AttachmentItem. Only id and task_id are
                 * non-null, so each attachment names its task even when every other field is
                 * missing.
                 */
                data class Node(
                    override val __typename: String,
                    override val id: Int,
                    override val task_id: Int,
                    override val name: String?,
                    override val thumb_url: String?,
                    override val starred: Boolean?,
                    override val url: String?,
                    override val medium_url: String?,
                    override val large_url: String?,
                    override val created_at: Double?,
                    override val updated_at: Double?,
                    override val source: Int?,
                    override val size: Int?,
                    override val content_type: String?,
                ) : Account2
            }

            /** The page of every paginated relation of the task and its project. */
            data class PageInfo(
                val __typename: String,
                override val hasNextPage: Boolean,
                override val endCursor: String?,
            ) : Label3

            // The task's own checklists, gated by withChecklists and paged by checklistsCount and
            // checklistsCursor. The node class Checklist also serves the project's template list,
            // because both selections spread ChecklistItemView.
            data class ChecklistsPaginated(
                override val nodes: List<Checklist?>?,
                override val pageInfo: PageInfo,
            ) : TaskItemView.Checklists

            /** A checklist with its items, of the task or (as a template) of its project. */
            data class Checklist(
                override val __typename: String,
                override val id: Int,
                override val name: String?,
                override val sequence: Double?,
                override val project_id: Int,
                override val task_id: Int?,
                override val checklist_items_paginated: ChecklistItemsPaginated?,
            ) : TaskItemView.Checklist {
                /**
                 * Items of one checklist. The document passes no first or after here and asks for
                 * no pageInfo, so these items are not paged by this query's variables and there is
                 * no cursor to continue from.
                 */
                data class ChecklistItemsPaginated(
                    override val nodes: List<Node?>?,
                ) : TaskItemView.Checklist.Items {
                    /**
                     * One checklist item selected through ChecklistItemFragment. status,
                     * checklist_id and sequence are non-null, so ordering items by sequence needs
                     * no null handling.
                     */
                    data class Node(
                        override val __typename: String,
                        override val id: Int,
                        override val name: String?,
                        override val status: Int,
                        override val checklist_id: Int,
                        override val sequence: Double,
                        override val created_at: Double?,
                        override val updated_at: Double?,
                    ) : Metrics2
                }
            }

            // Custom field values of the task, gated by withCustomFields and paged by
            // customFieldsCount and customFieldsCursor.
            data class CustomFieldsPaginated(
                override val nodes: List<Node?>?,
                override val pageInfo: PageInfo,
            ) : TaskItemView.CustomFields {
                /**
                 * One custom field value. item_id and item_type are non-null, while value and
                 * value_content are requested separately and either may be null.
                 */
                data class Node(
                    override val __typename: String,
                    override val id: Int,
                    override val custom_field_type_id: Int,
                    override val field_type: Int?,
                    override val item_id: Int,
                    override val item_type: String,
                    override val value: String?,
                    override val value_content: String?,
                    override val created_at: Double?,
                    override val updated_at: Double?,
                ) : Entry
            }

            // The task's project has no @include of its own, so it comes with each loaded task.
            // Among its ProjectDetails fields only last_change_id is gated, by withLastChangeId,
            // which defaults to false. project_image, the template checklists, labels and
            // public_project_settings all depend on withProjectAttributes, while the three paged
            // lists have their own flags.
            data class Project(
                val __typename: String,
                override val id: Int,
                override val status: Int,
                override val notes: String?,
                override val name: String?,
                override val token: String?,
                override val created_at: Double?,
                override val updated_at: Double?,
                override val last_change_id: Long?,
                override val project_image: ProjectImage?,
                override val checklists_paginated: ChecklistsPaginated?,
                override val labels_paginated: LabelsPaginated?,
                override val custom_field_types_paginated: CustomFieldTypesPaginated?,
                override val project_rights_paginated: ProjectRightsPaginated?,
                override val active_sections_paginated: ActiveSectionsPaginated?,
                override val public_project_settings: List<PublicProjectSetting>?,
            ) : TaskItemView.Project {
                /**
                 * The project's image, read once per project and not paged. It is present only
                 * while withProjectAttributes is true, and icon and color are each nullable.
                 */
                data class ProjectImage(
                    val __typename: String,
                    override val id: Int,
                    override val project_id: Int,
                    override val url: String?,
                    override val icon: Int?,
                    override val color: String?,
                    override val created_at: Double?,
                    override val updated_at: Double?,
                ) : Banner

                /**
                 * Checklists of the project, reusing FindTask.Checklist for their nodes. The
                 * document gives this list no arguments and no pageInfo, so unlike the task's own
                 * checklists it cannot be continued with checklistsCursor.
                 */
                data class ChecklistsPaginated(
                    override val nodes: List<Checklist?>?,
                ) : TaskItemView.Project.ProjectChecklists

                /**
                 * Labels of the project, also selected without arguments or pageInfo, so only what
                 * one response returns is available.
                 */
                data class LabelsPaginated(
                    override val nodes: List<Node?>?,
                ) : TaskItemView.Project.Labels {
                    /**
                     * Selected through LabelItem, the same fragment as the label inside each task
                     * label, but kept as a class separate from LabelConnection.Node.Label.
                     */
                    data class Node(
                        val __typename: String,
                        override val id: Int,
                        override val project_id: Int,
                        override val name: String?,
                        override val color: String?,
                    ) : Lookup
                }

                /**
                 * Gated in the document by $withCustomFieldTyes and paged by customFieldTypesCount
                 * and customFieldTypesCursor.
                 */
                data class CustomFieldTypesPaginated(
                    override val nodes: List<Node?>?,
                    override val pageInfo: PageInfo,
                ) : TaskItemView.Project.CustomFieldTypes {
                    /**
                     * One custom field definition with its dropdown entries inline, so a page of
                     * definitions carries all their entries at once. name and field_type are
                     * non-null, and sequence may be null.
                     */
                    data class Node(
                        val __typename: String,
                        override val id: Int,
                        override val project_id: Int,
                        override val name: String,
                        override val description: String?,
                        override val field_type: Int,
                        override val unit: String?,
                        override val sequence: Double?,
                        override val dropdown_items: List<DropdownItem>?,
                        override val created_at: Double?,
                        override val updated_at: Double?,
                    ) : TaskItemView.Project.CustomFieldType {
                        /**
                         * Has no __typename because the document selects the dropdown_items fields
                         * directly, without a fragment spread that would add one.
                         */
                        data class DropdownItem(
                            override val id: Int,
                            override val custom_field_type_id: Int,
                            override val name: String?,
                            override val sequence: Double?,
                            override val created_at: Double?,
                            override val updated_at: Double?,
                        ) : Report.Excerpt
                    }
                }

                /**
                 * Rights of the project, gated by withProjectRights and paged by
                 * projectRightsCount and projectRightsCursor.
                 */
                data class ProjectRightsPaginated(
                    override val nodes: List<Node?>?,
                    override val pageInfo: PageInfo,
                ) : TaskItemView.Project.ProjectRights {
                    /**
                     * One right; person_id, project_id and role_id are all non-null.
                     */
                    data class Node(
                        val __typename: String,
                        override val id: Int,
                        override val person_id: Int,
                        override val project_id: Int,
                        override val role_id: Int,
                        override val created_at: Double?,
                        override val updated_at: Double?,
                    ) : Positioned
                }

                /** Sections read as Timed, whose members are named in camel case. */
                data class ActiveSectionsPaginated(
                    override val nodes: List<Node?>?,
                    override val pageInfo: PageInfo,
                ) : TaskItemView.Project.Sections {
                    /**
                     * status, indicator and name are non-null. The document selects project_id,
                     * updated_at and created_at while these properties are projectId, updatedAt
                     * and createdAt, so the JSON keys and the property names differ here.
                     */
                    data class Node(
                        val __typename: String,
                        override val id: Int,
                        override val projectId: Int,
                        override val status: Int,
                        override val color: String?,
                        override val indicator: Int,
                        override val name: String,
                        override val sequence: Double?,
                        override val updatedAt: Double?,
                        override val createdAt: Double?,
                    ) : Timed
                }

                /**
                 * A plain list, not a connection: it has no cursor, count or pageInfo, and is
                 * present only while withProjectAttributes is true. name is non-null.
                 */
                data class PublicProjectSetting(
                    val __typename: String,
                    override val id: Int,
                    override val project_id: Int,
                    override val name: String,
                    override val value: String?,
                    override val created_at: Double?,
                    override val updated_at: Double?,
                ) : NamedValue
            }

            // Gated by withTargetRelationships and paged by targetRelationshipsCount and
            // targetRelationshipsCursor. target_relationships_count on the task has no @include,
            // so it arrives even when this list is left out.
            data class TargetRelationshipsConnection(
                override val nodes: List<Relationship?>?,
                override val pageInfo: PageInfo,
            ) : TaskItemView.Relationships

            // Has the same shape and the same Relationship node class as the target connection,
            // since both selections spread TaskRelationshipItem. It is gated and paged by the
            // ownerRelationships variables.
            data class OwnerRelationshipsPaginated(
                override val nodes: List<Relationship?>?,
                override val pageInfo: PageInfo,
            ) : TaskItemView.Relationships

            /** A relationship of the task, as owner or as target. */
            data class Relationship(
                val __typename: String,
                override val id: Int,
                override val is_primary: Boolean,
                override val relationship_type: Int,
                override val owner_name: String?,
                override val owner_id: Int,
                override val target_name: String?,
                override val target_id: Int,
                override val updated_at: Double?,
                override val created_at: Double?,
                override val target_status: Int?,
                override val target_project_token: String?,
                override val position: Int?,
            ) : Attachment2

            // Labels of the task, gated by withTaskLabels and paged by taskLabelsCount and
            // taskLabelsCursor.
            data class LabelConnection(
                override val nodes: List<Node?>?,
                override val pageInfo: PageInfo,
            ) : TaskItemView.TaskLabels {
                /**
                 * label is non-null, so each node carries its label's name and color inline;
                 * task_id may be null.
                 */
                data class Node(
                    val __typename: String,
                    override val id: Int,
                    override val label_id: Int,
                    override val task_id: Int?,
                    override val label: Label,
                ) : Label2 {
                    /**
                     * Selected through LabelItem like the project's labels. project_id is nullable
                     * here, while it is non-null in LabelsPaginated.Node.
                     */
                    data class Label(
                        val __typename: String,
                        override val id: Int,
                        override val project_id: Int?,
                        override val name: String?,
                        override val color: String?,
                    ) : Label2.Label
                }
            }

            // Requested under withTaskAttrs rather than a flag of its own, so turning task
            // attributes off also drops the pin. pin is non-null whenever task_pin is present.
            data class TaskPin(
                override val __typename: String,
                override val id: Int,
                override val pin_id: Int,
                override val task_id: Int,
                override val sequence: Double,
                override val pin: Pin,
            ) : Person2.TaskPin2 {
                /**
                 * Apart from id, only name is non-null; is_focus_pin, sequence and person_id may
                 * each be missing.
                 */
                data class Pin(
                    override val __typename: String,
                    override val id: Int,
                    override val is_focus_pin: Boolean?,
                    override val sequence: Double?,
                    override val name: String,
                    override val color: String?,
                    override val person_id: Int?,
                    override val created_at: Double?,
                    override val updated_at: Double?,
                ) : Person2.TaskPin2.Pin2
            }

            // Subscriptions of the task, gated by withTaskSubscription and paged by
            // taskSubscriptionCount and taskSubscriptionCursor.
            data class SubscriptionConnection(
                override val nodes: List<Node?>?,
                override val pageInfo: PageInfo,
            ) : TaskItemView.Subscriptions {
                /**
                 * Holds only ids, of the subscription, the person and the task, all of them
                 * non-null.
                 */
                data class Node(
                    override val __typename: String,
                    override val id: Int,
                    override val person_id: Int,
                    override val task_id: Int,
                ) : Indexed2
            }

            // timeline_item has no @include, so it comes with each loaded task. Its fragment
            // fields are already camel case in the document, so these property names match the
            // JSON keys.
            data class TimelineItem(
                override val __typename: String,
                override val id: Int,
                override val taskId: Int,
                override val startDate: Double?,
                override val endDate: Double?,
            ) : Gauge

            // Work intervals of the task, gated by withWorkIntervals and paged by
            // workIntervalsCount and workIntervalsCursor.
            data class WorkIntervalsPaginated(
                override val nodes: List<Node?>?,
                override val pageInfo: PageInfo,
            ) : TaskItemView.WorkIntervals {
                /**
                 * Both time values are nullable, so a node may carry a start without a finish.
                 */
                data class Node(
                    override val __typename: String,
                    override val id: Int,
                    override val task_id: Int,
                    override val person_id: Int,
                    override val iso_started_at: Double?,
                    override val iso_finished_at: Double?,
                ) : Ranking
            }

            // Declaring the conversion in the companion puts it in scope inside FindTask and lets
            // other code import it by name.
            companion object {
                /**
                 * FindTask already implements TaskItemView, so the safe cast always succeeds and
                 * returns the same object. The result is non-null for every receiver despite its
                 * nullable type.
                 */
                fun FindTask.toTaskItemView(): TaskItemView? = this as? TaskItemView
            }
        }

        /** The task found by token, with the same relation classes as FindTask. */
        data class FindTaskByToken(
            val __typename: String,
            override val id: Int,
            override val status: Int?,
            override val section_id: Int?,
            override val sequence: Double?,
            override val attachments_count: Int?,
            override val closed_cl_items_count: Int?,
            override val total_cl_items_count: Int?,
            override val assigned_to_id: Int?,
            override val comments_count: Int?,
            override val due: Double?,
            override val token: String?,
            override val name: String?,
            override val updated_at: Double?,
            override val created_at: Double?,
            override val is_blocked: Boolean?,
            override val notes: String?,
            override val status_changed_by_id: Int?,
            override val status_updated_at: Double?,
            override val attachments_paginated: FindTask.AttachmentsPaginated?,
            override val checklists_paginated: FindTask.ChecklistsPaginated?,
            override val custom_fields_paginated: FindTask.CustomFieldsPaginated?,
            override val project: FindTask.Project?,
            override val target_relationships_count: Int,
            override val target_relationships_paginated: FindTask.TargetRelationshipsConnection?,
            override val owner_relationships_paginated: FindTask.OwnerRelationshipsPaginated?,
            override val task_labels_paginated: FindTask.LabelConnection?,
            override val task_pin: FindTask.TaskPin?,
            override val task_subscriptions_paginated: FindTask.SubscriptionConnection?,
            override val timeline_item: FindTask.TimelineItem?,
            override val work_intervals_paginated: FindTask.WorkIntervalsPaginated?,
        ) : TaskItemView {
            // Holds the same conversion for FindTaskByToken. Its relation properties use the
            // FindTask classes, so code written against TaskItemView handles both lookups alike.
            companion object {
                /**
                 * FindTaskByToken implements TaskItemView, so this cast also returns the receiver
                 * itself and never null.
                 */
                fun FindTaskByToken.toTaskItemView(): TaskItemView? = this as? TaskItemView
            }
        }
    }

    // Holds the constants read by id() and document().
    companion object {
        /**
         * Equals the operation name in QUERY_DOCUMENT and the value of name().
         */
        const val OPERATION_ID: String = "ProjectQuery"

        /**
         * The defaults in the variable list decide what Absent values mean. loadWithId,
         * loadWithToken and withLastChangeId default to false, every other with flag defaults to
         * true, and every count defaults to 50. The cursors have no default and are nullable, so
         * leaving one out is allowed. For example, a follow-up for attachments sets
         * attachmentCursor to the previous endCursor and every other with flag to false.
         */
        val QUERY_DOCUMENT: String =
            "query ProjectQuery(\$taskId: Int!, \$token: String!, \$loadWithId: Boolean = false, \$loadWithToken: Boolean = false, \$withLastChangeId: Boolean = false, \$withTaskAttrs: Boolean = true, \$withProjectAttributes: Boolean = true, \$withAttachments: Boolean = true, \$withChecklists: Boolean = true, \$withCustomFields: Boolean = true, \$withTargetRelationships: Boolean = true, \$withOwnerRelationships: Boolean = true, \$withTaskLabels: Boolean = true, \$withTaskSubscription: Boolean = true, \$withWorkIntervals: Boolean = true, \$withCustomFieldTyes: Boolean = true, \$withProjectRights: Boolean = true, \$withActiveSections: Boolean = true, \$attachmentCount: Int = 50, \$checklistsCount: Int = 50, \$customFieldsCount: Int = 50, \$targetRelationshipsCount: Int = 50, \$ownerRelationshipsCount: Int = 50, \$taskLabelsCount: Int = 50, \$taskSubscriptionCount: Int = 50, \$workIntervalsCount: Int = 50, \$customFieldTypesCount: Int = 50, \$projectRightsCount: Int = 50, \$activeSectionsCount: Int = 50, \$attachmentCursor: String, \$checklistsCursor: String, \$customFieldsCursor: String, \$targetRelationshipsCursor: String, \$ownerRelationshipsCursor: String, \$taskLabelsCursor: String, \$taskSubscriptionCursor: String, \$workIntervalsCursor: String, \$customFieldTypesCursor: String, \$projectRightsCursor: String, \$activeSectionsCursor: String) { find_task(id: \$taskId) @include(if: \$loadWithId) { __typename ...TaskItemView } find_task_by_token(token: \$token) @include(if: \$loadWithToken) { __typename ...TaskItemView } }" +
            "  fragment AttachmentItem on Attachment { id task_id name thumb_url starred url medium_url large_url created_at updated_at source size content_type }" +
            "  fragment PageInfoItem on PageInfo { hasNextPage endCursor }" +
            "  fragment ChecklistItemFragment on ChecklistItem { id name status checklist_id sequence created_at updated_at }" +
            "  fragment ChecklistItemView on Checklist { id name sequence project_id task_id checklist_items_paginated { nodes { __typename ...ChecklistItemFragment } } }" +
            "  fragment CustomFieldValueItem on CustomFieldValue { id custom_field_type_id field_type item_id item_type value value_content created_at updated_at }" +
            "  fragment ProjectDetails on ProjectInformation { id status notes name token created_at updated_at last_change_id @include(if: \$withLastChangeId) }" +
            "  fragment ProjectImageItem on ProjectImage { id project_id url icon color created_at updated_at }" +
            "  fragment LabelItem on Label { id project_id name color }" +
            "  fragment CustomFieldItem on CustomFieldDefinition { id project_id name description field_type unit sequence dropdown_items { id custom_field_type_id name sequence created_at updated_at } created_at updated_at }" +
            "  fragment ProjectRightItem on ProjectRight { id person_id project_id role_id created_at updated_at }" +
            "  fragment SectionItem on Section { id project_id status color indicator name sequence updated_at created_at }" +
            "  fragment ProjectSettingItem on ProjectSetting { id project_id name value created_at updated_at }" +
            "  fragment TaskRelationshipItem on TaskRelationship { id is_primary relationship_type owner_name owner_id target_name target_id updated_at created_at target_status target_project_token position }" +
            "  fragment TaskLabelItem on TaskLabel { id label_id task_id label { __typename ...LabelItem } }" +
            "  fragment Pin on Pin { id is_focus_pin sequence name color person_id created_at updated_at }" +
            "  fragment TaskPinItem on TaskPin { id pin_id task_id sequence pin { __typename ...Pin } }" +
            "  fragment TaskSubscriptionItem on TaskSubscription { id person_id task_id }" +
            "  fragment TimelineItem on TimelineItem { id taskId startDate endDate }" +
            "  fragment WorkIntervalItem on WorkInterval { id task_id person_id iso_started_at iso_finished_at }" +
            "  fragment TaskItemView on Task { id status @include(if: \$withTaskAttrs) section_id @include(if: \$withTaskAttrs) sequence @include(if: \$withTaskAttrs) attachments_count @include(if: \$withTaskAttrs) closed_cl_items_count @include(if: \$withTaskAttrs) total_cl_items_count @include(if: \$withTaskAttrs) assigned_to_id @include(if: \$withTaskAttrs) comments_count @include(if: \$withTaskAttrs) due @include(if: \$withTaskAttrs) token @include(if: \$withTaskAttrs) name @include(if: \$withTaskAttrs) updated_at @include(if: \$withTaskAttrs) created_at @include(if: \$withTaskAttrs) is_blocked @include(if: \$withTaskAttrs) notes @include(if: \$withTaskAttrs) status_changed_by_id @include(if: \$withTaskAttrs) status_updated_at @include(if: \$withTaskAttrs) attachments_paginated(after: \$attachmentCursor, first: \$attachmentCount) @include(if: \$withAttachments) { nodes { __typename ...AttachmentItem } pageInfo { __typename ...PageInfoItem } } checklists_paginated(after: \$checklistsCursor, first: \$checklistsCount) @include(if: \$withChecklists) { nodes { __typename ...ChecklistItemView } pageInfo { __typename ...PageInfoItem } } custom_fields_paginated(after: \$customFieldsCursor, first: \$customFieldsCount) @include(if: \$withCustomFields) { nodes { __typename ...CustomFieldValueItem } pageInfo { __typename ...PageInfoItem } } project { __typename ...ProjectDetails project_image @include(if: \$withProjectAttributes) { __typename ...ProjectImageItem } checklists_paginated @include(if: \$withProjectAttributes) { nodes { __typename ...ChecklistItemView } } labels_paginated @include(if: \$withProjectAttributes) { nodes { __typename ...LabelItem } } custom_field_types_paginated(after: \$customFieldTypesCursor, first: \$customFieldTypesCount) @include(if: \$withCustomFieldTyes) { nodes { __typename ...CustomFieldItem } pageInfo { __typename ...PageInfoItem } } project_rights_paginated(after: \$projectRightsCursor, first: \$projectRightsCount) @include(if: \$withProjectRights) { nodes { __typename ...ProjectRightItem } pageInfo { __typename ...PageInfoItem } } active_sections_paginated(after: \$activeSectionsCursor, first: \$activeSectionsCount) @include(if: \$withActiveSections) { nodes { __typename ...SectionItem } pageInfo { __typename ...PageInfoItem } } public_project_settings @include(if: \$withProjectAttributes) { __typename ...ProjectSettingItem } } target_relationships_count target_relationships_paginated(after: \$targetRelationshipsCursor, first: \$targetRelationshipsCount) @include(if: \$withTargetRelationships) { nodes { __typename ...TaskRelationshipItem } pageInfo { __typename ...PageInfoItem } } owner_relationships_paginated(after: \$ownerRelationshipsCursor, first: \$ownerRelationshipsCount) @include(if: \$withOwnerRelationships) { nodes { __typename ...TaskRelationshipItem } pageInfo { __typename ...PageInfoItem } } task_labels_paginated(after: \$taskLabelsCursor, first: \$taskLabelsCount) @include(if: \$withTaskLabels) { nodes { __typename ...TaskLabelItem } pageInfo { __typename ...PageInfoItem } } task_pin @include(if: \$withTaskAttrs) { __typename ...TaskPinItem } task_subscriptions_paginated(after: \$taskSubscriptionCursor, first: \$taskSubscriptionCount) @include(if: \$withTaskSubscription) { nodes { __typename ...TaskSubscriptionItem } pageInfo { __typename ...PageInfoItem } } timeline_item { __typename ...TimelineItem } work_intervals_paginated(after: \$workIntervalsCursor, first: \$workIntervalsCount) @include(if: \$withWorkIntervals) { nodes { __typename ...WorkIntervalItem } pageInfo { __typename ...PageInfoItem } } }"
    }
}
