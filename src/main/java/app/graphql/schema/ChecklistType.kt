/*
 * Defines the compiled Checklist object type, with the HasIdType and HasTaskType values as its
 * interfaces.
 */
package app.graphql.schema

import com.apollographql.apollo.api.ObjectType


public class ChecklistType {
    public companion object {
        public val type: ObjectType = ObjectType.Builder("Checklist").interfaces(listOf(HasIdType.type,
                HasTaskType.type)).build()
    }
}
