package app.graphql.schema

import q1.V_2

public class ChecklistConnectionType {
    public companion object {
        /**
         * Name only, as with every *Connection type in this package.
         */
        public val type: V_2 = V_2.a_2("ChecklistConnection").a()
    }
}
