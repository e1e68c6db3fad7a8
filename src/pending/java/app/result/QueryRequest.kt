package app.result

import q1.W_2
import q1.d_2

/**
 * Wraps one request whose data type is bounded by W_2.a_2.
 */
class QueryRequest<D : W_2.a_2>(val request: d_2<D>) : PermissionData
