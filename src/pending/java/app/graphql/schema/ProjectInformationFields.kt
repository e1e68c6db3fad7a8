package app.graphql.schema

import q1.V_2
import q1.q_2

public class ProjectInformationFields {
    public companion object {
        /**
         * Mirrors ProjectFields: three after/first pairs with repeated names, each val built
         * separately.
         */
        public val afterArgOne: q_2 = q_2.a_2("after").a()

        public val firstArgOne: q_2 = q_2.a_2("first").a()

        public val afterArgTwo: q_2 = q_2.a_2("after").a()

        public val firstArgTwo: q_2 = q_2.a_2("first").a()

        public val afterArgThree: q_2 = q_2.a_2("after").a()

        public val firstArgThree: q_2 = q_2.a_2("first").a()

        /**
         * Same three entries as ProjectFields.projectType.
         */
        public val projectInformationType: V_2 = V_2.a_2("ProjectInformation").b(listOf(HasIdType.type,
                HasTeamType.type, HasTimestampsType.type)).a()
    }
}
