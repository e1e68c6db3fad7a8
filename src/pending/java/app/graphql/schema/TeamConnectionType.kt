package app.graphql.schema

import q1.V_2

public class TeamConnectionType {
    public companion object {
        /**
         * Built from the name "TeamConnection" alone, with no Has* type list passed.
         */
        public val type: V_2 = V_2.a_2("TeamConnection").a()
    }
}
