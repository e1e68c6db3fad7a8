package app.graphql.schema

import q1.V_2

public class DashboardBackgroundType {
    public companion object {
        /**
         * Lists HasPersonType where ProjectBackgroundType lists HasProjectType.
         */
        public val type: V_2 = V_2.a_2("DashboardBackground").b(listOf(HasIdType.type,
                HasPersonType.type, HasTimestampsType.type)).a()
    }
}
