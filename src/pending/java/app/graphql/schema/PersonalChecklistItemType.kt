package app.graphql.schema

import q1.V_2

public class PersonalChecklistItemType {
    public companion object {
        /**
         * The longest list here: five entries in alphabetical order, starting with HasDueDateType.
         */
        public val type: V_2 = V_2.a_2("PersonalChecklistItem").b(listOf(HasDueDateType.type,
                HasIdType.type, HasPersonType.type, HasSequenceType.type, HasTimestampsType.type)).a()
    }
}
