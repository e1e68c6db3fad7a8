package app.graphql.schema

import q1.V_2

public class ChecklistItemType {
    public companion object {
        /**
         * The mention entry comes from IsMentionableTypes.isMentionableType, not from a companion
         * val named type.
         */
        public val type: V_2 = V_2.a_2("ChecklistItem").b(listOf(HasIdType.type,
                HasTimestampsType.type, IsMentionableTypes.isMentionableType)).a()
    }
}
