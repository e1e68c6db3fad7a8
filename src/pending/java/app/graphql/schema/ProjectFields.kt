package app.graphql.schema

import q1.V_2
import q1.q_2

public class ProjectFields {
    public companion object {
        /**
         * Three after/first pairs with repeated names; each val is still its own separately built
         * instance.
         */
        public val afterArgOne: q_2 = q_2.a_2("after").a()

        public val firstArgOne: q_2 = q_2.a_2("first").a()

        public val afterArgTwo: q_2 = q_2.a_2("after").a()

        public val firstArgTwo: q_2 = q_2.a_2("first").a()

        public val afterArgThree: q_2 = q_2.a_2("after").a()

        public val firstArgThree: q_2 = q_2.a_2("first").a()

        public val projectType: V_2 = V_2.a_2("Project").b(listOf(HasIdType.type, HasTeamType.type, HasTimestampsType.type)).a()
    }
}
