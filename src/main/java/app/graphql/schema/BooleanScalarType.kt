/*
 * Declares the GraphQL Boolean scalar and maps it to the Kotlin Boolean class.
 */
package app.graphql.schema

import com.apollographql.apollo.api.CustomScalarType


class BooleanScalarType {
    companion object {
        val booleanScalar: CustomScalarType = CustomScalarType(
            "Boolean",
            "kotlin.Boolean"
        )
    }
}
