package app.graphql.schema

import q1.V_2

public class ProjectGroupType {
    public companion object {
        /**
         * DashboardOrderItemType passes this with Project, so it initialises when that is first
         * read.
         */
        public val type: V_2 = V_2.a_2("ProjectGroup").b(listOf(HasIdType.type,
                HasPersonType.type, HasTeamType.type, HasTimestampsType.type)).a()
    }
}
