package app.graphql.schema

import q1.V_2

public class ChecklistItemConnectionType {
    public companion object {
        /**
         * Name only, with no Has* list, matching the other connection types here.
         */
        public val type: V_2 = V_2.a_2("ChecklistItemConnection").a()
    }
}
