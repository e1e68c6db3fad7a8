package app.graphql.schema

import q1.V_2

public class WorkIntervalType {
    public companion object {
        /**
         * HasTimestampsType is absent here, unlike AttachmentType's otherwise identical list.
         */
        public val type: V_2 = V_2.a_2("WorkInterval").b(listOf(HasIdType.type,
                HasPersonType.type, HasTaskType.type)).a()
    }
}
