/*
 * Builds the JSON body of a GraphQL mutation that sends a project's pending local changes together
 * with the last change id the client knows for that project. The query text, both ids and the
 * Gson-serialized change list are spliced into one string template, which toJsonBody turns into
 * the request body.
 */
package com.quadaro.meistertask.sync.operation.mutation.project.changes

import com.google.gson.Gson
import com.quadaro.meistertask.sync.operation.Input
import com.quadaro.shared.model.LocalChange
import json.toJsonBody

internal class ProjectChangesRequest(
    private val projectId: Long,
    private val lastChangeId: Long,
    private val localChanges: List<LocalChange>,
    private val gson: Gson,
) : Input {
    /**
     * trimMargin drops everything up to each leading '|', and the ${'$'} pieces produce literal
     * dollar signs, so the GraphQL variable names reach the server as $projectId, $lastChangeId
     * and $changes.
     */
    private val query = """
        |mutation ProjectChangesMutation(${'$'}projectId: BigInt!, ${'$'}lastChangeId: BigInt!, ${'$'}changes: [ProjectChangesInput!]!) {
        |    executeProjectChanges(projectId: ${'$'}projectId, changes: ${'$'}changes, lastChangeId: ${'$'}lastChangeId) {
        |        changeList
        |        errors {
        |            code
        |            message
        |        }
        |    }
        |}
    """.trimMargin()

    private fun serializeChanges(): String {
        // Gson writes the whole list as one JSON array, so an empty list becomes [] in the
        // variables.
        return gson.toJson(localChanges)
    }

    override val json: String
        get() = """
            {
                "operationName": "ProjectChangesMutation",
                "query": "$query",
                "variables": {
                    "projectId": $projectId,
                    "lastChangeId": $lastChangeId,
                    "changes": ${serializeChanges()}
                }
            }
            """.toJsonBody()
}
