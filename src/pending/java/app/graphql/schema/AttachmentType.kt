package app.graphql.schema

import q1.V_2

public class AttachmentType {
    public companion object {
        /**
         * Same list as WorkIntervalType plus HasTimestampsType, with entries kept alphabetical.
         */
        public val type: V_2 = V_2.a_2("Attachment").b(listOf(HasIdType.type,
                HasPersonType.type, HasTaskType.type, HasTimestampsType.type)).a()
    }
}
