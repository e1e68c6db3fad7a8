/*
 * Defines the compiled DashboardOrder object type, listing the HasIdType, HasPersonType,
 * HasSequenceType, HasTeamType and HasTimestampsType values as interfaces.
 */
package app.graphql.schema

import com.apollographql.apollo.api.ObjectType


public class DashboardOrderType {
    public companion object {
        public val type: ObjectType = ObjectType.Builder("DashboardOrder").interfaces(listOf(HasIdType.type,
                HasPersonType.type, HasSequenceType.type, HasTeamType.type, HasTimestampsType.type)).build()
    }
}
