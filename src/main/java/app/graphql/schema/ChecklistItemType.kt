/*
 * Defines the compiled ChecklistItem object type, whose interfaces are HasIdType,
 * HasTimestampsType and the isMentionableType value from IsMentionableTypes.
 */
package app.graphql.schema

import com.apollographql.apollo.api.ObjectType


public class ChecklistItemType {
    public companion object {
        public val type: ObjectType = ObjectType.Builder("ChecklistItem").interfaces(listOf(HasIdType.type,
                HasTimestampsType.type, IsMentionableTypes.isMentionableType)).build()
    }
}
