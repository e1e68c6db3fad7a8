/*
 * Defines the compiled TeamPreference object type, listing the HasIdType, HasTeamType and
 * HasTimestampsType values as its interfaces.
 */
package app.graphql.schema

import com.apollographql.apollo.api.ObjectType


public class TeamPreferenceType {
    public companion object {
        public val type: ObjectType = ObjectType.Builder("TeamPreference").interfaces(listOf(HasIdType.type,
                HasTeamType.type, HasTimestampsType.type)).build()
    }
}
