package app.graphql.schema

import q1.V_2

public class ProjectBackgroundType {
    public companion object {
        /**
         * The list is HasIdType, HasProjectType and HasTimestampsType, the same as
         * ProjectImageType.
         */
        public val type: V_2 = V_2.a_2("ProjectBackground").b(listOf(HasIdType.type,
                HasProjectType.type, HasTimestampsType.type)).a()
    }
}
