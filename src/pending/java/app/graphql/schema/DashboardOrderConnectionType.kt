package app.graphql.schema

import q1.V_2

public class DashboardOrderConnectionType {
    public companion object {
        /**
         * Name only, while DashboardOrderType carries the five-entry list.
         */
        public val type: V_2 = V_2.a_2("DashboardOrderConnection").a()
    }
}
