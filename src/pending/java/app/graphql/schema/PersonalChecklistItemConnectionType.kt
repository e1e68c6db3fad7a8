package app.graphql.schema

import q1.V_2

public class PersonalChecklistItemConnectionType {
    public companion object {
        /**
         * Wrapped onto two lines only for length; built the same as the other connection types.
         */
        public val type: V_2 =
                V_2.a_2("PersonalChecklistItemConnection").a()
    }
}
