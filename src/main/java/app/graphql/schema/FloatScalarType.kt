/*
 * Declares the GraphQL Float scalar and maps it to the Kotlin Double class.
 */
package app.graphql.schema

import com.apollographql.apollo.api.CustomScalarType


class FloatScalarType {
    companion object {
        val floatScalar: CustomScalarType = CustomScalarType(
            "Float",
            "kotlin.Double"
        )
    }
}
