/*
 * Defines a GraphQL query that fetches one page of tasks pinned under a single pin id, along with
 * paging info. PinVariablesAdapter writes the constructor values as variables, and
 * PinnedTasksQueryAdapter parses the response into the nested Data classes. The field names in
 * document and in those classes must agree. Paging follows the first/after pattern: pass the
 * endCursor from the previous PageInfo back in as cursor while hasNextPage is true.
 */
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

/**
 * When limit or cursor is left out of the variables, the defaults declared in document apply: 50
 * for limit and null for cursor, so the first page holds up to 50 tasks.
 */
data class PinnedTasksQuery(
        val pinId: Int,
        val limit: Optional<Int?>,
        val cursor: Optional<String?>
) : Query<PinnedTasksQuery.Data> {
    /**
     * Because this flag is declared in the class body and not in the constructor, it takes no part
     * in the data class equals, hashCode, copy or toString. It starts false and is only read
     * through isOptimistic.
     */
    private var optimistic: Boolean = false

    /**
     * This is a fixed string returned as the operation id. It is not computed from document at run
     * time, so editing document leaves it unchanged.
     */
    override fun id(): String = "8a0783a0cce6e81cc813c0e2fc07c30e03db0a44e0b00c2d43f596d996e8dad6"

    override fun document(): String = document

    /**
     * Must match the operation name declared in document.
     */
    override fun name(): String = "PinnedTasks"

    /**
     * The root field is named "data" and typed as the schema root query. Its selections come from
     * a precomputed set that mirrors document.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", RootQuery.type)
    .selections(PinnedTasksQuerySelections.selections).build()

    override fun adapter(): Adapter<Data> = PinnedTasksQueryAdapter.obj()

    fun isOptimistic(): Boolean = optimistic

    /**
     * Passes this to the adapter, so it reads pinId, limit and cursor from the instance, and hands
     * withDefaultValues through unchanged.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters:
            CustomScalarAdapters, withDefaultValues: Boolean) {
        PinVariablesAdapter.writeVariables(writer, this, customScalarAdapters,
                withDefaultValues)
    }

    /**
     * Null when the server returns null for pinnedTasksForPinIds.
     */
    data class Data(
            val pinnedTasksForPinIds: PinnedTasksForPinIds?
    ) : Query.Data {
        /**
         * Both the nodes list and its entries are nullable, so a page may contain null tasks.
         * pageInfo is always present.
         */
        data class PinnedTasksForPinIds(
                val nodes: List<Node?>?,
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
                    override val notes: String?,
                    override val attachments_count: Int?,
                    override val closed_cl_items_count: Int?,
                    override val total_cl_items_count: Int?,
                    override val comments_count: Int?,
                    override val due: Double?,
                    override val assigned_to_id: Int?,
                    override val section_id: Int,
                    override val section: Section2?,
                    override val task_pin: TaskPin2?,
                    override val is_blocked: Boolean?,
                    override val task_labels: List<TaskLabel2>?,
                    override val project: Project2?,
                    override val cover_attachment: CoverAttachment?,
                    override val created_at: Double?,
                    override val updated_at: Double?,
                    override val sequence: Double?,
                    override val parent_task_relationship: ParentTaskRelationship?,
                    override val owner_relationships_paginated: OwnerRelationshipsPaginated?,
                    override val active_work_interval: ActiveWorkInterval?
            ) : Profile {
                data class ActiveWorkInterval(
                        override val iso_started_at: Double?
                ) : Profile.WorkInterval

                data class CoverAttachment(
                        override val thumbnail_url: String?
                ) : Profile.Details

                /**
                 * Holds only the relationships picked by the relationshipType argument fixed in
                 * document. For each one, only is_primary is read.
                 */
                data class OwnerRelationshipsPaginated(
                        override val nodes: List<OwnerRelationshipsNode?>?
                ) : Profile.Billing {
                    data class OwnerRelationshipsNode(
                            override val is_primary: Boolean
                    ) : Profile.Billing.Invoice
                }

                /**
                 * Only target_name comes from Profile.Shipping; relationship_type and is_primary
                 * are extra fields selected by the fragment.
                 */
                data class ParentTaskRelationship(
                        val relationship_type: Int,
                        val is_primary: Boolean,
                        override val target_name: String?
                ) : Profile.Shipping

                /**
                 * name is selected by the fragment but is not part of Profile.Owner.
                 */
                data class Project2(
                        override val id: Int,
                        val name: String?,
                        override val current_person_project_right: CurrentPersonProjectRight?
                ) : Profile.Owner {
                    /**
                     * role_id is the only member required by Profile.Owner.Address; the other
                     * fields are extra selections.
                     */
                    data class CurrentPersonProjectRight(
                            val id: Int,
                            val person_id: Int,
                            override val role_id: Int,
                            val created_at: Double?,
                            val updated_at: Double?
                    ) : Profile.Owner.Address
                }

                data class Section2(
                        override val sequence: Double?
                ) : Profile.Summary

                data class TaskLabel2(
                        override val label: Label2
                ) : Profile.Item {
                    data class Label2(
                            override val id: Int,
                            override val project_id: Int,
                            override val color: String?,
                            override val name: String?
                    ) : Profile.Item.Product
                }

                data class TaskPin2(
                        override val pin_id: Int
                ) : Profile.Settings

                companion object
            }

            /**
             * Filled from the Pager fragment. hasNextPage false marks the last page, and endCursor
             * is the value to send as cursor for the next page.
             */
            data class PageInfo(
                    val __typename: String,
                    override val hasNextPage: Boolean,
                    override val endCursor: String?
            ) : Label3 {
                companion object
            }
        }
    }

    companion object {
        /**
         * The single pinId is wrapped in a list for the pinIds argument, and limit and cursor map
         * to first and after. The dollar signs are escaped so Kotlin does not treat them as string
         * templates.
         */
        val document: String
            get() = "query PinnedTasks(\$pinId: Int!, \$limit: Int = 50 , \$cursor: String = null ) { pinnedTasksForPinIds(pinIds: [\$pinId], first: \$limit, after: \$cursor) { nodes { __typename ...ElveNexItem } pageInfo { __typename ...Pager } } }  fragment ElveNexItem on Task { id name token status notes attachments_count closed_cl_items_count total_cl_items_count comments_count due assigned_to_id section_id section { sequence } task_pin { pin_id } is_blocked task_labels { label { id project_id color name } } project { id name current_person_project_right { id person_id role_id created_at updated_at } } cover_attachment { thumbnail_url } created_at updated_at sequence parent_task_relationship { relationship_type is_primary target_name } owner_relationships_paginated(relationshipType: 3) { nodes { is_primary } } active_work_interval { iso_started_at } }  fragment Pager on PageInfo { hasNextPage endCursor }"
    }
}
