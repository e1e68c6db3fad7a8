package app.graphql.schema

import q1.V_2

public class PinType {
    public companion object {
        /**
         * Same list as PersonalChecklistItemType, minus HasDueDateType.
         */
        public val type: V_2 = V_2.a_2("Pin").b(listOf(HasIdType.type, HasPersonType.type,
                HasSequenceType.type, HasTimestampsType.type)).a()
    }
}
