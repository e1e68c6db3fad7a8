/*
 * Defines the compiled CustomFieldValue object type, whose interface list holds the HasIdType and
 * HasTimestampsType values.
 */
package app.graphql.schema

import com.apollographql.apollo.api.ObjectType


public class CustomFieldValueType {
    public companion object {
        public val type: ObjectType = ObjectType.Builder("CustomFieldValue").interfaces(listOf(HasIdType.type,
                HasTimestampsType.type)).build()
    }
}
