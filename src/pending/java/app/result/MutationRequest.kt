package app.result

import q1.W_2
import q1.d_2

/**
 * Same shape as QueryRequest, kept as a separate type.
 */
class MutationRequest<D : W_2.a_2>(val request: d_2<D>) : PermissionData
