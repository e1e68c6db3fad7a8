/*
 * Defines the compiled Attachment object type, listing the HasIdType, HasPersonType, HasTaskType
 * and HasTimestampsType values as its interfaces.
 */
package app.graphql.schema

import com.apollographql.apollo.api.ObjectType


public class AttachmentType {
    public companion object {
        public val type: ObjectType = ObjectType.Builder("Attachment").interfaces(listOf(HasIdType.type,
                HasPersonType.type, HasTaskType.type, HasTimestampsType.type)).build()
    }
}
