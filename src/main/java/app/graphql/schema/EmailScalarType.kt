/*
 * Declares the GraphQL Email scalar, mapped to kotlin.Any rather than String.
 */
package app.graphql.schema

import com.apollographql.apollo.api.CustomScalarType


class EmailScalarType {
    companion object {
        val emailScalar: CustomScalarType = CustomScalarType(
            "Email",
            "kotlin.Any"
        )
    }
}
