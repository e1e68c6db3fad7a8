/*
 * Tells whether an Apollo response came from the HTTP cache by looking for a marker header;
 * missing HTTP info gives false.
 */
package apollo.cache

import com.apollographql.apollo.network.http.HttpInfo
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Operation

val <D : Operation.Data> ApolloResponse<D>.isFromHttpCache: Boolean
    get() {
        val httpInfo = executionContext[HttpInfo]
        return httpInfo?.headers?.any { it.name == "X-APOLLO-FROM-CACHE" } ?: false
    }
