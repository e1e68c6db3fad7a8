package app.graphql.schema

import q1.V_2

public class ProjectImageType {
    public companion object {
        /**
         * Lists HasProjectType rather than HasTeamType, which the Project type itself has.
         */
        public val type: V_2 = V_2.a_2("ProjectImage").b(listOf(HasIdType.type,
                HasProjectType.type, HasTimestampsType.type)).a()
    }
}
