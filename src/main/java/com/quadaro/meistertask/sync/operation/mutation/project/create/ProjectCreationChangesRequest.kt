package com.quadaro.meistertask.sync.operation.mutation.project.create

import com.google.gson.Gson
import com.quadaro.meistertask.sync.operation.Input
import com.quadaro.shared.model.LocalChange
import json.toJsonBody

/**
 * Mutation request to push project creation changes to API.
 *
 * @param localChanges Local changes of the project.
 * @param   gson Gson instance used to serialize the changes.
 */
class ProjectCreationChangesRequest(private val localChanges: List<LocalChange>, private val gson: Gson) : Input {

    /**
     * ${'$'} emits a literal dollar sign for the GraphQL variable; a bare $ would start a Kotlin
     * string template.
     */
    private val mutationQuery = """
                            mutation ProjectCreationChangesMutation(${'$'}changes: [ProjectCreateInputType!]!) {
                                executeCreateProjectChanges(changes: ${'$'}changes) {
                                    changeList 
                                    errors {
                                        message
                                        code
                                    }
                                    projectChangeId
                                }
                            }
                        """.trimIndent()

    private fun serializeChanges(): String {
        // The whole list is serialised as one JSON array; an empty list yields [].
        return gson.toJson(localChanges)
    }

    /**
     * The query text and the serialised changes are spliced verbatim into this JSON block before
     * it is joined into one line by toJsonBody.
     */
    override val json: String get() = """
            {
                "operationName": "ProjectCreationChangesMutation",
                "query": "$mutationQuery",
                "variables": {
                    "changes": ${serializeChanges()}
                }
            }
            """.toJsonBody()
}
