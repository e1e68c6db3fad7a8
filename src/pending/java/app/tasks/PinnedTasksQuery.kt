package app.tasks

import app.graphql.schema.MeisterTaskQueries as RootQuery
import app.tasks.adapter.PinVariablesAdapter
import app.tasks.adapter.PinnedTasksQueryAdapter
import app.tasks.fragment.Label3
import app.tasks.fragment.Profile
import app.graphql.queries.PinnedTasksQuery as PinnedTasksQuerySelections
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj

data class PinnedTasksQuery(
        val pinId: Int,
        val limit: Optional<Int?>,
        val cursor: Optional<String?>
) : Query<PinnedTasksQuery.Data> {
    /**
     * Declared in the body, so it takes no part in equals, hashCode or copy. Nothing in this class
     * assigns it, so isOptimistic returns false.
     */
    private var optimistic: Boolean = false

    /**
     * A fixed literal, not derived from document, so editing the query text leaves this value
     * unchanged.
     */
    override fun id(): String = "8a0783a0cce6e81cc813c0e2fc07c30e03db0a44e0b00c2d43f596d996e8dad6"

    override fun document(): String = document

    override fun name(): String = "PinnedTasks"

    override fun rootField(): CompiledField = CompiledField.Builder("data", RootQuery.type)
    .selections(PinnedTasksQuerySelections.selections).build()

    override fun responseAdapter(): Adapter<Data> = PinnedTasksQueryAdapter.obj()

    override fun isOptimistic(): Boolean = optimistic

    /**
     * limit and cursor are Optional so they can be left out. The document then applies its own
     * defaults, $limit = 50 and $cursor = null.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters:
            CustomScalarAdapters, withDefaultValues: Boolean) {
        PinVariablesAdapter.writeVariables(writer, this, customScalarAdapters,
                withDefaultValues)
    }

    data class Data(
            val pinnedTasksForPinIds: PinnedTasksForPinIds?
    ) : Query.Data {
        data class PinnedTasksForPinIds(
                val nodes: List<Node>?,
                val pageInfo: PageInfo
        ) {

            /**
             * Field names and nullability here must follow the ElveNexItem fragment in document,
             * or the response adapter cannot fill this class.
             */
            data class Node(
                    val __typename: String,
                    override val id: Int,
                    override val name: String?,
                    override val token: String,
                    override val status: Int,
                    val notes: String?,
                    val attachments_count: Int?,
                    val closed_cl_items_count: Int?,
                    val total_cl_items_count: Int?,
                    val comments_count: Int?,
                    val due: Double?,
                    val assigned_to_id: Int?,
                    val section_id: Int,
                    val section: Section?,
                    val task_pin: Task_pin?,
                    val is_blocked: Boolean?,
                    val task_labels: List<Task_label>?,
                    val project: Project?,
                    val cover_attachment: Cover_attachment?,
                    val created_at: Double?,
                    val updated_at: Double?,
                    val sequence: Double?,
                    val parent_task_relationship: Parent_task_relationship?,
                    val owner_relationships_paginated: Owner_relationships_paginated?,
                    val active_work_interval: Active_work_interval?
            ) : Profile {
                // Profile accessors mapped onto the fetched task fields.
                override val settings: Task_pin?
                    get() = task_pin
                /**
                 * The Profile members do not share names with the fields they return: balance
                 * gives updated_at, limit gives created_at and count gives section_id. Check each
                 * getter's target rather than going by the member name.
                 */
                override val balance: Double?
                    get() = updated_at
                override val limit: Double?
                    get() = created_at
                override val code: String?
                    get() = notes
                override val rate: Double?
                    get() = sequence
                /**
                 * Non-null only because section_id is a non-null Int here.
                 */
                override val count: Int
                    get() = section_id
                override val maxItems: Int?
                    get() = total_cl_items_count
                override val minItems: Int?
                    get() = comments_count
                override val priority: Int?
                    get() = assigned_to_id
                override val isEnabled: Boolean?
                    get() = is_blocked
                override val weight: Double?
                    get() = due
                override val maxSize: Int?
                    get() = attachments_count
                override val minSize: Int?
                    get() = closed_cl_items_count
                override val items: List<Task_label>?
                    get() = task_labels
                override val contact: Active_work_interval?
                    get() = active_work_interval
                override val details: Cover_attachment?
                    get() = cover_attachment
                override val billing: Owner_relationships_paginated?
                    get() = owner_relationships_paginated
                override val shipping: Parent_task_relationship?
                    get() = parent_task_relationship
                override val owner: Project?
                    get() = project
                override val summary: Section?
                    get() = section

                data class Active_work_interval(
                        override val iso_started_at: Double?
                ) : Profile.ActiveWorkInterval

                data class Cover_attachment(
                        override val thumbnail_url: String?
                ) : Profile.CoverAttachment

                /**
                 * Holds only the relationships that match the relationshipType argument written in
                 * document.
                 */
                data class Owner_relationships_paginated(
                        override val nodes: List<Node>?
                ) : Profile.OwnerRelationshipsPaginated {
                    /**
                     * Inside this class, Node means this nested type, not the outer task Node.
                     */
                    data class Node(
                            override val is_primary: Boolean
                    ) : Profile.OwnerRelationshipsPaginated.Node
                }

                data class Parent_task_relationship(
                        val relationship_type: Int,
                        val is_primary: Boolean,
                        override val target_name: String?
                ) : Profile.ParentTaskRelationship

                data class Project(
                        override val id: Int,
                        val name: String?,
                        override val current_person_project_right: Current_person_project_right?
                ) : Profile.Project2 {
                    data class Current_person_project_right(
                            val id: Int,
                            val person_id: Int,
                            override val role_id: Int,
                            val created_at: Double?,
                            val updated_at: Double?
                    ) : Profile.Project2.CurrentPersonProjectRight
                }

                data class Section(
                        override val sequence: Double?
                ) : Profile.Section2

                data class Task_label(
                        override val label: Label
                ) : Profile.TaskLabel2 {
                    data class Label(
                            override val id: Int,
                            override val project_id: Int,
                            override val color: String?,
                            override val name: String?
                    ) : Profile.TaskLabel2.Label
                }

                data class Task_pin(
                        override val pin_id: Int
                ) : Profile.TaskPin2

                companion object
            }

            /**
             * To fetch the next page, pass endCursor back as cursor while hasNextPage is true.
             * endCursor may be null.
             */
            data class PageInfo(
                    val __typename: String,
                    val hasNextPage: Boolean,
                    val endCursor: String?
            ) : Label3 {
                /**
                 * minimum and maximum forward endCursor and hasNextPage, the two fields selected
                 * by the Pager fragment.
                 */
                override val minimum: String?
                    get() = endCursor
                override val maximum: Boolean
                    get() = hasNextPage

                companion object
            }
        }
    }

    companion object {
        /**
         * A getter, so the string is rebuilt on every access. The \$ escapes stop Kotlin
         * templating and leave a literal $ in the query. The single pinId is sent as the
         * one-element list [$pinId].
         */
        val document: String
            get() = "query PinnedTasks(\$pinId: Int!, \$limit: Int = 50 , \$cursor: String = null ) { pinnedTasksForPinIds(pinIds: [\$pinId], first: \$limit, after: \$cursor) { nodes { __typename ...ElveNexItem } pageInfo { __typename ...Pager } } }  fragment ElveNexItem on Task { id name token status notes attachments_count closed_cl_items_count total_cl_items_count comments_count due assigned_to_id section_id section { sequence } task_pin { pin_id } is_blocked task_labels { label { id project_id color name } } project { id name current_person_project_right { id person_id role_id created_at updated_at } } cover_attachment { thumbnail_url } created_at updated_at sequence parent_task_relationship { relationship_type is_primary target_name } owner_relationships_paginated(relationshipType: 3) { nodes { is_primary } } active_work_interval { iso_started_at } }  fragment Pager on PageInfo { hasNextPage endCursor }"
    }
}
