package graphql

import org.json.JSONObject
import sync.SyncItem

/**
 * The answer to a pushed change list (`executeProjectChanges`, `executeCreateProjectChanges`,
 * `executePersonChanges`), as read by MutationResponseJsonAdapter.
 */
data class MutationResponse(
    val changes: List<JSONObject>,
    val errors: List<SyncItem>,
    val graphQlErrors: List<GraphQlError>,
    val projectChangeId: Long? = null,
) {
    fun hasErrors(): Boolean = errors.isNotEmpty() || graphQlErrors.isNotEmpty()
}

/** An error the server gives for one change of the list. */
data class MutationError(
    override val code: Int,
    override val message: String,
) : SyncItem {
    companion object {
        fun create(code: Int, message: String): MutationError = MutationError(code, message)
    }
}

/** A GraphQL-level error of a mutation answer without data. */
data class GraphQlError(
    val message: String,
    val locations: String,
)
