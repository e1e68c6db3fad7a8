/*
 * Declares the GraphQL Int scalar and maps it to Kotlin Int.
 */
package app.graphql.schema

import com.apollographql.apollo.api.CustomScalarType


class IntScalarType {
    companion object {
        val intScalar: CustomScalarType = CustomScalarType(
            "Int",
            "kotlin.Int"
        )
    }
}
