/*
 * Defines the compiled ProjectBackground object type, listing the HasIdType, HasProjectType and
 * HasTimestampsType values as its interfaces.
 */
package app.graphql.schema

import com.apollographql.apollo.api.ObjectType


public class ProjectBackgroundType {
    public companion object {
        public val type: ObjectType = ObjectType.Builder("ProjectBackground").interfaces(listOf(HasIdType.type,
                HasProjectType.type, HasTimestampsType.type)).build()
    }
}
