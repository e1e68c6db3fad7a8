package app.graphql.schema

import q1.V_2

public class PreferenceType {
    public companion object {
        /**
         * Same list as TeamPreferenceType, except HasPersonType stands where that has HasTeamType.
         */
        public val type: V_2 = V_2.a_2("Preference").b(listOf(HasIdType.type,
                HasPersonType.type, HasTimestampsType.type)).a()
    }
}
