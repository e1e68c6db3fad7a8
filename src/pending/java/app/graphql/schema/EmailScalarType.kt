package app.graphql.schema

import q1.D_2

class EmailScalarType {
    companion object {
        /**
         * Email maps to kotlin.Any, not kotlin.String, unlike the other scalars.
         */
        val emailScalar: D_2 = D_2(
            "Email",
            "kotlin.Any"
        )
    }
}
