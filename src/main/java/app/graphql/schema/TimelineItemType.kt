/*
 * Defines the compiled TimelineItem object type, whose only listed interface is the HasIdType
 * value.
 */
package app.graphql.schema

import com.apollographql.apollo.api.ObjectType


public class TimelineItemType {
    public companion object {
        public val type: ObjectType = ObjectType.Builder("TimelineItem").interfaces(listOf(HasIdType.type)).build()
    }
}
