/*
 * Wraps one Apollo request as PermissionData, with D as its data type.
 */
package app.result

import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.Operation


class MutationRequest<D : Operation.Data>(val request: ApolloRequest<D>) : PermissionData
