package app.result

import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.Operation


/**
 * Wraps one request whose data type is bounded by Operation.Data.
 */
class QueryRequest<D : Operation.Data>(val request: ApolloRequest<D>) : PermissionData
