/*
 * Defines a GraphQL query that looks up one task by id and reads its project's last change id. The
 * query object holds the single taskId variable and writes it through TaskIdVariablesAdapter. It
 * reads the response into Data through FindTaskDataAdapter2, nesting Find_task and then Project.
 * Either level may be null, so a caller must check both before reading last_change_id.
 */
package app.tasks

import app.graphql.queries.TaskProjectQuery
import app.graphql.schema.MeisterTaskQueries as MeisterTaskQuery
import app.tasks.adapter.FindTaskDataAdapter2
import app.tasks.adapter.TaskIdVariablesAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj

/**
 * taskId is a non-null Int, matching the Int! type the document declares.
 */
class GuestTaskLastChangeIdQuery(
    val taskId: Int
) : Query<GuestTaskLastChangeIdQuery.Data> {
    override fun id(): String = "39e1624b7ea1ee7720cd3654f4f6446346b3942562b99052065df0032b80a84a"

    /**
     * Matches the operation name in the document text, not the Kotlin class name.
     */
    override fun name(): String = "GuestTaskLastChangeId"

    override fun document(): String = document

    override fun rootField(): CompiledField =
        CompiledField.Builder(
            "data",
            MeisterTaskQuery.type
        )
            .selections(
                selections = TaskProjectQuery.selections
            )
            .build()

    override fun adapter(): Adapter<Data> = FindTaskDataAdapter2.obj()

    fun ignoreErrors(): Boolean = false

    /**
     * Two queries are equal exactly when they ask for the same taskId, and hashCode is taken from
     * that one value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GuestTaskLastChangeIdQuery) return false
        if (taskId != other.taskId) return false
        return true
    }

    override fun hashCode(): Int = taskId.hashCode()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        TaskIdVariablesAdapter.writeVariables(
            writer = writer,
            value = this,
            customScalarAdapters = customScalarAdapters,
            withDefaultValues = withDefaultValues
        )
    }

    override fun toString(): String = "GuestTaskLastChangeIdQuery(taskId=$taskId)"

    /**
     * find_task is null when the server returns no task for the id.
     */
    class Data(
        val find_task: Find_task?
    ) : Query.Data
    {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (find_task != other.find_task) return false
            return true
        }

        override fun hashCode(): Int = find_task.hashCode()

        override fun toString(): String = "Data(find_task=$find_task)"
        // id is nullable here even though the lookup used a non-null taskId.
        class Find_task(
            val id: Int?,
            val project: Project?
        ) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Find_task) return false
                if (id != other.id) return false
                if (project != other.project) return false
                return true
            }

            /**
             * A null id counts as 0 in the hash, since Kotlin's hashCode on a null receiver
             * returns 0.
             */
            override fun hashCode(): Int {
                var result = id.hashCode()
                result = 31 * result + project.hashCode()
                return result
            }

            override fun toString(): String = "Find_task(id=$id, project=$project)"

            /**
             * last_change_id is a non-null Long, while id may be null.
             */
            class Project(
                val id: Int?,
                val last_change_id: Long
            ) {
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is Project) return false
                    if (id != other.id) return false
                    if (last_change_id != other.last_change_id) return false
                    return true
                }

                /**
                 * For example, id = null and last_change_id = 5 gives 31 * 0 + 5 = 5, since a Long
                 * of 5 hashes to 5.
                 */
                override fun hashCode(): Int {
                    var result = id.hashCode()
                    result = 31 * result + last_change_id.hashCode()
                    return result
                }

                override fun toString(): String = "Project(id=$id, last_change_id=$last_change_id)"
            }
        }
    }

    companion object {
        /**
         * ${'$'} yields a literal dollar sign, so the text reads $taskId, the variable declared as
         * Int!.
         */
        val document: String
            get() = "query GuestTaskLastChangeId(${'$'}taskId: Int!) { find_task(id: ${'$'}taskId) { id project { id last_change_id } } }"
    }
}
