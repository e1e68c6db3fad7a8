/*
 * Maps the GraphQL custom scalar BigInt to the Kotlin class name kotlin.Long.
 */
package app.graphql.schema

import com.apollographql.apollo.api.CustomScalarType


public class BigIntType {
    public companion object {
        public val type: CustomScalarType = CustomScalarType("BigInt", "kotlin.Long")
    }
}
