package app.graphql.schema

import q1.V_2

public class ProjectGroupOrderConnectionType {
    public companion object {
        /**
         * Name only, while ProjectGroupOrderType carries the Has* list.
         */
        public val type: V_2 =
                V_2.a_2("ProjectGroupOrderConnection").a()
    }
}
