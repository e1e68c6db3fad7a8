package app.graphql.schema

import q1.V_2

public class TeamPreferenceType {
    public companion object {
        /**
         * Same list as PreferenceType, except HasTeamType stands where that has HasPersonType.
         */
        public val type: V_2 = V_2.a_2("TeamPreference").b(listOf(HasIdType.type,
                HasTeamType.type, HasTimestampsType.type)).a()
    }
}
