package app.graphql.schema

import q1.D_2

class BooleanScalarType {
    companion object {
        /**
         * Pairs the schema name Boolean with the Kotlin type kotlin.Boolean.
         */
        val booleanScalar: D_2 = D_2(
            "Boolean",
            "kotlin.Boolean"
        )
    }
}
