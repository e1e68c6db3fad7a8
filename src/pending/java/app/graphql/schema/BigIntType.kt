package app.graphql.schema

import q1.D_2

public class BigIntType {
    public companion object {
        /**
         * The second string names kotlin.Long, a signed 64-bit type, not an arbitrary-precision
         * one.
         */
        public val type: D_2 = D_2("BigInt", "kotlin.Long")
    }
}
