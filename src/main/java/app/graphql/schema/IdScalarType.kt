/*
 * Exposes one shared CustomScalarType for ID, created when the companion initializes.
 */
package app.graphql.schema

import com.apollographql.apollo.api.CustomScalarType

class IdScalarType {
    companion object {
        /**
         * ID maps to kotlin.String.
         */
        val type: CustomScalarType = CustomScalarType("ID", "kotlin.String")
    }
}
