/*
 * Builds a GraphQL read that looks up a task's project_id by numeric id, by token, or both, for
 * the Apollo runtime. Apollo takes the text from document() under id() and name(), writes taskId,
 * token and the two flags through TaskTokenInputAdapter, and parses the reply into
 * ProjectFromTaskData with FindTaskDataAdapter3. Each flag gates one root field with @include and
 * defaults to false in the query text. A caller must therefore set at least one flag to true to
 * get any data back, and any field whose flag is off parses as null.
 */
package app.tasks

import app.graphql.queries.FindTaskLoadQuery
import app.graphql.schema.MeisterTaskQueries as QueryType
import app.tasks.adapter.FindTaskDataAdapter3
import app.tasks.adapter.TaskTokenInputAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj

/**
 * taskId and token are both non-null required variables in the query text even when their field is
 * skipped, so a lookup by id alone must still pass some token string, and a lookup by token must
 * still pass some id. The flags are Optional so that Absent can be told apart from Present(null);
 * how an Absent flag is written depends on TaskTokenInputAdapter and withDefaultValues.
 */
class ProjectFromTaskQuery(
    val taskId: Int,
    val token: String,
    val loadWithId: Optional<Boolean?>,
    val loadWithToken: Optional<Boolean?>
) : Query<ProjectFromTaskQuery.ProjectFromTaskData> {

    /**
     * Fixed operation identifier handed to Apollo next to name(); it is a constant and does not
     * change when queryText() is edited.
     */
    override fun id(): String {
        return "1d55530b60a97f3457ddd18a15eb4339c9c3332db689222f8ab6324cba365b52"
    }

    override fun name(): String {
        return "ProjectFromTask"
    }

    companion object {
        fun queryText(): String {
            // Both root fields spread the same ProjectFromTask fragment, which selects only
            // project_id. For example, with loadWithId true and loadWithToken left at its default
            // false, only find_task is requested and findTaskByToken parses as null.
            return "query ProjectFromTask(\$taskId: Int!, \$token: String!, \$loadWithId: Boolean = false , \$loadWithToken: Boolean = false ) { find_task(id: \$taskId) @include(if: \$loadWithId) { __typename ...ProjectFromTask } find_task_by_token(token: \$token) @include(if: \$loadWithToken) { __typename ...ProjectFromTask } }  fragment ProjectFromTask on Task { project_id }"
        }
    }

    // Query document text
    override fun document(): String {
        return queryText()
    }

    // Root "data" field with the generated selections
    override fun rootField(): CompiledField {
        // The selections come from FindTaskLoadQuery and not from queryText(), so the two must be
        // kept in step when either changes.
        return CompiledField.Builder("data", QueryType.type).selections(FindTaskLoadQuery.selections).build()
    }

    // Writes the query variables
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        TaskTokenInputAdapter.writeValue(writer, this, customScalarAdapters, withDefaultValues)
    }

    // Adapter that reads the response data
    override fun adapter(): Adapter<ProjectFromTaskData> {
        return FindTaskDataAdapter3.obj()
    }

    /**
     * Nothing in this class assigns this private flag after construction, so ignoreErrors()
     * reports false for every instance.
     */
    private var cacheDisabled = false
    fun ignoreErrors(): Boolean {
        return cacheDisabled
    }

    class ProjectFromTaskData(val findTask: FindTask?, val findTaskByToken: FindTaskByToken?) : Query.Data {
        class FindTask(val typename: String, val projectId: Int?) {

            companion object FindTaskCompanion

            override fun toString(): String {
                return "Find_task(__typename=$typename, project_id=$projectId)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is FindTask) {
                    return false
                }
                if (typename != other.typename) {
                    return false
                }
                return projectId == other.projectId
            }

            /**
             * The hash follows equals field by field with the usual multiply-by-31 step. A null
             * projectId adds 0, so such an object hashes to 31 times its typename hash.
             */
            override fun hashCode(): Int {
                var result: Int = typename.hashCode()
                result = 31 * result + (projectId?.hashCode() ?: 0)
                return result
            }
        }

        class FindTaskByToken(val typename: String, val projectId: Int?) {

            companion object FindTaskByTokenCompanion

            override fun toString(): String {
                return "Find_task_by_token(__typename=$typename, project_id=$projectId)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is FindTaskByToken) {
                    return false
                }
                if (typename != other.typename) {
                    return false
                }
                return projectId == other.projectId
            }

            override fun hashCode(): Int {
                var result: Int = typename.hashCode()
                result = 31 * result + (projectId?.hashCode() ?: 0)
                return result
            }
        }

        override fun toString(): String {
            return "Data(find_task=$findTask, find_task_by_token=$findTaskByToken)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ProjectFromTaskData) {
                return false
            }
            if (findTask != other.findTask) {
                return false
            }
            return findTaskByToken == other.findTaskByToken
        }

        override fun hashCode(): Int {
            var result: Int = findTask?.hashCode() ?: 0
            result = 31 * result + (findTaskByToken?.hashCode() ?: 0)
            return result
        }
    }

    override fun toString(): String {
        return "ProjectFromTaskQuery(taskId=$taskId, token=$token, loadWithId=$loadWithId, loadWithToken=$loadWithToken)"
    }

    /**
     * Optional values compare by equals, so Absent and Present(false) make different queries here,
     * even though the query text defaults a missing flag to false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ProjectFromTaskQuery) {
            return false
        }
        if (taskId != other.taskId) {
            return false
        }
        if (token != other.token) {
            return false
        }
        if (loadWithId != other.loadWithId) {
            return false
        }
        return loadWithToken == other.loadWithToken
    }

    /**
     * For taskId 5 the first step gives 5, because an Int hashes to its own value. Each later
     * field is folded in as 31 times the running result plus that field's hash.
     */
    override fun hashCode(): Int {
        var result: Int = taskId.hashCode()
        result = 31 * result + token.hashCode()
        result = 31 * result + loadWithId.hashCode()
        result = 31 * result + loadWithToken.hashCode()
        return result
    }
}
