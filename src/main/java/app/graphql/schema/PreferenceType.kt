/*
 * Defines the compiled Preference object type, whose interfaces are the HasIdType, HasPersonType
 * and HasTimestampsType values.
 */
package app.graphql.schema

import com.apollographql.apollo.api.ObjectType


public class PreferenceType {
    public companion object {
        public val type: ObjectType = ObjectType.Builder("Preference").interfaces(listOf(HasIdType.type,
                HasPersonType.type, HasTimestampsType.type)).build()
    }
}
