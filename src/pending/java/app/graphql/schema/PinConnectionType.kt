package app.graphql.schema

import q1.V_2

public class PinConnectionType {
    public companion object {
        /**
         * The string is the class name without its Type suffix, as elsewhere.
         */
        public val type: V_2 = V_2.a_2("PinConnection").a()
    }
}
