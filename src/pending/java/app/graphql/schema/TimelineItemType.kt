package app.graphql.schema

import q1.V_2

public class TimelineItemType {
    public companion object {
        /**
         * Carries only HasIdType, with no timestamps, team or person entry.
         */
        public val type: V_2 = V_2.a_2("TimelineItem").b(listOf(HasIdType.type)).a()
    }
}
