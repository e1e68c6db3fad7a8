package app.graphql.schema

import q1.V_2

public class CustomFieldValueConnectionType {
    public companion object {
        /**
         * Name only, matching the other connection types in this package.
         */
        public val type: V_2 = V_2.a_2("CustomFieldValueConnection").a()
    }
}
