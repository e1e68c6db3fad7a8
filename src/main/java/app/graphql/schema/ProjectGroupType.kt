/*
 * Defines the compiled ProjectGroup object type with HasIdType, HasPersonType, HasTeamType and
 * HasTimestampsType interfaces; DashboardOrderItem also uses it.
 */
package app.graphql.schema

import com.apollographql.apollo.api.ObjectType


public class ProjectGroupType {
    public companion object {
        public val type: ObjectType = ObjectType.Builder("ProjectGroup").interfaces(listOf(HasIdType.type,
                HasPersonType.type, HasTeamType.type, HasTimestampsType.type)).build()
    }
}
