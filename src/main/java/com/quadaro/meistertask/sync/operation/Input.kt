package com.quadaro.meistertask.sync.operation

/**
 * The body of a pushed change list: [json] is the complete GraphQL request (operation name, query
 * and variables) that PushChangesSyncOperation posts to the changes endpoint.
 */
interface Input {
    val json: String
}
