package app.tasks

import app.graphql.queries.FindTaskLoadQuery
import app.graphql.schema.QueryType
import app.tasks.adapter.FindTaskDataAdapter3
import app.tasks.adapter.TaskTokenInputAdapter
import q1.C_2
import q1.Y_2
import q1.a0_2
import q1.d

/**
 * Both taskId and token are declared non-null in the query text (Int!, String!), so both are
 * always sent, even when their branch is switched off. loadWithId and loadWithToken choose which
 * of find_task and find_task_by_token is selected.
 */
class ProjectFromTaskQuery(
    val taskId: Int,
    val token: String,
    val loadWithId: Y_2<Boolean>,
    val loadWithToken: Y_2<Boolean>
) : a0_2<ProjectFromTaskQuery.ProjectFromTaskData> {

    override fun id(): String {
        return "1d55530b60a97f3457ddd18a15eb4339c9c3332db689222f8ab6324cba365b52"
    }

    override fun name(): String {
        return "ProjectFromTask"
    }

    companion object {
        fun queryText(): String {
            // Both flags default to false, so leaving both off selects neither root field and no
            // project_id comes back. Both fields spread the same ProjectFromTask fragment, which
            // is why FindTask and FindTaskByToken hold the same two properties.
            return "query ProjectFromTask(\$taskId: Int!, \$token: String!, \$loadWithId: Boolean = false , \$loadWithToken: Boolean = false ) { find_task(id: \$taskId) @include(if: \$loadWithId) { __typename ...ProjectFromTask } find_task_by_token(token: \$token) @include(if: \$loadWithToken) { __typename ...ProjectFromTask } }  fragment ProjectFromTask on Task { project_id }"
        }
    }

    // Query document text
    override fun e(): String {
        return queryText()
    }

    // Root "data" field with the generated selections
    override fun a(): q1.t_2 {
        return q1.t_2.a_2("data", QueryType.getQueryType()).e(FindTaskLoadQuery.getSelections()).c()
    }

    // Writes the query variables
    override fun b(
        writer: u1.e_2,
        customScalarAdapters: C_2,
        withDefaultValues: Boolean
    ) {
        TaskTokenInputAdapter.writeValue(writer, this, customScalarAdapters, withDefaultValues)
    }

    // Adapter that reads the response data
    override fun c(): q1.a_2<ProjectFromTaskData> {
        return FindTaskDataAdapter3.d()
    }

    private var cacheDisabled = false
    override fun d(): Boolean {
        // cacheDisabled is never reassigned in this class, so d() returns false for every
        // instance.
        return cacheDisabled
    }

    class ProjectFromTaskData(val findTask: FindTask?, val findTaskByToken: FindTaskByToken?) : a0_2.a_2 {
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

            override fun hashCode(): Int {
                var result: Int = typename.hashCode()
                // A null projectId adds 0, so with no id the result is 31 * typename.hashCode().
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
            // With both fields null the hash is 0.
            var result: Int = findTask?.hashCode() ?: 0
            result = 31 * result + (findTaskByToken?.hashCode() ?: 0)
            return result
        }
    }

    override fun toString(): String {
        return "ProjectFromTaskQuery(taskId=$taskId, token=$token, loadWithId=$loadWithId, loadWithToken=$loadWithToken)"
    }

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

    override fun hashCode(): Int {
        // Every property compared in equals is folded in here, so two queries that differ only in
        // token are unequal and usually hash differently.
        var result: Int = taskId.hashCode()
        result = 31 * result + token.hashCode()
        result = 31 * result + loadWithId.hashCode()
        result = 31 * result + loadWithToken.hashCode()
        return result
    }
}
