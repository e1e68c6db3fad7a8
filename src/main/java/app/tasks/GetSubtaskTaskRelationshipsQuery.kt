/*
 * An Apollo GraphQL query that fetches the paginated owner relationships of one task, with a page
 * cursor, page size and relationship-type filter. The four constructor values are the query
 * variables, and `equals`, `hashCode` and `toString` are built from them. `serializeVariables`
 * hands variable writing to `TaskQueryVariablesWriter`. `adapter` parses the response into the
 * nested `Data` classes through `FindTaskAdapter`. `rootField` takes its selection tree from
 * `FindTaskRelationshipsQuery` rather than from this class's own query text.
 */
package app.tasks

import app.graphql.queries.FindTaskRelationshipsQuery
import app.graphql.schema.MeisterTaskQueries as QueryRoot
import app.tasks.adapter.FindTaskAdapter
import app.tasks.adapter.TaskQueryVariablesWriter
import app.tasks.fragment.Attachment2
import app.tasks.fragment.Label3
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

/**
 * Each `Optional` variable defaults to `Absent`. The query text declares server-side defaults of
 * 25 for the count and 3 for the relationship type, which apply when a variable is not sent.
 */
class GetSubtaskTaskRelationshipsQuery(
    val taskId: Int,
    val ownerRelationshipsCursor: Optional<String?> = Optional.Absent,
    val ownerRelationshipsCount: Optional<Int?> = Optional.Absent,
    val relationshipType: Optional<List<Int>?> = Optional.Absent,
) : Query<GetSubtaskTaskRelationshipsQuery.Data> {

    val ignoreErrors: kotlin.Boolean = false

    override fun document(): String {
        return QueryText.text()
    }

    override fun name(): String {
        return "GetSubtaskTaskRelationshipsQuery"
    }

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // The `withDefaultValues` flag is passed through unchanged, so the shared writer decides
        // whether defaults are written.
        TaskQueryVariablesWriter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
    }

    override fun adapter(): Adapter<Data> {
        return FindTaskAdapter.obj()
    }

    override fun rootField(): CompiledField {
        // The root field is named "data" and typed by the schema's query root. Its selections must
        // match the fields that `Data` expects.
        return CompiledField.Builder("data", QueryRoot.type)
            .selections(FindTaskRelationshipsQuery.selections)
            .build()
    }

    override fun id(): String {
        // This id is a constant, so editing `text()` does not change it.
        return "4737f8c665232e1e08d7e1b9955e322c7277248e298e0c6ed3a32959c3f084da"
    }

    override fun toString(): String {
        return "GetSubtaskTaskRelationshipsQuery(taskId=$taskId, ownerRelationshipsCursor=$ownerRelationshipsCursor, ownerRelationshipsCount=$ownerRelationshipsCount, relationshipType=$relationshipType)"
    }

    /**
     * Two queries are equal only when all four variables match, so a different cursor makes a
     * different query. `ignoreErrors` is not compared.
     */
    override fun equals(other: Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is GetSubtaskTaskRelationshipsQuery) return false
        if (taskId != other.taskId) return false
        if (ownerRelationshipsCursor != other.ownerRelationshipsCursor) return false
        if (ownerRelationshipsCount != other.ownerRelationshipsCount) return false
        if (relationshipType != other.relationshipType) return false
        return true
    }

    override fun hashCode(): kotlin.Int {
        // Folds the same four fields as `equals`, with the usual multiplier of 31, so equal
        // queries always hash equally.
        var result = taskId.hashCode()
        result = 31 * result + ownerRelationshipsCursor.hashCode()
        result = 31 * result + ownerRelationshipsCount.hashCode()
        result = 31 * result + relationshipType.hashCode()
        return result
    }

    /**
     * The nesting mirrors the response path find_task → owner_relationships_paginated → nodes and
     * pageInfo, and any level may be null.
     */
    data class Data(
        val find_task: Find_task?,
    ) : Query.Data {

        data class Find_task(
            val owner_relationships_paginated: Owner_relationships_paginated?,
        ) {

            data class Owner_relationships_paginated(
                val nodes: List<Node?>?,
                val pageInfo: PageInfo,
            ) {

                /**
                 * The fields follow the `TaskRelationshipItem` fragment. `__typename` is the only
                 * field not declared by `Attachment2`.
                 */
                data class Node(
                    val __typename: String,
                    override val id: Int,
                    override val is_primary: kotlin.Boolean,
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
                ) : Attachment2 {
                    companion object
                }

                /**
                 * To fetch the next page while `hasNextPage` is true, pass `endCursor` back as
                 * `ownerRelationshipsCursor`.
                 */
                data class PageInfo(
                    val __typename: String,
                    override val hasNextPage: kotlin.Boolean,
                    override val endCursor: String?,
                ) : Label3 {
                    companion object
                }
            }
        }
    }

    companion object QueryText {
        fun text(): String {
            // `${'$'}` emits a literal dollar sign, so the text contains GraphQL variables such as
            // $taskId rather than Kotlin string templates.
            return "query GetSubtaskTaskRelationshipsQuery(${'$'}taskId: Int!, ${'$'}ownerRelationshipsCursor: String, ${'$'}ownerRelationshipsCount: Int = 25 , ${'$'}relationshipType: [Int!] = 3 ) { find_task(id: ${'$'}taskId) { owner_relationships_paginated(first: ${'$'}ownerRelationshipsCount, after: ${'$'}ownerRelationshipsCursor, relationshipType: ${'$'}relationshipType) { nodes { __typename ...TaskRelationshipItem } pageInfo { __typename ...Pager } } } }  fragment TaskRelationshipItem on TaskRelationship { id is_primary relationship_type owner_name owner_id target_name target_id updated_at created_at target_status target_project_token position }  fragment Pager on PageInfo { hasNextPage endCursor }"
        }
    }
}
