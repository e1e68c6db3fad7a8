package app.graphql.schema

import q1.D_2

class FloatScalarType {
    companion object {
        /**
         * Float maps to kotlin.Double, not kotlin.Float, keeping double precision.
         */
        val floatScalar: D_2 = D_2(
            "Float",
            "kotlin.Double"
        )
    }
}
