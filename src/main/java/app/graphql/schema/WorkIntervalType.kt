/*
 * Defines the compiled WorkInterval object type, listing the HasIdType, HasPersonType and
 * HasTaskType values as its interfaces.
 */
package app.graphql.schema

import com.apollographql.apollo.api.ObjectType


public class WorkIntervalType {
    public companion object {
        public val type: ObjectType = ObjectType.Builder("WorkInterval").interfaces(listOf(HasIdType.type,
                HasPersonType.type, HasTaskType.type)).build()
    }
}
