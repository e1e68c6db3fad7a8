/*
 * Builds the JSON body of the executePersonChanges GraphQL mutation from a list of local changes
 * serialised with the given Gson; PushPersonChangesSyncOperation creates it as its payload.
 */
package personmutation

import com.google.gson.Gson
import com.quadaro.meistertask.sync.operation.Input
import com.quadaro.shared.model.LocalChange
import json.toJsonBody

/**
 * GraphQL request body that sends the person's own changes (the ones of no project).
 */
internal class PersonChangesRequest(
    private val localChanges: List<LocalChange>,
    private val gson: Gson,
) : Input {
    /**
     * The query is inserted between JSON quotes unescaped, so it must hold no double quotes; each
     * ${'$'} keeps Kotlin from reading a GraphQL variable as a string template.
     */
    private val query = """
        mutation PersonChangesMutation(${'$'}changes: [PersonChangesInput!]!) {
            executePersonChanges(changes: ${'$'}changes) {
                changeList
                errors {
                    code
                    message
                }
            }
        }
    """.trimIndent()

    /**
     * Computed on every read, so the changes are serialised anew each time; toJsonBody then joins
     * the lines, removing the raw line breaks a JSON string cannot hold.
     */
    override val json: String
        get() = """
            {
                "operationName": "PersonChangesMutation",
                "query": "$query",
                "variables": {
                    "changes": ${gson.toJson(localChanges)}
                }
            }
            """.toJsonBody()
}
