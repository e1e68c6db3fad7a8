package app.graphql.schema

import q1.V_2

public class DashboardOrderType {
    public companion object {
        /**
         * Five entries in alphabetical order; both HasPersonType and HasTeamType appear.
         */
        public val type: V_2 = V_2.a_2("DashboardOrder").b(listOf(HasIdType.type,
                HasPersonType.type, HasSequenceType.type, HasTeamType.type, HasTimestampsType.type)).a()
    }
}
