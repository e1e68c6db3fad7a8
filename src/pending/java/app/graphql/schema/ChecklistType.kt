package app.graphql.schema

import q1.V_2

public class ChecklistType {
    public companion object {
        /**
         * Has HasTaskType but no HasTimestampsType, unlike ChecklistItemType, which has
         * timestamps.
         */
        public val type: V_2 = V_2.a_2("Checklist").b(listOf(HasIdType.type,
                HasTaskType.type)).a()
    }
}
