/*
 * Defines the compiled PersonalChecklistItem object type, listing the HasDueDateType, HasIdType,
 * HasPersonType, HasSequenceType and HasTimestampsType values as interfaces.
 */
package app.graphql.schema

import com.apollographql.apollo.api.ObjectType


public class PersonalChecklistItemType {
    public companion object {
        public val type: ObjectType = ObjectType.Builder("PersonalChecklistItem").interfaces(listOf(HasDueDateType.type,
                HasIdType.type, HasPersonType.type, HasSequenceType.type, HasTimestampsType.type)).build()
    }
}
