/*
 * Defines the compiled CustomFieldDefinition object type implementing the HasIdType,
 * HasProjectType, HasSequenceType and HasTimestampsType interface values.
 */
package app.graphql.schema

import com.apollographql.apollo.api.ObjectType


public class CustomFieldDefinitionType {
    public companion object {
        public val type: ObjectType = ObjectType.Builder("CustomFieldDefinition").interfaces(listOf(HasIdType.type, HasProjectType.type, HasSequenceType.type, HasTimestampsType.type)).build()
    }
}
