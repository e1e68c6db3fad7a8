package app.graphql.schema

import q1.D_2

class StringScalarType {
    companion object {
        /**
         * Pairs the schema name String with kotlin.String; Email uses kotlin.Any.
         */
        val stringScalar: D_2 = D_2(
            "String",
            "kotlin.String"
        )
    }
}
