package app.graphql.schema

import q1.D_2

class IntScalarType {
    companion object {
        /**
         * Int maps to kotlin.Int, so values are 32-bit signed.
         */
        val intScalar: D_2 = D_2(
            "Int",
            "kotlin.Int"
        )
    }
}
