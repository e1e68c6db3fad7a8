/*
 * Declares the GraphQL String scalar and maps it to Kotlin String.
 */
package app.graphql.schema

import com.apollographql.apollo.api.CustomScalarType


class StringScalarType {
    companion object {
        val stringScalar: CustomScalarType = CustomScalarType(
            "String",
            "kotlin.String"
        )
    }
}
