/*
 * Defines the compiled DashboardBackground object type, listing the HasIdType, HasPersonType and
 * HasTimestampsType values as its interfaces.
 */
package app.graphql.schema

import com.apollographql.apollo.api.ObjectType


public class DashboardBackgroundType {
    public companion object {
        public val type: ObjectType = ObjectType.Builder("DashboardBackground").interfaces(listOf(HasIdType.type,
                HasPersonType.type, HasTimestampsType.type)).build()
    }
}
