/*
 * Defines the compiled Pin object type, listing the HasIdType, HasPersonType, HasSequenceType and
 * HasTimestampsType values as its interfaces.
 */
package app.graphql.schema

import com.apollographql.apollo.api.ObjectType


public class PinType {
    public companion object {
        public val type: ObjectType = ObjectType.Builder("Pin").interfaces(listOf(HasIdType.type, HasPersonType.type,
                HasSequenceType.type, HasTimestampsType.type)).build()
    }
}
